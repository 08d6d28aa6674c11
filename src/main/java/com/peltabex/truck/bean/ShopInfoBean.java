/*
 * Plain holder of shop fields. status and online are ints defaulting to 0, and cids and cityids
 * are string arrays that stay null until assigned.
 */
package com.peltabex.truck.bean;

public class ShopInfoBean {

    public String code;
    public String logo;
    public String name;
    public int status;
    public int online;
    public String mra_bh;
    public String tel;
    public String time;
    public String shopname;
    public String idcard;
    public String[] cids;
    public String[] cityids;

}
