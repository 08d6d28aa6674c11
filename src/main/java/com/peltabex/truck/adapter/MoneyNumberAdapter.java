/*
 * Supplies list rows built from a list of MoneyBean records, each showing the contact, the two
 * names, the address, the time and the order amount. setBeans swaps the list and signals observers
 * to redraw. getView inflates a row only when no recycled view is passed in, and stores a
 * ViewHolder as that view's tag so reused rows skip the id lookups.
 */
package com.peltabex.truck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltabex.truck.R;
import com.peltabex.truck.bean.MoneyBean;

import java.util.List;

public class MoneyNumberAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setBeans is called; getCount treats null as empty, so no row is asked for before
     * then.
     */
    private List<MoneyBean> beans;

    public MoneyNumberAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<MoneyBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int i) {
        // Assumes beans is set and i is below getCount.
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when setBeans reorders the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_order_number, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();
        // For example, name "A" and tel "123" show as "A(123)".
        holder.nameTv.setText(beans.get(i).name + "(" + beans.get(i).tel + ")");
        holder.cnameTv.setText(beans.get(i).cname + "--" + beans.get(i).pname);
        holder.addressTv.setText(beans.get(i).address);
        holder.timeTv.setText(beans.get(i).time);
        // Puts the amount label before future_price and the yuan unit after it.
        holder.moneyTv.setText("订单金额："+beans.get(i).future_price + "元");
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.name_tv)
        TextView nameTv;
        @InjectView(R.id.cname_tv)
        TextView cnameTv;
        @InjectView(R.id.address_tv)
        TextView addressTv;
        @InjectView(R.id.line)
        View line;
        @InjectView(R.id.time_tv)
        TextView timeTv;
        @InjectView(R.id.money_tv)
        TextView moneyTv;
        @InjectView(R.id.food_total)
        LinearLayout foodTotal;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
