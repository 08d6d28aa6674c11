/*
 * Shows CityJsonBean names as toggle chips in a RecyclerView, where any number can be selected at
 * once. The selection lives in map, and the presence of a catid key marks that item selected.
 * Clicking a chip adds or removes its catid and redraws every row, and getMap hands the selection
 * to callers.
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
import com.peltabex.truck.bean.CityJsonBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerAddressAdapter extends RecyclerView.Adapter<ServerAddressAdapter.ViewHolder> {

    private Context context;
    private List<CityJsonBean> list;
    /**
     * Used as a set: each selected catid maps to itself, so only the keys matter.
     */
    private Map<String, String> map;

    /**
     * Replaces the selection without redrawing, so call notifyDataSetChanged afterwards. The map
     * must not be null, since binding calls containsKey on it.
     */
    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public ServerAddressAdapter(Context context) {
        this.context = context;
        map = new HashMap<>();
    }

    public void setList(List<CityJsonBean> list) {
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

        // Selected rows get round_blue with white text, and the others get round_blue_translate
        // with blue text.
        if (map.containsKey(list.get(position).catid)) {
            holder.nameTv.setBackgroundResource(R.drawable.round_blue);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.nameTv.setBackgroundResource(R.drawable.round_blue_translate);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.blue));
        }

        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggle example: with keys {"12"}, clicking "12" empties the map, and clicking
                // "7" instead gives {"12","7"}. notifyDataSetChanged then rebinds all rows,
                // refreshing colors and captured positions.
                if (map.containsKey(list.get(position).catid)) {
                    map.remove(list.get(position).catid);
                } else {
                    map.put(list.get(position).catid, list.get(position).catid);
                }

                notifyDataSetChanged();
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
