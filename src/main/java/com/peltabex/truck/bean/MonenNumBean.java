/*
 * Pairs ordernums and orderfees strings with a PageBean page of MoneyBean rows.
 */
package com.peltabex.truck.bean;

public class MonenNumBean {

    public String ordernums;
    public String orderfees;
    public PageBean<MoneyBean> lists;

}
