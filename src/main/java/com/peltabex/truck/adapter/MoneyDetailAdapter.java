/*
 * Renders each MoneyDetailBean as a row with a description, a type label derived from mli_cat, a
 * time and an amount. setBeans only stores the list, so the caller must refresh the view, and
 * getView reuses rows through ViewHolder.
 */
package com.peltabex.truck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.bean.MoneyDetailBean;

import java.util.List;

public class MoneyDetailAdapter extends BaseAdapter {

    private Context context;
    private List<MoneyDetailBean> beans;

    public MoneyDetailAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<MoneyDetailBean> beans) {
        // Does not notify; call notifyDataSetChanged afterwards or the list keeps showing the old
        // rows.
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before data is set.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_money_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.nameTv.setText(beans.get(position).mli_ms);

        // Only mli_cat equal to "3" gets the first label; every other value, unknown ones
        // included, gets the second.
        if(beans.get(position).mli_cat.equals("3")) {
            viewHolder.typeTv.setText("支出");
        }else {
            viewHolder.typeTv.setText("收入");
        }
        // Time and amount are shown exactly as the strings arrive, with no formatting.
        viewHolder.timeTv.setText(beans.get(position).mli_time);
        viewHolder.moneyTv.setText(beans.get(position).mli_mon);

        return convertView;
    }


    /**
     * Bound once per inflated row and kept as the row's tag for reuse.
     */
    static class ViewHolder {
        TextView nameTv;
        TextView typeTv;
        TextView timeTv;
        TextView moneyTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
