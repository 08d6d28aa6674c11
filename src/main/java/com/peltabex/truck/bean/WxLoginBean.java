/*
 * Holds token response strings. expires_in is kept as a String, not a number.
 */
package com.peltabex.truck.bean;

public class WxLoginBean {

    public String access_token;
    public String openid;
    public String expires_in;
    public String refresh_token;
    public String scope;
    public String unionid;

}
