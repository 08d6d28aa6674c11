/*
 * Plain holder of catid, name and upid strings, listed by InfoBean in cityLists.
 */
package com.peltabex.truck.bean;

public class CityJsonBean {

    public String catid;
    public String name;
    public String upid;

}
