/*
 * Plain holder of a record's string fields. mbs_type is an int here, though BankBean keeps a field
 * of the same name as a String.
 */
package com.peltabex.truck.bean;

public class OutputMoneyBean {

    public String cce_rem;
    public String mbs_cat;
    public String twd_bnum;
    public String twd_mon;
    public String twd_sta;
    public String twd_time;
    public String mbs_cbr;
    public int mbs_type;
    public String mbs_hdr;

}
