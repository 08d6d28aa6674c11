/*
 * Feeds a ListView with one row per PeopleOrderBean, showing its userinfo picture, account and
 * phone, order count and amount, and the nums and money of officalcop. The isShow flag picks
 * between two button sets. One is an add button that opens CardOpenActivity with addBean and the
 * row's bean. The other is a pair of order and card buttons that open OrderListActivity and
 * CardListActivity with the row's mra_bh. setBeans replaces the list and redraws, while setAddBean
 * only stores the value read when the add button is clicked.
 */
package com.peltabex.truck.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltabex.truck.R;
import com.peltabex.truck.activity.CardListActivity;
import com.peltabex.truck.activity.CardOpenActivity;
import com.peltabex.truck.activity.OrderListActivity;
import com.peltabex.truck.bean.CardAddBean;
import com.peltabex.truck.bean.PeopleOrderBean;
import com.peltabex.truck.net.LoadImageUtils;
import com.peltabex.truck.util.ToastUtil;

import java.util.List;

public class PeopleOrderAdapter extends BaseAdapter {

    private Context context;
    private List<PeopleOrderBean> beans;
    /**
     * Fixed for the adapter's life: true shows only the add button, and false shows only the order
     * and card buttons.
     */
    private boolean isShow;
    private CardAddBean addBean;

    public void setAddBean(CardAddBean addBean) {
        this.addBean = addBean;
    }

    public PeopleOrderAdapter(Context context,boolean isShow) {
        this.context = context;
        this.isShow = isShow;
    }

    /**
     * Calls notifyDataSetChanged so the ListView redraws at once. A null list gives zero rows.
     */
    public void setBeans(List<PeopleOrderBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans==null?0:beans.size();
    }

    @Override
    public Object getItem(int i) {
        // Valid only for 0 <= i < getCount(). getItemId simply returns the position as the id.
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        // A row is inflated, and its holder stored as the view's tag, only when no recycled view
        // is given. Otherwise the holder is read back from the tag, so each row view looks up its
        // children once.
        if (view==null){

            view = LayoutInflater.from(context).inflate(R.layout.adapter_peopel_order,viewGroup,false);

            viewHolder = new ViewHolder(view);
            
            view.setTag(viewHolder);
        }else {
            viewHolder =(ViewHolder)view.getTag();
        }

        // Binding requires userinfo and officalcop to be non-null on the bean.
        LoadImageUtils.loadCircleImage(context,beans.get(position).userinfo.mra_img,viewHolder.logo);
        viewHolder.nameTv.setText(beans.get(position).userinfo.mra_acct);
        viewHolder.orderNumTv.setText(beans.get(position).ordernums);

        viewHolder.orderMoneyTv.setText(beans.get(position).ordermoney);
        viewHolder.numsTv.setText(beans.get(position).officalcop.nums);
        viewHolder.moneyTv.setText(beans.get(position).officalcop.money);

        viewHolder.phoneTv.setText(beans.get(position).userinfo.mra_tel);

        if (isShow){
            viewHolder.addTv.setVisibility(View.VISIBLE);
            viewHolder.orderTv.setVisibility(View.GONE);
            viewHolder.cardTv.setVisibility(View.GONE);
        }else {
            viewHolder.addTv.setVisibility(View.GONE);
            viewHolder.orderTv.setVisibility(View.VISIBLE);
            viewHolder.cardTv.setVisibility(View.VISIBLE);
        }

        // All three listeners are replaced on every bind, so the captured position always matches
        // the row currently shown, even in a reused view.
        viewHolder.addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no addBean set, the click only shows a toast and nothing is opened.
                if (addBean==null){
                    ToastUtil.showShortToast("您还没有发放优惠劵权限");
                }else {
                    Intent intent = new Intent(context, CardOpenActivity.class);
                    intent.putExtra("addBean",addBean);
                    intent.putExtra("peopleOrder",beans.get(position));
                    context.startActivity(intent);
                }
            }
        });

        viewHolder.orderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,OrderListActivity.class);
                intent.putExtra("mra_bh",beans.get(position).mra_bh);
                context.startActivity(intent);
            }
        });

        viewHolder.cardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,CardListActivity.class);
                intent.putExtra("mra_bh",beans.get(position).mra_bh);
                context.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Cached in the row's tag. ButterKnife.inject fills the annotated fields from the inflated
     * view.
     */
    class ViewHolder {

        @InjectView(R.id.name_tv)
        TextView nameTv;
        @InjectView(R.id.order_num_tv)
        TextView orderNumTv;
        @InjectView(R.id.order_money_tv)
        TextView orderMoneyTv;
        @InjectView(R.id.nums_tv)
        TextView numsTv;
        @InjectView(R.id.money_tv)
        TextView moneyTv;
        @InjectView(R.id.logo)
        ImageView logo;
        @InjectView(R.id.phone_tv)
        TextView phoneTv;
        @InjectView(R.id.add_tv)
        TextView addTv;
        @InjectView(R.id.order_tv)
        TextView orderTv;
        @InjectView(R.id.card_tv)
        TextView cardTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
