/*
 * Holds category strings. CatPopWin shows the name field as each row's text.
 */
package com.peltabex.truck.bean;

public class CatBean {

    public String cid;
    public String name;

    public String id;
    public String pid;
    public String charges;
}
