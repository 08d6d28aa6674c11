/*
 * Wraps one PageBean page of MoneyDetailBean rows.
 */
package com.peltabex.truck.bean;

public class MoneyListBean {
    public PageBean<MoneyDetailBean> lists;
}
