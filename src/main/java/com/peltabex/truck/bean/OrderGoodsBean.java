/*
 * Serializable line item of an order that repeats the order's so_bh. num, price and allprice are
 * Strings, so any totals must be parsed before arithmetic.
 */
package com.peltabex.truck.bean;

import java.io.Serializable;

public class OrderGoodsBean implements Serializable {

    public String id;
    public String so_bh;
    public String goodsid;
    public String name;
    public String cid;
    public String num;
    public String price;
    public String allprice;
    public String unit;
    public String time;
    public String status;
    public String mra_bh;
    public String ocm_bh;
}
