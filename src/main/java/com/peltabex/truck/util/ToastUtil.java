/*
 * Shows text in a centered toast built from a custom layout, using the application context so it
 * can be called without an activity.
 */
package com.peltabex.truck.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peltabex.truck.R;
import com.peltabex.truck.base.MyApplication;

public class ToastUtil {


    public static void showLongToast(String desc){
        // The layout is inflated fresh on each call, so every toast gets its own view and text
        // field.
        View toastView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.toash_layout, null);

        Toast toast = new Toast(MyApplication.getAppContext());
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        // The text goes into the layout's toast_notice view, and the cast requires that view to be
        // a TextView.
        TextView tv = (TextView) toastView.findViewById(R.id.toast_notice);
        tv.setText(desc);

        toast.show();


    }

    public static void showShortToast(String desc){
        View toastView= LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.toash_layout, null);

        Toast toast=new Toast(MyApplication.getAppContext());
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        TextView tv= (TextView)toastView.findViewById(R.id.toast_notice);
        tv.setText(desc);

        toast.show();
    }
}
