/*
 * Plain holder of seventeen string fields, mostly moc_ and mra_ prefixed. Every value, including
 * is_see and type, is kept as a String and nothing is parsed.
 */
package com.peltabex.truck.bean;

public class CardBean {

    public String moc_bh;
    public String mra_bh;
    public String moc_cat;
    public String moc_name;
    public String moc_val;
    public String moc_sta;
    public String moc_ktime;
    public String moc_etime;
    public String moc_rem;
    public String mra_acct;
    public String smra_bh;
    public String is_see;
    public String phone;
    public String type;
    public String test_bh;
    public String mra_img;
    public String mra_tel;
}
