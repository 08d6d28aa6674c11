/*
 * Shows withdrawal requests in a RecyclerView, one row per OutputMoneyBean. onBindViewHolder turns
 * the bean's amount, status code, account type and number, time and optional remark into text,
 * masking the account number before display. The list given to setBeans is read on every bind and
 * count.
 */
package com.peltabex.truck.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltabex.truck.R;
import com.peltabex.truck.bean.OutputMoneyBean;
import com.peltabex.truck.util.CommentUtil;

import java.util.List;

public class OutputMoneyAdapter extends RecyclerView.Adapter<OutputMoneyAdapter.ViewHolder> {

    private Context context;
    private List<OutputMoneyBean> beans;

    /**
     * Only stores the list, so the caller must call notifyDataSetChanged afterwards for the
     * RecyclerView to redraw. A null list gives zero rows.
     */
    public void setBeans(List<OutputMoneyBean> beans) {
        this.beans = beans;
    }

    public OutputMoneyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_output_money,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        OutputMoneyBean bean = beans.get(position);

        holder.moneyTv.setText("您已申请提现 "+bean.twd_mon+" 元");

        // Only the codes "0", "1" and "2" set status text, and any other code leaves statusTv
        // unchanged.
        switch (bean.twd_sta){
            case "0":
                holder.statusTv.setText("审核中");
                break;
            case "1":
                holder.statusTv.setText("已同意");
                break;
            case "2":
                holder.statusTv.setText("已拒绝");
                break;
        }

        String mbs_cbrStr = bean.mbs_cbr;

        // mask the middle part of the account number
        if (!CommentUtil.isEmpty(bean.mbs_cbr)&&bean.mbs_cbr.length()>5){
            // Keeps the first 3 and last 5 characters, e.g. "123456789012" is shown as "123****89012";
            // a shorter account shows each character once, e.g. "1234567" as "123****4567".
            mbs_cbrStr = bean.mbs_cbr.substring(0,3)+"****"+bean.mbs_cbr.substring(Math.max(3,bean.mbs_cbr.length()-5));
        }

        // Type 1 prefixes only the first four characters of mbs_cat, so mbs_cat must then hold at
        // least four characters. For example, mbs_cat "ABCDEF" with masked "123****89012" shows
        // "ABCD123****89012". Types 2 and 3 prefix the whole of mbs_cat.
        switch (bean.mbs_type){
            case 1:
                holder.accountTv.setText(bean.mbs_cat.substring(0,4)+mbs_cbrStr);
                break;
            case 2:
                holder.accountTv.setText(bean.mbs_cat+mbs_cbrStr);
                break;
            case 3:
                holder.accountTv.setText(bean.mbs_cat+mbs_cbrStr);
                break;
        }

        holder.timeTv.setText(bean.twd_time);

        // Both branches set the visibility because rows are reused. Without the GONE branch, a row
        // that once showed a remark would keep that area visible.
        if (!CommentUtil.isEmpty(bean.cce_rem)){
            holder.refundLl.setVisibility(View.VISIBLE);
            holder.refundTv.setText(bean.cce_rem);
        }else {
            holder.refundLl.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return beans==null?0:beans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.money_tv)
        TextView moneyTv;
        @InjectView(R.id.status_tv)
        TextView statusTv;
        @InjectView(R.id.account_tv)
        TextView accountTv;
        @InjectView(R.id.time_tv)
        TextView timeTv;
        @InjectView(R.id.refund_tv)
        TextView refundTv;
        @InjectView(R.id.refund_ll)
        LinearLayout refundLl;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
