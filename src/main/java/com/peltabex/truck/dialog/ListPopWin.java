/*
 * A bottom popup listing rows as plain text; a tapped row goes to onSelect and closes the popup.
 * Reuses CatPopWin's layout. SelectBankPopWin and SelectMoneyTypePopWin show their rows in it.
 */
package com.peltabex.truck.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peltabex.truck.R;
import com.peltabex.truck.util.CommentUtil;

import java.util.List;

abstract class ListPopWin<T> extends BottomPopWin {
    private final Context context;
    private final BaseAdapter adapter;
    private List<T> beans;

    ListPopWin(Context context, List<T> beans) {
        super(context, R.layout.popwindow_select_bank);
        this.context = context;
        this.beans = beans;
        View view = getContentView();
        ListView listView = view.findViewById(R.id.list);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        view.findViewById(R.id.cancel_bt).setOnClickListener(closeListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onSelect(ListPopWin.this.beans.get(i));
                dismiss();
            }
        });

    }

    void setBeans(List<T> beans) {
        this.beans = beans;
        adapter.notifyDataSetChanged();
    }

    abstract String label(T bean);

    abstract void onSelect(T bean);

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return beans == null ? 0 : beans.size();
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
            textView.setText(label(beans.get(i)));
            textView.setTextColor(context.getResources().getColor(R.color.color_3f));
            textView.setTextSize(14);
            int padding = CommentUtil.dip2px(context, 10);
            textView.setPadding(padding, padding, padding, padding);
            return textView;
        }
    }
}
