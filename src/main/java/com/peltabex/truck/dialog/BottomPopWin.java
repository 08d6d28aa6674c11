/*
 * A popup over the whole window, shown at the bottom of an activity, with the given layout; a tap
 * on its root outside the panel closes it. MapDialog, PayTypePopwin, DatePickerPopWin and ListPopWin build on it.
 */
package com.peltabex.truck.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

class BottomPopWin extends PopupWindow {
    final View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    BottomPopWin(Context context, int layout) {
        super(context);
        View view = LayoutInflater.from(context).inflate(layout, null);
        view.setOnClickListener(closeListener);
        this.setTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showPopWin(Activity activity) {
        if (null != activity) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
