/*
 * Renders each CardBean as a row with a name, value, remark, validity range, account and phone,
 * plus a status label and colour chosen by moc_sta. setBeans stores the list and refreshes the
 * view itself, and getView reuses rows through ViewHolder.
 */
package com.peltabex.truck.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.bean.CardBean;

import java.util.List;

public class CardListAdapter extends BaseAdapter {

    private Context context;

    private List<CardBean> beans;

    public CardListAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<CardBean> beans) {
        this.beans = beans;
        // Notifies right away, so callers need not call notifyDataSetChanged after setBeans.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows before setBeans is called.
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
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without attaching the row, which the ListView adds itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_card_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.nameTv.setText(beans.get(position).moc_name);
        viewHolder.moneyTv.setText(beans.get(position).moc_val);
        viewHolder.noteTv.setText(beans.get(position).moc_rem);
        // Keeps the first ten characters of moc_ktime and of moc_etime and joins them with a
        // separator; a value shorter than ten characters throws.
        viewHolder.timeTv.setText(beans.get(position).moc_ktime.substring(0, 10) + " 至 " + beans.get(position).moc_etime.substring(0, 10));
        viewHolder.userTv.setText(beans.get(position).mra_acct);
        viewHolder.phoneTv.setText(beans.get(position).mra_tel);

        // Only a moc_sta of exactly "1" gets the color_3f style; every other value, unknown ones
        // included, gets the red label.
        if (beans.get(position).moc_sta.equals("1")) {
            viewHolder.statusTv.setText("已使用");
            viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.color_3f));
        } else {
            viewHolder.statusTv.setText("未使用");
            viewHolder.statusTv.setTextColor(Color.RED);
        }

        return convertView;
    }


    /**
     * Bound once per inflated row by the injector and stored as the row's tag for reuse.
     */
    class ViewHolder {
        TextView nameTv;
        TextView moneyTv;
        TextView noteTv;
        TextView timeTv;
        TextView userTv;
        TextView phoneTv;
        TextView statusTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
