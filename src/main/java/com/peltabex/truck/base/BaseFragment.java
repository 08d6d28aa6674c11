package com.peltabex.truck.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.peltabex.truck.bean.EventBean;

public class BaseFragment extends Fragment {
    private final StateView stateView = new StateView();
    private ProgressDialog dialog;

    public void onLoading(View view) {
        stateView.onLoading(view);
    }

    public void onComplete(int type) {
        stateView.onComplete(type, new EventBean<String>("emptyRefresh", "emptyRefresh"), "emptyRefresh");
    }

    public void showDialog(String message) {
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
            dialog.setCancelable(false);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
