/*
 * Replaces CalendarView (com.haibin:calendarview) with a GridView of one month: a row of weekday
 * names, then the days. Months are 1-12. Tapping a day starts a range (isEnd false); tapping the
 * same or a later day closes it (isEnd true); any other tap starts a new range.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.GregorianCalendar;

/**
 * A single GridView month that changes at once, where the library's CalendarView is a FrameLayout
 * of swipeable month pages; range picking is always on here, while the library picks single days
 * unless its range select mode is set.
 */
public class CalendarView extends GridView {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private int curYear, curMonth, year, month;
    private Calendar start, end;
    private OnMonthChangeListener monthListener;
    private OnCalendarRangeSelectListener rangeListener;
    private BaseAdapter adapter;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = year = now.get(java.util.Calendar.YEAR);
        curMonth = month = now.get(java.util.Calendar.MONTH) + 1;
        adapter = new DayAdapter();
        setAdapter(adapter);
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    /**
     * No limit stops the months here, while the library's calendar stops at the bounds given to
     * setRange.
     */
    public void scrollToPre() {
        if (--month < 1) {
            month = 12;
            year--;
        }
        monthChanged();
    }

    public void scrollToNext() {
        if (++month > 12) {
            month = 1;
            year++;
        }
        monthChanged();
    }

    private void monthChanged() {
        adapter.notifyDataSetChanged();
        if (monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
    }

    private final OnClickListener pick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Calendar c = (Calendar) v.getTag();
            boolean isEnd = start != null && end == null && c.key() >= start.key();
            if (isEnd) {
                end = c;
            } else {
                start = c;
                end = null;
            }
            adapter.notifyDataSetChanged();
            if (rangeListener != null) {
                rangeListener.onCalendarRangeSelect(c, isEnd);
            }
        }
    };

    private class DayAdapter extends BaseAdapter {

        private int offset() {
            return new GregorianCalendar(year, month - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - 1;
        }

        @Override
        public int getCount() {
            return 7 + offset() + new GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView != null ? (TextView) convertView : new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 16, 0, 16);
            tv.setBackgroundColor(Color.TRANSPARENT);
            tv.setTextColor(position < 7 ? Color.GRAY : Color.BLACK);
            int day = position - 7 - offset() + 1;
            if (position < 7 || day < 1) {
                tv.setText(position < 7 ? WEEK[position] : "");
                tv.setTag(null);
                tv.setOnClickListener(null);
                tv.setClickable(false);
                return tv;
            }
            Calendar c = new Calendar(year, month, day);
            tv.setText(String.valueOf(day));
            tv.setTag(c);
            tv.setOnClickListener(pick);
            if (start != null && (c.key() == start.key() || end != null && c.key() == end.key())) {
                tv.setBackgroundColor(0xFF2196F3);
                tv.setTextColor(Color.WHITE);
            } else if (start != null && end != null && c.key() > start.key() && c.key() < end.key()) {
                tv.setBackgroundColor(0xFFBBDEFB);
            }
            return tv;
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** The out-of-range calls are never made: this calendar sets no limits. */
    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }
}
