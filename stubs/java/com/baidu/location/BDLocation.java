/*
 * Stand-in of the Baidu location SDK (a device): a position with its address.
 */
package com.baidu.location;

import android.location.Address;
import android.location.Location;

public class BDLocation {
    double latitude;
    double longitude;
    Address address;

    /**
     * Without a position (location null) it has no coordinates and no address, as a failed fix.
     */
    BDLocation(Location location, Address address) {
        this.latitude = location == null ? Double.MIN_VALUE : location.getLatitude();
        this.longitude = location == null ? Double.MIN_VALUE : location.getLongitude();
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * The address lines joined, or null without an address.
     */
    public String getAddrStr() {
        if (address == null)
            return null;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
            builder.append(address.getAddressLine(i));
        return builder.toString();
    }

    public String getProvince() {
        return address == null ? null : address.getAdminArea();
    }

    public String getCity() {
        return address == null ? null : address.getLocality();
    }

    public String getDistrict() {
        return address == null ? null : address.getSubLocality();
    }

    public String getStreet() {
        return address == null ? null : address.getThoroughfare();
    }
}
