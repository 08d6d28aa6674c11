/*
 * Connects the city picker's layout to its activity. inject stores the title, the list, the
 * province label and the city label. It sends clicks on the two labels and the back area to
 * onViewClicked. reset nulls the four view fields.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

// Generated code from Butter Knife. Do not modify!
public class CitySelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CitySelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) view;
    // The province label is both a display that the activity writes the chosen province into and a
    // button that loads the province list.
    view = finder.findRequiredView(source, R.id.province_tv, "field 'provinceTv' and method 'onViewClicked'");
    target.provinceTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Clicking the city label reloads the areas under the province already chosen.
    view = finder.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onViewClicked'");
    target.cityTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(CitySelectActivity target) {
    target.mTitleTv = null;
    target.listView = null;
    target.provinceTv = null;
    target.cityTv = null;
  }
}
