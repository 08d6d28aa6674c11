/*
 * A bottom popup offering the three map apps; a pick goes to OnMapListener and closes it, cancel
 * or a tap outside the panel only closes it.
 */
package com.peltabex.truck.dialog;

import android.content.Context;
import android.view.View;

import com.peltabex.truck.R;

public class MapDialog extends BottomPopWin {
    private OnMapListener listener;

    public void setListener(OnMapListener listener) {
        this.listener = listener;
    }

    public MapDialog(Context context) {
        super(context, R.layout.popwindow_map);
        View view = getContentView();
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
        view.findViewById(R.id.cancel_bt).setOnClickListener(clickListener);
        view.findViewById(R.id.baidu_tv).setOnClickListener(clickListener);
        view.findViewById(R.id.gaode_tv).setOnClickListener(clickListener);
        view.findViewById(R.id.qq_tv).setOnClickListener(clickListener);
    }

    public interface OnMapListener {
        void onBaidu();

        void onGaode();

        void onQQ();
    }
}
