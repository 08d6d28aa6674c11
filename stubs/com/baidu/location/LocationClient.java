/*
 * Stand-in for LocationClient of Baidu's location SDK (com.baidu.location). start() reports once,
 * on the main thread: the device's last known GPS (else network) fix and the city Geocoder finds
 * there, or TypeFailed with no city when consent is not given, there is no fix or no city; none
 * after stop().
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class LocationClient {

    private static boolean agreePrivacy;

    private Context context;
    private BDLocationListener listener;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
    }

    /** Stops locating: a report still to come is dropped. */
    public void stop() {
        listener = null;
    }

    public void start() {
        new Thread() {
            @Override
            public void run() {
                final BDLocation location = locate();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onReceiveLocation(location);
                        }
                    }
                });
            }
        }.start();
    }

    private BDLocation locate() {
        if (!agreePrivacy) {
            return new BDLocation(BDLocation.TypeFailed, null);
        }
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            int type = BDLocation.TypeGpsLocation;
            Location fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                type = BDLocation.TypeNetWorkLocation;
                fix = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (fix != null) {
                List<Address> list = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    String city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
                    if (city != null) {
                        return new BDLocation(type, city);
                    }
                }
            }
        } catch (SecurityException | java.io.IOException e) {
            e.printStackTrace();
        }
        return new BDLocation(BDLocation.TypeFailed, null);
    }
}
