/*
 * Holds four mli_ string fields; MoneyListBean pages through these.
 */
package com.peltabex.truck.bean;

public class MoneyDetailBean {
    public String mli_cat;
    public String mli_mon;
    public String mli_ms;
    public String mli_time;
}
