/*
 * A full-screen popup lists CatBean names as plain text rows and reports the row the user taps.
 * setBeans swaps in a list and refreshes MyAdapter. The adapter is created in the constructor
 * through initView, so setBeans may be called any time after construction. Tapping a row passes
 * that bean to OnSelectListener, then closes the popup; the cancel button or a tap on the root
 * view also closes it. Callers set a listener and beans, then call showPopWin.
 */
package com.peltabex.truck.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltabex.truck.R;
import com.peltabex.truck.bean.CatBean;
import com.peltabex.truck.util.CommentUtil;

import java.util.List;

public class CatPopWin extends PopupWindow {
    private Context context;
    /**
     * Null until setBeans. MyAdapter treats null as an empty list, so the popup can be shown
     * before data arrives.
     */
    private List<CatBean>beans;
    private OnSelectListener listener;
    private MyAdapter myAdapter;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference. Later changes to it appear only after another
     * notifyDataSetChanged.
     */
    public void setBeans(List<CatBean> beans) {
        this.beans = beans;
        myAdapter.notifyDataSetChanged();
    }

    public CatPopWin(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_select_bank, null);
       Button button=view.findViewById(R.id.cancel_bt);
       ListView listView=view.findViewById(R.id.list);
        myAdapter = new MyAdapter();
       listView.setAdapter(myAdapter);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Taps on the inflated root, outside the list rows and button, close the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener!=null){
                    // The row position i indexes beans directly, matching getItemId returning the
                    // position. No selection is reported if the listener is unset, but the popup
                    // still closes.
                    listener.onSelect(beans.get(i));
                }
                dismiss();
            }
        });

        // Focusable plus a background lets the popup handle back presses and outside touches.
        // MATCH_PARENT makes it cover the whole window.
        this.setTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

    }

    /**
     * Anchored at the bottom of the activity's decor view. A null activity shows nothing.
     */
    public void showPopWin(Activity activity) {
        if (null != activity) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }
    public  interface  OnSelectListener{
        void onSelect(CatBean bean);
    }

    /**
     * Inner class that reads the outer beans field on every call, so setBeans followed by
     * notifyDataSetChanged is all a refresh needs.
     */
    class  MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // A null list counts as zero rows, so getItem and getView are never asked for a
            // position while beans is null.
            return beans==null?0:beans.size();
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
            // Builds a fresh TextView on each call and ignores the recycled view. The 10dp padding
            // on every side is converted to pixels with dip2px, so it scales with screen density.
            TextView textView=new TextView(context);
            textView.setText(beans.get(i).name);
            textView.setTextColor(context.getResources().getColor(R.color.color_3f));
            textView.setTextSize(14);
            textView.setPadding(CommentUtil.dip2px(context,10),CommentUtil.dip2px(context,10),CommentUtil.dip2px(context,10),CommentUtil.dip2px(context,10));
            return textView;
        }
    }
}
