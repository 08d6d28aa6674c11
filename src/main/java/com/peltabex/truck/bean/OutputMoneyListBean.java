/*
 * Pairs a fund string with a PageBean page of OutputMoneyBean rows.
 */
package com.peltabex.truck.bean;

public class OutputMoneyListBean {

    public String fund;
    public PageBean<OutputMoneyBean> lists;
}
