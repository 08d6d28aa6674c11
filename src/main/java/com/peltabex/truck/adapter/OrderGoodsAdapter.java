package com.peltabex.truck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltabex.truck.R;
import com.peltabex.truck.bean.OrderGoodsBean;

import java.util.List;

/**
 * A row per goods line of an order: name, count with unit, and price.
 */
public class OrderGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<OrderGoodsBean> beans;

    public OrderGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<OrderGoodsBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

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
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_order_goods, viewGroup, false);
        }
        OrderGoodsBean bean = beans.get(i);
        ((TextView) view.findViewById(R.id.name_tv)).setText(bean.name);
        ((TextView) view.findViewById(R.id.num_tv)).setText("x" + bean.num + bean.unit);
        ((TextView) view.findViewById(R.id.price_tv)).setText("￥" + bean.price);
        return view;
    }
}
