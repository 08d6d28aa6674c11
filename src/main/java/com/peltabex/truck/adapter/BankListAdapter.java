/*
 * Renders each BankBean as a list row with a name, a masked number, an icon chosen by mbs_type, a
 * background colour and a delete control. The owner supplies data through setBankBeans and a
 * delete callback through setListener. getView reuses rows through ViewHolder and reports the
 * tapped position to OnBankListener.onDelete. For some types the background is recoloured
 * asynchronously from the icon's vibrant swatch.
 */
package com.peltabex.truck.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.graphics.Palette;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.bean.BankBean;

import java.util.List;

public class BankListAdapter extends BaseAdapter {
    private Context context;
    private List<BankBean> bankBeans;

    /**
     * Shared by all rows: each getView call overwrites it with the icon decoded for that row.
     */
    private Bitmap bitmap;

    /**
     * Optional; delete taps do nothing while it is null.
     */
    private OnBankListener listener;

    public void setListener(OnBankListener listener) {
        this.listener = listener;
    }

    public BankListAdapter(Context context) {
        this.context = context;
    }

    public void setBankBeans(List<BankBean> bankBeans) {
        // Does not notify the list, so callers call notifyDataSetChanged after setting data.
        this.bankBeans = bankBeans;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return bankBeans == null ? 0 : bankBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return bankBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_bank_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvName.setText(bankBeans.get(position).mbs_cat);

        // Mask everything but the last four digits of the account number
        String mbs_cbr = bankBeans.get(position).mbs_cbr;
        // Example: "1234567890123456" has 16 characters, so the prefix is the first 12 and the
        // replacement shows "**** **** *** 3456". The value must have at least four characters, or
        // substring throws.
        String substring = mbs_cbr.substring(0, mbs_cbr.length() - 4);
        viewHolder.tvBkNumber.setText(mbs_cbr.replace(substring, "**** **** *** "));

        // Type "1" takes its background only from the palette, type "2" stays red, and type "3" is
        // set red first and may then be overridden by the palette.
        if (bankBeans.get(position).mbs_type.equals("1")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.yinlian);
            viewHolder.ivImg.setImageBitmap(bitmap);

            setMainColor(viewHolder.bg, bitmap);
        } else if (bankBeans.get(position).mbs_type.equals("2")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.alipay_img);
            viewHolder.ivImg.setImageBitmap(bitmap);
            viewHolder.bg.setBackgroundColor(context.getResources().getColor(R.color.red));
        } else if (bankBeans.get(position).mbs_type.equals("3")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_wechat);
            viewHolder.ivImg.setImageBitmap(bitmap);
            viewHolder.bg.setBackgroundColor(context.getResources().getColor(R.color.red));

            setMainColor(viewHolder.bg, bitmap);
        }

        // A new listener is set on every bind, so the captured position always matches the row
        // currently shown.
        viewHolder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(position);
                }
            }
        });

        return convertView;
    }


    /**
     * Palette works off the UI thread and the callback sets the colour later; when the bitmap has
     * no vibrant swatch, the background keeps its current colour.
     */
    private void setMainColor(final LinearLayout bg, Bitmap bitmap) {
        Palette.generateAsync(bitmap,
                new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        Palette.Swatch vibrant = palette.getVibrantSwatch();
                        if (vibrant != null) {
                            bg.setBackgroundColor(vibrant.getRgb());
                        }
                    }
                });
    }


    /**
     * Holds one row's views; it is bound once per inflated row and kept as that row's tag.
     */
    static class ViewHolder {
        LinearLayout bg;
        ImageView ivImg;
        LinearLayout backgroundLl;
        TextView tvName;
        TextView tvBkNumber;
        TextView deleteTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Implemented by the owner to act on a delete tap; it receives the adapter position of the
     * row.
     */
    public interface OnBankListener {
        void onDelete(int position);
    }


}
