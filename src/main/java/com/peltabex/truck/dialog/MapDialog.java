/*
 * A bottom popup offering the three map apps; a pick goes to OnMapListener and closes it, cancel
 * or a tap outside the panel only closes it.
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

import com.peltabex.truck.R;

public class MapDialog extends PopupWindow {
    private OnMapListener listener;

    public void setListener(OnMapListener listener) {
        this.listener = listener;
    }

    public MapDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_map, null);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener == null) return;
                switch (view.getId()) {
                    case R.id.baidu_tv:
                        listener.onBaidu();
                        break;
                    case R.id.gaode_tv:
                        listener.onGaode();
                        break;
                    case R.id.qq_tv:
                        listener.onQQ();
                        break;
                }
            }
        };
        view.setOnClickListener(clickListener);
        view.findViewById(R.id.cancel_bt).setOnClickListener(clickListener);
        view.findViewById(R.id.baidu_tv).setOnClickListener(clickListener);
        view.findViewById(R.id.gaode_tv).setOnClickListener(clickListener);
        view.findViewById(R.id.qq_tv).setOnClickListener(clickListener);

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

    public interface OnMapListener {
        void onBaidu();

        void onGaode();

        void onQQ();
    }
}
