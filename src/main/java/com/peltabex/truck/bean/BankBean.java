/*
 * Plain holder of seven mbs_-prefixed string fields, with no logic.
 */
package com.peltabex.truck.bean;

public class BankBean {

    public String mbs_bh;
    public String mbs_cat;
    public String mbs_cbr;
    public String mbs_hdr;
    public String mbs_tel;
    public String mbs_type;
    public String mbs_zctime;

}
