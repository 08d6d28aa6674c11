/*
 * Binds a list of order records to list rows and wires each row's buttons to the follow-up
 * actions. getView fills a recycled row through its ViewHolder: it shows or hides the payment
 * label, masks the phone number, and picks the status text and visible buttons from status,
 * s_status and goods_type. The click handlers open detail or finish screens, dial the customer,
 * launch a map app, open a payment popup, or post accept, refuse and confirm requests. The server
 * replies change the same shared list in place through confirmGoods and choose, and then redraw
 * it.
 */
package com.peltabex.truck.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltabex.truck.R;
import com.peltabex.truck.activity.OrderGoodsActivity;
import com.peltabex.truck.activity.OverHuishouActivity;
import com.peltabex.truck.activity.OverOrderActivity;
import com.peltabex.truck.bean.OrderBean;
import com.peltabex.truck.dialog.CommentDialog;
import com.peltabex.truck.dialog.MapDialog;
import com.peltabex.truck.dialog.PayTypePopwin;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.LoadImageUtils;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.pay.PayApi;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.GPSUtil;
import com.peltabex.truck.util.MapUtil;
import com.peltabex.truck.util.PermissionListener;
import com.peltabex.truck.util.SaveUtils;
import com.peltabex.truck.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no row state of its own; everything a row shows is re-derived from the OrderBean at its
 * position on each bind, so any field changed in the list shows up after notifyDataSetChanged.
 */
