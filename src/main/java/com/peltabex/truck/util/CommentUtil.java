/*
 * Shared helpers for blank-text checks, starting screens, runtime permissions, refresh colours, a
 * "no data" label for lists and dp-to-pixel conversion.
 */
package com.peltabex.truck.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltabex.truck.R;
import com.peltabex.truck.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 常用方法
 */
public class CommentUtil {
    public static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String CALL_PHONE = Manifest.permission.CALL_PHONE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String CAMERA = Manifest.permission.CAMERA;

    /**
     * True for null, empty or whitespace-only text; TextUtils.isEmpty handles null before trim
     * runs.
     */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || text.trim().isEmpty();
    }

    public static boolean isEmpty(TextView textView) {
        return isEmpty(getText(textView));
    }

    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static void goActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * 有权限时直接回调，否则申请权限，用户允许后回调
     */
    public static void checkPermission(Activity activity, PermissionListener listener, String permission) {
        // If the permission is already granted, the listener runs at once. Otherwise, when the
        // activity is a BaseActivity, the listener is stored on it for the permission result,
        // which arrives later with request code 100. Other activities get the request but keep no
        // listener.
        if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onCheck();
            return;
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).permissionListener = listener;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 100);
    }

    public static void setRefresh(SmartRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeResources(R.color.blue, R.color.red);
    }

    /**
     * 列表没有数据时显示暂无数据
     */
    public static void ListViewEmpty(Context context, ListView listView) {
        // An existing empty view means this list was already set up, so repeated calls add no
        // second label.
        if (listView.getEmptyView() != null) {
            return;
        }
        View list = listView;
        // Climbs past any SwipeRefreshLayout wrappers, so the label is added beside the outermost
        // one and not inside a refresh layout.
        while (list.getParent() instanceof SwipeRefreshLayout) {
            list = (View) list.getParent();
        }
        TextView emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, dip2px(context, 30), 0, dip2px(context, 30));
        // The parent is assumed to be a ViewGroup. The label goes right after the list (or its
        // wrapper), full width, so the list can show it in place when it is empty.
        ViewGroup parent = (ViewGroup) list.getParent();
        parent.addView(emptyView, parent.indexOfChild(list) + 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setEmptyView(emptyView);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 30 dp at density 2.75 gives
        // 82.5 + 0.5 = 83 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
