/*
 * Stand-in for BDLocationListener of Baidu's location SDK (com.baidu.location): receives the one
 * report of LocationClient.start().
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
