/*
 * Stand-in for BDLocation of Baidu's location SDK (com.baidu.location): how the device was
 * located and the city found there. The type values are this stand-in's own.
 */
package com.baidu.location;

public class BDLocation {

    public static final int TypeFailed = 0;
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;

    private int locType;
    private String city;

    BDLocation(int locType, String city) {
        this.locType = locType;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }
}
