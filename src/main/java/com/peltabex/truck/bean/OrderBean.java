/*
 * Serializable order record whose contact, address, timing, price, status and location fields are
 * all Strings, so numeric use needs parsing. The order's goods lines are carried in orderDetail.
 */
package com.peltabex.truck.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {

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
    public String c_status;
    public String s_status;
    public String so_stime;
    public String so_etime;
    public String so_date;
    public String pre_price;
    public String future_price;
    public String lat;
    public String lng;
    public String charges;
    public String goods_type;
    public String distance;
    public String huishou;
    public String pay_type;
    public String c_rate;
    /**
     * OrderGoodsBean is Serializable as well, which serializing an OrderBean with goods attached
     * requires. A non-serializable element here would make Java serialization throw
     * NotSerializableException.
     */
    public List<OrderGoodsBean> orderDetail;
}
