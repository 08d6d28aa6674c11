/*
 * Serializable plain holder of string fields, including min_val, max_val, total and used, so
 * instances can go wherever Java serialization is required.
 */
package com.peltabex.truck.bean;

import java.io.Serializable;

public class CardAddBean implements Serializable {

    public String id;
    public String status;
    public String time;
    public String mra_bh;
    public String min_val;
    public String max_val;
    public String total;
    public String used;

}
