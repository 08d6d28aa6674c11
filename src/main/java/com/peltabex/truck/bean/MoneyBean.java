/*
 * Plain holder of order-like string fields, a subset of OrderBean's, and not Serializable. lat,
 * lng and prices are Strings and need parsing before any arithmetic.
 */
package com.peltabex.truck.bean;

public class MoneyBean {

    public String cname;
    public String content;
    public String address;
    public String pname;
    public String tel;
    public String time;
    public String icon;
    public String status;
    public String name;
    public String note;
    public String so_bh;
    public String s_status;
    public String so_stime;
    public String so_etime;
    public String so_date;
    public String pre_price;
    public String future_price;
    public String lat;
    public String lng;

}
