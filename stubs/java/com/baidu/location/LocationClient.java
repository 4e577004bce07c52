/*
 * Stand-in of the Baidu location SDK (a device): on start or requestLocation it takes Android's
 * last known position and, when the options ask for it, the Geocoder's address of it, and hands
 * that to every registered listener on a worker thread, as the SDK does.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    Context context;
    Geocoder geocoder;
    LocationClientOption option = new LocationClientOption();
    List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    boolean started;

    public LocationClient(Context context) {
        this.context = context;
        this.geocoder = new Geocoder(context, Locale.CHINA);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        new Thread() {
            @Override
            public void run() {
                Location location = lastKnown();
                BDLocation bdLocation = new BDLocation(location, location != null && option.isNeedAddress ? address(location) : null);
                for (BDLocationListener listener : listeners)
                    listener.onReceiveLocation(bdLocation);
            }
        }.start();
    }

    Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = option.openGps
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        try {
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null)
                    return location;
            }
        } catch (SecurityException e) {
            return null;
        }
        return null;
    }

    Address address(Location location) {
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException e) {
            return null;
        }
    }
}
