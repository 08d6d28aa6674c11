/*
 * A full-screen popup lets the user pick a date range on a CalendarView and returns it as two
 * year-month-day strings. initView wires the arrow images to scroll the calendar and keeps the
 * header label in step through onMonthChange. It also records each range pick into startTime and
 * endTime. The confirm text reports to OnTimeListener and closes only once both ends are set;
 * otherwise it shows a toast and stays open. Callers construct the popup, call setListener, then
 * call showPopWin.
 */
package com.peltabex.truck.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.peltabex.truck.R;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.ToastUtil;

public class CalendarPopwin extends PopupWindow {
    /**
     * Used only while inflating the layout in initView.
     */
    private Context context;
    private  OnTimeListener listener;
    /**
     * Both stay null until the first range pick, which makes confirm refuse. They are never
     * cleared, so reopening the same instance keeps the last range.
     */
    private String startTime;
    private String endTime;
    /**
     * Mirror the month the calendar shows. They start at the current month and follow every
     * onMonthChange.
     */
    private int yearIndex, monthIndex;

    public void setListener(OnTimeListener listener) {
        this.listener = listener;
    }

    public CalendarPopwin(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Built once in the constructor, so every view and listener below lives as long as this
        // popup.
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_calendar, null);
       Button button=view.findViewById(R.id.cancel_bt);
        CalendarView calendarView = view.findViewById(R.id.calendarView);
        TextView sureTv=view.findViewById(R.id.sure_tv);
        TextView monthTv=view.findViewById(R.id.month_tv);
        ImageView previousTv=view.findViewById(R.id.previous_tv);
        ImageView nextTv=view.findViewById(R.id.next_tv);

        monthTv.setText(calendarView.getCurYear()+"年"+calendarView.getCurMonth()+"月");
        yearIndex=calendarView.getCurYear();
        monthIndex=calendarView.getCurMonth();

        previousTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only scrolls. The header label and indices are refreshed in onMonthChange, not
                // here.
                calendarView.scrollToPre();
            }
        });
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollToNext();
            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                yearIndex=year;
                monthIndex=month;
                monthTv.setText(yearIndex+"年"+monthIndex+"月");
            }
        });
        calendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
            @Override
            public void onCalendarSelectOutOfRange(Calendar calendar) {

            }

            @Override
            public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

            }

            @Override
            public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
                // The first pick sets both ends, so a single day is a valid range
                if (!isEnd){
                    // Month and day get a leading zero when 9 or less. For example, month 3 and
                    // day 7 give "<year>-03-07", and month 12 and day 25 give "<year>-12-25". The
                    // year is not padded.
                    startTime=calendar.getYear()+"-"+(calendar.getMonth()>9?calendar.getMonth():("0"+calendar.getMonth()))+"-"+(calendar.getDay()>9?calendar.getDay():("0"+calendar.getDay()));
                    endTime=calendar.getYear()+"-"+(calendar.getMonth()>9?calendar.getMonth():("0"+calendar.getMonth()))+"-"+(calendar.getDay()>9?calendar.getDay():("0"+calendar.getDay()));
                }else {
                    // The closing pick only moves endTime; startTime keeps the value from the
                    // opening pick.
                    endTime=calendar.getYear()+"-"+(calendar.getMonth()>9?calendar.getMonth():("0"+calendar.getMonth()))+"-"+(calendar.getDay()>9?calendar.getDay():("0"+calendar.getDay()));
                }

            }
        });

        // Focusable plus a non-null background lets PopupWindow take key events and dismiss on
        // back press or outside touches. MATCH_PARENT on both axes covers the whole window.
        this.setTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Because the opening pick sets both fields together, they are either both null or
                // both set. In practice this rejects a confirm before any day is chosen.
                if (CommentUtil.isEmpty(startTime)||CommentUtil.isEmpty(endTime)){
                    ToastUtil.showShortToast("请选择时间段");
                }else {
                    // The listener is optional. The popup closes either way once a range exists.
                    if (listener!=null){
                        listener.onTime(startTime,endTime);
                    }
                    dismiss();
                }

            }
        });

    }

    /**
     * Anchors on the activity's decor view at the bottom edge. A null activity shows nothing.
     */
    public void showPopWin(Activity activity) {
        if (null != activity) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Receives the padded start and end strings. On a single-day pick both are equal.
     */
    public interface  OnTimeListener{
        void onTime(String startTime,String endTime);
    }
}
