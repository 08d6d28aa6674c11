/*
 * Replaces Calendar of CalendarView (com.haibin:calendarview): one picked day.
 */
package com.haibin.calendarview;

/**
 * Date only; the library's Calendar also carries lunar data.
 */
public class Calendar {

    private int year;
    private int month;
    private int day;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }
}
