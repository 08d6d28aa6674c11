/*
 * A bottom popup with a DatePicker, made through its Builder (button and title text sizes, button
 * labels). Confirm reports the picked day, month counted from 1, and dateDesc as yyyy-MM-dd, then
 * closes; cancel or a tap outside the panel only closes it.
 */
package com.peltabex.truck.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.peltabex.truck.R;

import java.util.Locale;

public class DatePickerPopWin extends BottomPopWin {

    private DatePickerPopWin(final Builder builder) {
        super(builder.context, R.layout.popwindow_date_picker);
        View view = getContentView();
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        TextView sureTv = view.findViewById(R.id.sure_tv);
        TextView titleTv = view.findViewById(R.id.title_tv);
        final DatePicker datePicker = view.findViewById(R.id.date_picker);
        cancelTv.setText(builder.textCancel);
        cancelTv.setTextSize(builder.btnTextSize);
        sureTv.setText(builder.textConfirm);
        sureTv.setTextSize(builder.btnTextSize);
        titleTv.setTextSize(builder.viewTextSize);

        cancelTv.setOnClickListener(closeListener);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int year = datePicker.getYear();
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                dismiss();
                builder.listener.onDatePickCompleted(year, month, day,
                        String.format(Locale.US, "%d-%02d-%02d", year, month, day));
            }
        });
    }

    public static class Builder {
        private Context context;
        private OnDatePickedListener listener;
        private int btnTextSize = 16;
        private int viewTextSize = 16;
        private String textCancel = "取消";
        private String textConfirm = "确定";

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public Builder viewTextSize(int viewTextSize) {
            this.viewTextSize = viewTextSize;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }
}
