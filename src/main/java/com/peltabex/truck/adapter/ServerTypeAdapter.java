/*
 * Shows IdNameBean names as chips where at most one can be selected. The chosen id is held in
 * cids, with the empty string meaning none. Clicking the selected chip clears it, clicking another
 * chip selects that one instead, and each change redraws all rows. getCids reads the choice and
 * setCids presets it.
 */
package com.peltabex.truck.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltabex.truck.R;
import com.peltabex.truck.bean.IdNameBean;

import java.util.List;

public class ServerTypeAdapter extends RecyclerView.Adapter<ServerTypeAdapter.ViewHolder> {

    private Context context;
    private List<IdNameBean> list;
    /**
     * Must stay non-null, since binding and clicks call cids.equals. The constructor starts it as
     * "".
     */
    private String cids;

    public ServerTypeAdapter(Context context) {
        this.context = context;
        cids = "";
    }

    public String getCids() {
        return cids;
    }

    /**
     * Redraws immediately. An id matching no item leaves every chip unselected.
     */
    public void setCids(String cids) {
        this.cids = cids;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so call notifyDataSetChanged afterwards if rows are already shown.
     */
    public void setList(List<IdNameBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_server_type, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.nameTv.setText(list.get(position).name);

        if (cids.equals(list.get(position).id)) {
            holder.nameTv.setBackgroundResource(R.drawable.round_blue);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.nameTv.setBackgroundResource(R.drawable.round_blue_translate);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.blue));
        }

        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: with ids "3" and "5" and cids "3", clicking "5" sets cids to "5", and
                // clicking "5" again resets it to "".
                if (cids.equals(list.get(position).id)) {
                    cids = "";
                    notifyDataSetChanged();
                } else {
                    cids = list.get(position).id;
                    notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.name_tv)
        TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
