/*
 * Holds payment parameters as strings, plus a msg text and an integer code.
 */
package com.peltabex.truck.bean;

public class WXPayBean {

    public String appid;
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String timestamp;
    public String sign;
    public String msg;
    public int code;
}
