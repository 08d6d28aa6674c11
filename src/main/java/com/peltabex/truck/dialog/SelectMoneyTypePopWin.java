/*
 * A bottom popup with the status filters of the order statistics; ids are the server's "sta"
 * ("0" all, "1" unfinished, "2" finished). A tapped row goes to OnSelectListener and closes the
 * popup. Reuses CatPopWin's layout.
 */
package com.peltabex.truck.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltabex.truck.R;
import com.peltabex.truck.bean.IdNameBean;
import com.peltabex.truck.util.CommentUtil;

import java.util.Arrays;
import java.util.List;

public class SelectMoneyTypePopWin extends PopupWindow {
    private Context context;
    private List<IdNameBean> beans = Arrays.asList(new IdNameBean("0", "全部"),
            new IdNameBean("1", "未完成"), new IdNameBean("2", "已完成"));
    private OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public SelectMoneyTypePopWin(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_select_bank, null);
        ListView listView = view.findViewById(R.id.list);
        listView.setAdapter(new MyAdapter());
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };
        view.setOnClickListener(closeListener);
        view.findViewById(R.id.cancel_bt).setOnClickListener(closeListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    listener.onSelect(beans.get(i));
                }
                dismiss();
            }
        });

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

    public interface OnSelectListener {
        void onSelect(IdNameBean bean);
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public Object getItem(int i) {
            return beans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView textView = new TextView(context);
            textView.setText(beans.get(i).name);
            textView.setTextColor(context.getResources().getColor(R.color.color_3f));
            textView.setTextSize(14);
            int padding = CommentUtil.dip2px(context, 10);
            textView.setPadding(padding, padding, padding, padding);
            return textView;
        }
    }
}
