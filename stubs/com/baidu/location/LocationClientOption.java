/*
 * Stand-in for LocationClientOption of Baidu's location SDK (com.baidu.location). The stand-in
 * LocationClient always takes the device's last known fix, so it reads none of these options.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setScanSpan(int span) {
    }
}
