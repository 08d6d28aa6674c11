/*
 * Plain holder for an app's version code and name, text, url, app name and an integer status.
 */
package com.peltabex.truck.bean;

public class AppBean {

        public int versionCode;
        public String versionName;
        public String content;
        public String url;
        public String appName;
        public int status;
}
