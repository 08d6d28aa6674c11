/*
 * A bottom popup listing the withdrawal accounts (account name and number); a tapped row goes to
 * OnBankSelectListener and closes the popup. Reuses CatPopWin's layout.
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
import com.peltabex.truck.bean.BankBean;
import com.peltabex.truck.util.CommentUtil;

import java.util.List;

public class SelectBankPopWin extends PopupWindow {
    private Context context;
    private List<BankBean> bankBeans;
    private OnBankSelectListener listener;
    private MyAdapter myAdapter;

    public void setListener(OnBankSelectListener listener) {
        this.listener = listener;
    }

    public void setBankBeans(List<BankBean> bankBeans) {
        this.bankBeans = bankBeans;
        myAdapter.notifyDataSetChanged();
    }

    public SelectBankPopWin(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_select_bank, null);
        ListView listView = view.findViewById(R.id.list);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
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
                    listener.onSelect(bankBeans.get(i));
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

    public interface OnBankSelectListener {
        void onSelect(BankBean bean);
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return bankBeans == null ? 0 : bankBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return bankBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView textView = new TextView(context);
            textView.setText(bankBeans.get(i).mbs_cat + "  " + bankBeans.get(i).mbs_cbr);
            textView.setTextColor(context.getResources().getColor(R.color.color_3f));
            textView.setTextSize(14);
            int padding = CommentUtil.dip2px(context, 10);
            textView.setPadding(padding, padding, padding, padding);
            return textView;
        }
    }
}
