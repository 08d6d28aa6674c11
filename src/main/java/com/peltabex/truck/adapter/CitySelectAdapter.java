package com.peltabex.truck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltabex.truck.R;
import com.peltabex.truck.bean.CityJsonBean;

import java.util.List;

/**
 * A row per province, city or area name. setBeans does not notify; the caller refreshes.
 */
public class CitySelectAdapter extends BaseAdapter {
    private Context context;
    private List<CityJsonBean> beans;

    public CitySelectAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<CityJsonBean> beans) {
        this.beans = beans;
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
            view = LayoutInflater.from(context).inflate(R.layout.adapter_city_select, viewGroup, false);
        }
        ((TextView) view).setText(beans.get(i).name);
        return view;
    }
}
