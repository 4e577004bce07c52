/*
 * Stand-in of the Baidu location SDK: receives the positions a LocationClient finds.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotspot);
}