public class OrderAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and start screens and dialogs; the handlers cast it to Activity, so it
     * must be an Activity context.
     */
    private Context context;
    /**
     * Null until setList is called; getCount guards against null, but getItem, getView and the
     * handlers assume it is set.
     */
    private List<OrderBean> list;

    public OrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and does not refresh; the caller must call
     * notifyDataSetChanged, and removals made in choose change the caller's list too.
     */
    public void setList(List<OrderBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Only valid for indices below getCount, which the framework supplies.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when choose removes a row.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new row is inflated and its ViewHolder kept in the tag, while a
        // reused row gets its holder back, so every branch below must set each view's text and
        // visibility again.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_order, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only pay_type "2" or "3" shows the label, each with its own text; an empty value or any
        // other code hides it.
        if (CommentUtil.isEmpty(list.get(position).pay_type)) {
            holder.payType.setVisibility(View.GONE);
        } else if (list.get(position).pay_type.equals("2") ||
                list.get(position).pay_type.equals("3")) {
            holder.payType.setVisibility(View.VISIBLE);
            if (list.get(position).pay_type.equals("2")) {
                holder.payType.setText("(线下水票支付)");
            } else if (list.get(position).pay_type.equals("3")) {
                holder.payType.setText("(电子水票支付)");
            }
        } else {
            holder.payType.setVisibility(View.GONE);
        }
        LoadImageUtils.loadImage(context, list.get(position).icon, holder.logoIv);
        holder.cnameTv.setText(list.get(position).cname);
        holder.pnameTv.setText("(" + list.get(position).pname + ")");
        holder.noteTv.setText(list.get(position).note);
        holder.nameTv.setText(list.get(position).name);
        String phone = list.get(position).tel;
        // Numbers longer than 10 characters are masked by keeping the first three and everything
        // from index 7 on, e.g. "12345678901" becomes "123****8901"; shorter or empty values are
        // shown as they are, with the name appended.
        if (CommentUtil.isEmpty(phone) || phone.length() <= 10) {
            holder.telTv.setText(phone + "（" + list.get(position).name + "）");
        } else {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);

            holder.telTv.setText(phone + "（" + list.get(position).name + "）");
        }

        // s_status "1" shows buttomLl and hides buttonLl, and every other value does the reverse;
        // accepting an order in choose sets s_status to "2", which flips the row on the next
        // redraw.
        switch (list.get(position).s_status) {
            case "1":
                holder.buttomLl.setVisibility(View.VISIBLE);
                holder.buttonLl.setVisibility(View.GONE);
                break;
            default:
                holder.buttomLl.setVisibility(View.GONE);
                holder.buttonLl.setVisibility(View.VISIBLE);
        }


        // For goods_type "1" the row shows how many entries orderDetail holds, so orderDetail must
        // be non-null for those orders; other types hide the count row.
        if (list.get(position).goods_type.equals("1")) {
            holder.numbersLl.setVisibility(View.VISIBLE);
            holder.numbersTv.setText(list.get(position).orderDetail.size() + "样商品，请点击查看");
        } else {
            holder.numbersLl.setVisibility(View.GONE);
        }

        // Reset to visible on each bind because statuses "4" to "7" hide it and the row may be
        // reused for another order.
        holder.phoneLl.setVisibility(View.VISIBLE);
        // Each case sets typeTv and the visibility of overTv, gpsTv, payTv and forbackTv;
        // goods_type "0" chooses a different wording in cases "0", "2", "3" and "4".
        switch (list.get(position).status) {
            case "0":
                if (list.get(position).goods_type.equals("0")) {
                    holder.typeTv.setText("待预付");

                } else {
                    holder.typeTv.setText("待支付");
                }
                holder.overTv.setVisibility(View.GONE);
                holder.gpsTv.setVisibility(View.GONE);
                holder.payTv.setVisibility(View.GONE);
                holder.forbackTv.setVisibility(View.GONE);
                break;
            case "1":
                if (list.get(position).goods_type.equals("0")) {
                    holder.typeTv.setText("已支付");
                } else {
                    holder.typeTv.setText("已支付");
                }
                holder.overTv.setVisibility(View.GONE);
                holder.gpsTv.setVisibility(View.GONE);
                holder.payTv.setVisibility(View.GONE);
                holder.forbackTv.setVisibility(View.GONE);
                break;
            // Status "2" is the only state with the refuse button (forbackTv) visible, and
            // overTv's label depends on goods_type, though its click handler routes by goods_type
            // and huishou.
            case "2":
                if (list.get(position).goods_type.equals("0")) {
                    holder.typeTv.setText("已受理");
                    holder.overTv.setText("服务完成");
                } else {
                    holder.typeTv.setText("送货中");
                    holder.overTv.setText("确认送达");
                }
                holder.overTv.setVisibility(View.VISIBLE);
                holder.gpsTv.setVisibility(View.VISIBLE);
                holder.payTv.setVisibility(View.GONE);
                holder.forbackTv.setVisibility(View.VISIBLE);
                break;
            // For goods_type "0" the finish and map buttons stay visible in status "3"; any other
            // goods_type hides them, so after confirmGoods sets status "3" those rows have no
            // actions left.
            case "3":
                if (list.get(position).goods_type.equals("0")) {
                    holder.typeTv.setText("用户未支付");
                    holder.overTv.setText("服务完成");
                    holder.overTv.setVisibility(View.VISIBLE);
                    holder.gpsTv.setVisibility(View.VISIBLE);
                } else {
                    holder.typeTv.setText("已送达");
                    holder.overTv.setVisibility(View.GONE);
                    holder.gpsTv.setVisibility(View.GONE);
                }
                holder.payTv.setVisibility(View.GONE);
                holder.forbackTv.setVisibility(View.GONE);
                break;
            // Status "4" is the only state that shows payTv, and the phone row is hidden from here
            // on.
            case "4":
                if (list.get(position).goods_type.equals("0")) {
                    holder.typeTv.setText("已完成");
                } else {
                    holder.typeTv.setText("已收货");
                }
                holder.overTv.setVisibility(View.GONE);
                holder.gpsTv.setVisibility(View.GONE);
                holder.phoneLl.setVisibility(View.GONE);
                holder.payTv.setVisibility(View.VISIBLE);
                holder.forbackTv.setVisibility(View.GONE);
                break;
            case "5":
                holder.typeTv.setText("已取消");
                holder.overTv.setVisibility(View.GONE);
                holder.gpsTv.setVisibility(View.GONE);
                holder.phoneLl.setVisibility(View.GONE);
                holder.payTv.setVisibility(View.GONE);
                holder.forbackTv.setVisibility(View.GONE);
                break;
            case "6":
                holder.typeTv.setText("申请退款");
                holder.overTv.setVisibility(View.GONE);
                holder.gpsTv.setVisibility(View.GONE);
                holder.phoneLl.setVisibility(View.GONE);
                holder.payTv.setVisibility(View.GONE);
                holder.forbackTv.setVisibility(View.GONE);
                break;
            case "7":
                holder.typeTv.setText("已退款");
                holder.overTv.setVisibility(View.GONE);
                holder.gpsTv.setVisibility(View.GONE);
                holder.phoneLl.setVisibility(View.GONE);
                holder.payTv.setVisibility(View.GONE);
                holder.forbackTv.setVisibility(View.GONE);
                break;
        }
        // Shows the service date and start time joined by one space.
        holder.timeTv.setText(list.get(position).so_date + " " + list.get(position).so_stime);
        holder.distanceTv.setText(list.get(position).distance);
        holder.orderTime.setText(list.get(position).time);
        holder.addressTv.setText(list.get(position).address);
        if (Double.parseDouble(list.get(position).future_price) > 0) {
            holder.moneyTv.setText("服务费用" + list.get(position).future_price
                    + "元(包含客户预付费用:" + list.get(position).pre_price + "元)");
        } else {
            holder.moneyTv.setText("服务费用" + list.get(position).future_price
                    + "元(包含客户预付费用:" + list.get(position).pre_price + "元)");
        }

        // The content row appears only when content is non-empty, and it is hidden again on reuse
        // otherwise.
        if (CommentUtil.isEmpty(list.get(position).content)) {
            holder.contentLl.setVisibility(View.GONE);
        } else {
            holder.contentLl.setVisibility(View.VISIBLE);
            holder.contentTv.setText(list.get(position).content);
        }

        // Listeners are set again on every bind so a recycled row acts on its current position;
        // each reads list.get(position) at click time, not at bind time.
        holder.numbersLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing the bean as an extra requires OrderBean to be Serializable or
                // Parcelable.
                Intent intent = new Intent(context, OrderGoodsActivity.class);
                intent.putExtra("orderBean", list.get(position));
                context.startActivity(intent);
            }
        });
        holder.phoneLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dial check rejects numbers shorter than 10 characters, so a 10-character
                // number is both shown unmasked and allowed to be dialled.
                if (CommentUtil.isEmpty(list.get(position).tel) ||
                        list.get(position).tel.length() < 10) {
                    ToastUtil.showShortToast("预留联系电话有错，请查询正确再拨");
                    return;
                }
                // The cast to Activity fails with a ClassCastException unless the adapter was
                // built with an Activity; the dialog appears only once the listener's onCheck runs
                // for the call permission.
                CommentUtil.checkPermission((Activity) context,
                        new PermissionListener() {
                            @Override
                            public void onCheck() {
                                new CommentDialog.Builder(context,
                                        new CommentDialog.OnButtonClickListener() {
                                            @Override
                                            public void onSure() {
                                                // ACTION_CALL starts the call at once without a
                                                // dialer step, which is why the permission check and
                                                // the confirm dialog come first.
                                                Intent intent = new Intent(Intent.ACTION_CALL);
                                                Uri data = Uri.parse("tel:" + list.get(position).tel);
                                                intent.setData(data);
                                                context.startActivity(intent);
                                            }
                                        }).setTitleText("提示").setCancelText("取消")
                                        .setContentText("是否拨打客户电话？").setSureText("呼叫").build().show();
                            }
                        }, CommentUtil.CALL_PHONE);
            }
        });
        holder.gpsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only lat is checked for emptiness; lng is read as-is in each map handler below.
                if (CommentUtil.isEmpty(list.get(position).lat)) {
                    ToastUtil.showShortToast("该用户未选择服务地址，请电话联系");
                    return;
                }
                MapDialog dialog = new MapDialog(context);
                dialog.setListener(new MapDialog.OnMapListener() {
                    @Override
                    public void onBaidu() {
                        // Each handler first checks that the target app's package is installed and
                        // shows a toast instead of starting an intent that has no receiver.
                        if (MapUtil.checkMapAppsIsExist(context, "com.baidu.BaiduMap")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse("baidumap://map/geocoder?" +
                                    "location=" + list.get(position).lat + "," + list.get(position).lng);
                            intent.setData(uri);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.showShortToast("请安装百度地图app");
                        }
                    }

                    @Override
                    public void onGaode() {
                        if (MapUtil.checkMapAppsIsExist(context, "com.autonavi.minimap")) {
                            // The stored coordinates are converted with bd09_To_Gcj02 before being
                            // put into this URL and the next handler's URL, while the first
                            // handler passes them unconverted; the result is used as latitude at
                            // index 0 and longitude at index 1.
                            double[] doubles = GPSUtil.bd09_To_Gcj02
                                    (Double.parseDouble(list.get(position).lat),
                                            Double.parseDouble(list.get(position).lng));
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            String url = "androidamap://route?sourceApplication=" +
                                    "appName&slat=&slon=&sname=我的位置&dlat=" + doubles[0]
                                    + "&dlon=" + doubles[1] + "&dname=目的地&dev=0&t=2";
                            Uri uri = Uri.parse(url);
                            intent.setData(uri);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.showShortToast("请安装高德地图app");
                        }
                    }

                    @Override
                    public void onQQ() {
                        if (MapUtil.checkMapAppsIsExist(context, "com.tencent.map")) {
                            double[] doubles = GPSUtil.bd09_To_Gcj02
                                    (Double.parseDouble(list.get(position).lat),
                                            Double.parseDouble(list.get(position).lng));
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            String url = "qqmap://map/routeplan?" +
                                    "type=drive&from=&fromcoord=&to=目的地&tocoord=" +
                                    doubles[0] + "," + doubles[1] +
                                    "&policy=0&referer=appName";
                            Uri uri = Uri.parse(url);
                            intent.setData(uri);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.showShortToast("请安装腾讯地图app");
                        }
                    }
                });
                // The popup needs the hosting Activity, so the same Activity-context rule applies
                // here.
                dialog.showPopWin((Activity) context);
            }
        });
        holder.overTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Routing: goods_type "0" with huishou "0" opens OverOrderActivity, goods_type "0"
                // with huishou "1" opens OverHuishouActivity, and anything else, such as
                // goods_type "1" or huishou "2", posts confirmGoods directly.
                if (list.get(position).goods_type.equals("0") &&
                        list.get(position).huishou.equals("0")) {
                    Intent intent = new Intent(context, OverOrderActivity.class);
                    intent.putExtra("bean", list.get(position));
                    context.startActivity(intent);
                } else if (list.get(position).goods_type.equals("0") &&
                        list.get(position).huishou.equals("1")) {
                    Intent intent = new Intent(context, OverHuishouActivity.class);
                    intent.putExtra("bean", list.get(position));
                    context.startActivity(intent);
                } else {
                    confirmGoods(position);
                }

            }
        });
        holder.payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup reports the chosen method as an int and, for the balance option, the
                // entered password.
                PayTypePopwin popwin = new PayTypePopwin(context);
                popwin.setListener(new PayTypePopwin.OnPaySelectListener() {
                    @Override
                    public void onPay(int type, String password) {
                        //1支付宝，2微信,3余额
                        Map<String, String> map = new HashMap<>();
                        // The order number is always sent; type 3 also adds the password, and a
                        // type outside 1 to 3 leaves only so_bh with no pay_type.
                        map.put("so_bh", list.get(position).so_bh);
                        switch (type) {
                            case 1:
                                map.put("pay_type", "alipay");
                                break;
                            case 2:
                                map.put("pay_type", "wxpay");
                                break;
                            case 3:
                                map.put("pay_type", "yuepay");
                                map.put("password", password);
                                break;
                        }
                        // Hands the assembled parameters to PayApi, which sends the payment
                        // request; the row is not redrawn here.
                        new PayApi(context).pay(map);
                    }
                });
                popwin.showPopWin((Activity) context);
            }
        });
        // After the user confirms, this button sends choose with type "2", the same request as
        // forbackTv below.
        holder.jujueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommentDialog.Builder(context, new CommentDialog.OnButtonClickListener() {
                    @Override
                    public void onSure() {
                        choose("2", position);
                    }
                }).setTitleText("拒绝订单")
                        .setContentText("是否确定拒绝此订单？").build().show();
            }
        });
        // Shown only in status "2"; after the user confirms, it sends the same type "2" request as
        // jujueTv, so a success removes the order from the list.
        holder.forbackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommentDialog.Builder(context, new CommentDialog.OnButtonClickListener() {
                    @Override
                    public void onSure() {
                        choose("2", position);
                    }
                }).setTitleText("拒绝订单")
                        .setContentText("是否确定拒绝此订单？").build().show();
            }
        });
        // After the user confirms, sends choose with type "1"; a success sets s_status to "2" and
        // swaps the row's button bar.
        holder.jieshouTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommentDialog.Builder(context, new CommentDialog.OnButtonClickListener() {
                    @Override
                    public void onSure() {
                        choose("1", position);
                    }
                }).setTitleText("接受订单")
                        .setContentText("是否确定接受此订单？").build().show();
            }
        });

        return view;
    }

    /**
     * Posts the order number and current user id; in onResponse it shows the server's msg, sets
     * the order's status to "3" and redraws, while onError only shows the message and leaves the
     * row unchanged.
     */
    private void confirmGoods(final int position) {
        // Captured before the request so the callback updates this order rather than whatever sits
        // at position later.
        final OrderBean bean = list.get(position);
        Map<String, String> map = new HashMap<>();
        map.put("so_bh", list.get(position).so_bh);
        map.put("userid", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.truckapp.example/v1/order/confirmGoods", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse object) {
                super.onResponse(object);
                ToastUtil.showShortToast(object.msg);
                // The order is the one taken when the call was made, so a list that was replaced or
                // shortened meanwhile leaves the other rows as they are.
                bean.status = "3";
                // Re-stores the same list and redraws, so getView re-derives the buttons from the
                // new status.
                setList(list);
                notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtil.showShortToast(message);
            }
        });
    }

    /**
     * 拒绝或接受
     */
    private void choose(final String type, final int index) {
        // Sends the order number, user id and type ("1" accept, "2" refuse); the bean is captured
        // now so the reply acts on this order.
        final OrderBean bean = list.get(index);
        Map<String, String> map = new HashMap<>();
        map.put("so_bh", list.get(index).so_bh);
        map.put("userid", SaveUtils.userId());
        map.put("type", type);
        HttpClient.getInstance().post("https://api.truckapp.example/v1/order/choose",
                map, new ResultCallback<NetResponse>() {
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        ToastUtil.showShortToast(message);
                    }

                    @Override
                    public void onResponse(NetResponse object) {
                        super.onResponse(object);
                        ToastUtil.showShortToast(object.msg);
                        // Only the two known types change the list; for any other type the message
                        // is shown and the rows stay as they are.
                        switch (type) {
                            case "1":
                                // Moving s_status off "1" hides buttomLl and shows buttonLl for
                                // this order on the next bind.
                                bean.s_status = "2";
                                setList(list);
                                notifyDataSetChanged();
                                break;
                            case "2":
                                // Removed as the order itself: removing a row shifts every later
                                // index down by one, so an index taken earlier may point at
                                // another order by now.
                                list.remove(bean);
                                // The removal also shrinks the caller's list, since setList kept
                                // it by reference, and the redraw drops the row.
                                setList(list);
                                notifyDataSetChanged();
                                break;
                        }

                    }
                });
    }

    /**
     * Caches the row's views so a recycled row is not searched again; ButterKnife fills each
     * annotated field from the matching id, so every id listed here must exist in adapter_order.
     */
    static class ViewHolder {
        @InjectView(R.id.logo_iv)
        ImageView logoIv;
        @InjectView(R.id.cname_tv)
        TextView cnameTv;
        @InjectView(R.id.pname_tv)
        TextView pnameTv;
        @InjectView(R.id.name_tv)
        TextView nameTv;
        @InjectView(R.id.tel_tv)
        TextView telTv;
        @InjectView(R.id.phone_ll)
        LinearLayout phoneLl;
        @InjectView(R.id.type_tv)
        TextView typeTv;
        @InjectView(R.id.jujue_tv)
        TextView jujueTv;
        @InjectView(R.id.jieshou_tv)
        TextView jieshouTv;
        @InjectView(R.id.button_ll)
        LinearLayout buttonLl;
        @InjectView(R.id.over_tv)
        TextView overTv;
        @InjectView(R.id.distance_tv)
        TextView distanceTv;
        @InjectView(R.id.time_tv)
        TextView timeTv;
        @InjectView(R.id.note_tv)
        TextView noteTv;
        @InjectView(R.id.money_tv)
        TextView moneyTv;
        @InjectView(R.id.gps_tv)
        TextView gpsTv;
        @InjectView(R.id.pay_tv)
        TextView payTv;
        @InjectView(R.id.forback_tv)
        TextView forbackTv;
        @InjectView(R.id.order_time)
        TextView orderTime;
        @InjectView(R.id.buttom_ll)
        LinearLayout buttomLl;
        @InjectView(R.id.numbersTv)
        TextView numbersTv;
        @InjectView(R.id.numbersLl)
        LinearLayout numbersLl;
        @InjectView(R.id.address_tv)
        TextView addressTv;
        @InjectView(R.id.content_tv)
        TextView contentTv;
        @InjectView(R.id.content_ll)
        LinearLayout contentLl;
        @InjectView(R.id.payType)
        TextView payType;

        /**
         * Must run once per inflated row, before any field is read, since all fields are null
         * until the injection fills them.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
