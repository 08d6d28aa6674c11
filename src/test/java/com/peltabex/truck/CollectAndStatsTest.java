/*
 * Drives the pay-collection and order-statistics screens through their UI and checks both what
 * they show and what the backend stored. The static helpers are shared with other test classes:
 * pick taps a row of the popup list that an earlier click opened, and text reads a TextView. The
 * row and table helpers read the backend's in-memory tables directly through reflection rather
 * than over HTTP. The statistics test depends on the seeded orders: fourteen in all, four of them
 * completed.
 */
package com.peltabex.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peltabex.truck.activity.PayMoneyActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Calendar;

import backend.BackendServer;

/** Collecting money by QR code, and order statistics. */
public class CollectAndStatsTest extends AppTest {

    /** Taps the row with the given text in the activity's showing popup list. */
    static void pick(Activity activity, String text) {
        idle();
        ListView list = front(activity).findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                // The position passed is getFirstVisiblePosition plus i because getChildAt indexes
                // only the rows on screen; with the list scrolled to position 3, child 1 is
                // adapter position 4. Each child is cast to TextView, so rows must be plain
                // TextViews.
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
                idle();
                return;
            }
        }
        // Lists the visible rows so that a failed lookup shows what was there.
        throw new AssertionError("no row \"" + text + "\" in " + texts(list));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The backend's record whose key has the given value, in one of its tables. */
    static JsonObject row(BackendServer server, String table, String key, String value) throws Exception {
        for (JsonElement e : table(server, table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonArray table(BackendServer server, String table) throws Exception {
        // Reads BackendServer's private db field, a JsonObject holding one JsonArray per table
        // name. Gson returns the stored array itself, so later backend writes show up in it.
        Field db = BackendServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return ((JsonObject) db.get(server)).getAsJsonArray(table);
    }

    @Test
    public void collectMoneyByQrCode() throws Exception {
        Activity pay = fromMe("拉新付款");
        // The second-level category can only be picked after the first, as collectFormRules
        // checks.
        click(pay.findViewById(R.id.start_type));
        pick(pay, "送水服务");
        click(pay.findViewById(R.id.end_type));
        pick(pay, "桶装水");
        type(front(pay), "请输入服务金额(元)", "36");
        click(front(pay), "生成收款码");
        assertTrue(shown(pay.findViewById(R.id.image)));
        assertNotNull(((ImageView) pay.findViewById(R.id.image)).getDrawable());
        assertFalse(pay.findViewById(R.id.save_tv).isShown());
        // Takes the first payments record as the one this QR code created; the amount typed as 36
        // is stored with two decimals.
        JsonObject payment = table(server, "payments").get(0).getAsJsonObject();
        assertEquals("桶装水", payment.get("subject").getAsString());
        assertEquals("36.00", payment.get("money").getAsString());
    }

    @Test
    public void collectFormRules() {
        login(PHONE, PASSWORD);
        Activity pay = start(PayMoneyActivity.class);
        click(pay.findViewById(R.id.end_type));
        assertEquals("请先选择一级分类", toast());
        click(front(pay), "生成收款码");
        assertEquals("请选择服务分类", toast());
        EditText money = pay.findViewById(R.id.money_tv);
        money.setText("12.345");
        // Input past two decimals is cut, not rounded: 12.345 becomes 12.34, where rounding would
        // give 12.35.
        assertEquals("12.34", money.getText().toString());
        money.setText(".5");
        // A leading dot gets a zero put in front of it.
        assertEquals("0.5", money.getText().toString());
    }

    @Test
    public void orderStatistics() {
        Activity stats = fromMe("订单统计");
        assertEquals("订单数量：14", text(stats, R.id.ordernums_tv));
        assertEquals("订单金额：790.00元", text(stats, R.id.orderfees_tv));
        assertTrue(texts(front(stats)).contains("王先生(13633334444)"));
        ListView list = stats.findViewById(R.id.list);
        // The list grows five orders at a time. Selecting row 4 brings it to 10, and selecting row
        // 9 adds the last four, reaching the 14 shown in the header.
        assertEquals(5, list.getCount());
        list.setSelection(4);
        idle();
        assertEquals(10, list.getCount());
        list.setSelection(9);
        idle();
        assertEquals(14, list.getCount());

        click(front(stats), "全部订单");
        pick(stats, "已完成");
        assertEquals("订单数量：4", text(stats, R.id.ordernums_tv));
        assertEquals("订单金额：188.00元", text(stats, R.id.orderfees_tv));

        click(front(stats), "选择时间");
        Calendar now = Calendar.getInstance();
        // Steps back one month per click, from the current month to May 2024; Calendar.MONTH
        // counts from zero, so May is 4. In June 2025 the count is 2025*12+5 minus 2024*12+4,
        // which is 13 clicks.
        for (int i = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) - (2024 * 12 + 4); i > 0; i--) {
            click(front(stats).findViewById(R.id.previous_tv));
        }
        assertTrue(texts(front(stats)).contains("2024年5月"));
        click(front(stats), "22");
        click(front(stats), "25");
        // Tapping 22 and then 25 marks the start and end of the range, and sure_tv applies it.
        click(front(stats).findViewById(R.id.sure_tv));
        assertEquals("2024-05-22至2024-05-25", text(stats, R.id.order_time));
        assertEquals("订单数量：3", text(stats, R.id.ordernums_tv));
        assertEquals("订单金额：38.00元", text(stats, R.id.orderfees_tv));

        click(front(stats), "手机号筛选");
        ((EditText) front(stats).findViewById(R.id.content_et)).setText("13633334444");
        click(front(stats), "确定");
        assertEquals("订单数量：1", text(stats, R.id.ordernums_tv));
        // The phone filter leaves one order, totalling 0.00, and only that customer's rows.
        assertEquals("订单金额：0.00元", text(stats, R.id.orderfees_tv));
        assertTrue(texts(front(stats)).contains("王先生(13633334444)"));
        assertFalse(texts(front(stats)).contains("李女士(13711112222)"));
    }
}
