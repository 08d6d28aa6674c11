/*
 * Holds a single url string.
 */
package com.peltabex.truck.bean;

public class ImageBean {

    public String url;
}
