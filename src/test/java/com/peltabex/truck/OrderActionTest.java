/*
 * Drives actions on order rows in the home list: accept, reject, delivery, finishing a service,
 * map hand-off, calling the customer, viewing goods, and paying a completed order from the
 * balance. It also checks the labels and buttons each row shows for its status. Rows are located
 * by address or timestamp through OrderListTest's helpers. install registers a package with
 * Robolectric's package manager, so the app's lookup for an installed map app finds it.
 */
package com.peltabex.truck;

import static com.peltabex.truck.OrderListTest.list;
import static com.peltabex.truck.OrderListTest.more;
import static com.peltabex.truck.OrderListTest.pull;
import static com.peltabex.truck.OrderListTest.row;
import static com.peltabex.truck.OrderListTest.seen;
import static com.peltabex.truck.OrderListTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.peltabex.truck.activity.OrderGoodsActivity;
import com.peltabex.truck.activity.OverHuishouActivity;
import com.peltabex.truck.activity.OverOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class OrderActionTest extends AppTest {

    static void install(String app) {
        // Only the package names are set.
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = app;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void acceptRejectAndConfirmDelivery() {
        Activity home = home();
        ListView list = list(front(home));
        click(row(list, "深圳市福田区福华路88号").findViewById(R.id.jieshou_tv));
        assertTrue(texts(front(home)).contains("是否确定接受此订单？"));
        click(front(home), "确定");
        assertEquals("已接受订单", toast());
        // An accepted row loses its accept button. After the pull-to-refresh below it still has
        // none, so the change is held by the backend.
        assertFalse(seen(row(list, "深圳市福田区福华路88号")).contains("接受"));

        click(row(list, "深圳市南山区科苑路15号").findViewById(R.id.jujue_tv));
        click(front(home), "确定");
        assertEquals("已拒绝订单", toast());
        // A rejected order leaves the list.
        assertNull(row(list, "深圳市南山区科苑路15号"));

        View delivered = row(list, "深圳市罗湖区人民南路9号");
        assertTrue(seen(delivered).contains("送货中"));
        click(delivered.findViewById(R.id.over_tv));
        assertEquals("已确认送达", toast());
        assertTrue(seen(row(list, "深圳市罗湖区人民南路9号")).contains("已送达"));

        pull(list);
        assertFalse(seen(row(list, "深圳市福田区福华路88号")).contains("接受"));
    }

    /** Two rejects whose answers both come after the first removal: each takes its own order out. */
    @Test
    public void twoQuickRejectsRemoveTheirOwnRows() {
        Activity home = home();
        ListView list = list(front(home));
        View first = row(list, "深圳市福田区福华路88号");
        // Takes the row laid out right after the first one before anything is removed, so both
        // views are captured while both are still in the list.
        View second = list.getChildAt(list.indexOfChild(first) + 1);
        assertTrue(seen(second).contains("深圳市南山区科苑路15号"));
        for (View row : new View[]{first, second}) {
            // Both rejects and both confirmations are clicked without idling, so both backend
            // answers arrive after the first removal. The third address must remain, which shows
            // no other row was taken out.
            row.findViewById(R.id.jujue_tv).performClick();
            find(front(home), "确定").performClick();
        }
        idle();
        assertNull(row(list, "深圳市福田区福华路88号"));
        assertNull(row(list, "深圳市南山区科苑路15号"));
        assertTrue(row(list, "深圳市罗湖区东门中路2号") != null);
    }

    @Test
    public void finishServiceWithCodeOrWithout() {
        Activity home = home();
        ListView list = list(front(home));
        click(row(list, "深圳市福田区香蜜湖路6号").findViewById(R.id.over_tv));
        Activity over = next(home);
        assertEquals(OverOrderActivity.class, over.getClass());
        // Shows 120.00, the prepaid 20.00 and a remaining 100.0. With a final price of 150, the
        // remainder becomes 130.0, which is 150 minus the prepaid 20.
        assertTrue(texts(front(over)).containsAll(Arrays.asList("120.00", "20.00", "100.0")));
        type(front(over), "请输入最终价格", "10");
        click(front(over), "确认完成");
        // A final price of 10 is below the prepaid 20 and is refused.
        assertEquals("服务费用不能低于预付费用", toast());
        type(front(over), "请输入最终价格", "150");
        assertTrue(texts(front(over)).contains("130.0"));
        click(front(over), "确认完成");
        assertEquals("请用户扫码支付", toast());
        // Above the prepaid amount, the screen stays open and shows a code for the customer to
        // scan. The row then reads unpaid, with the fee and the prepaid part.
        assertTrue(seen(front(over)).contains("请客户扫码付款"));
        assertFalse(texts(front(over)).contains("确认完成"));
        assertFalse(over.isFinishing());
        assertTrue(seen(row(list, "深圳市福田区香蜜湖路6号")).containsAll(Arrays.asList("用户未支付", "服务费用150.00元(包含客户预付费用:20.00元)")));

        // The 后海大道 order is on a later page, so one more page is loaded first.
        more(list);
        click(row(list, "深圳市南山区后海大道1号").findViewById(R.id.over_tv));
        Activity huishou = next(home);
        assertEquals(OverHuishouActivity.class, huishou.getClass());
        type(front(huishou), "请输入最终价格", "80");
        // 不用扫码 completes this order without a scanned payment, so the screen closes and the order
        // appears under 已完成.
        click(front(huishou), "不用扫码");
        click(front(huishou), "确认完成");
        assertEquals("服务已完成", toast());
        assertTrue(huishou.isFinishing());
        click(front(home), "已完成");
        assertTrue(seen(row(list(front(home)), "深圳市南山区后海大道1号")).contains("已完成"));
    }

    @Test
    public void mapHandOffGetsConvertedCoordinates() {
        // Registers two map apps; the third, 腾讯地图, stays missing.
        install("com.autonavi.minimap");
        install("com.baidu.BaiduMap");
        Activity home = home();
        ListView list = list(front(home));
        click(row(list, "深圳市福田区香蜜湖路6号").findViewById(R.id.gps_tv));
        click(front(home), "高德地图");
        Uri uri = shadowOf(home).getNextStartedActivity().getData();
        assertEquals("androidamap", uri.getScheme());
        // The 高德地图 link and the 百度地图 link below carry different coordinates for the same order.
        // The 1e-6 tolerance matches the six decimals given.
        assertEquals(22.545235, Double.parseDouble(uri.getQueryParameter("dlat")), 1e-6);
        assertEquals(114.021936, Double.parseDouble(uri.getQueryParameter("dlon")), 1e-6);

        click(row(list, "深圳市福田区香蜜湖路6号").findViewById(R.id.gps_tv));
        click(front(home), "百度地图");
        assertEquals("baidumap://map/geocoder?location=22.551373,114.028395", shadowOf(home).getNextStartedActivity().getDataString());

        click(row(list, "深圳市福田区香蜜湖路6号").findViewById(R.id.gps_tv));
        click(front(home), "腾讯地图");
        // Without that app installed, only a toast appears.
        assertEquals("请安装腾讯地图app", toast());
        Intent last = shadowOf(home).getNextStartedActivity();
        // getNextStartedActivity may return null or an unrelated intent; only a qqmap intent fails
        // the check.
        assertFalse(last != null && "qqmap".equals(last.getScheme()));
    }

    @Test
    public void callCustomerAndGoodsList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity home = home();
        View goods = row(list(front(home)), "深圳市南山区南海大道20号");
        click(goods.findViewById(R.id.phone_ll));
        assertTrue(texts(front(home)).contains("是否拨打客户电话？"));
        click(front(home), "呼叫");
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13633334444", call.getDataString());

        // The row shows how many kinds of goods it holds; tapping that line opens the goods list
        // with the customer's name and phone.
        assertTrue(seen(goods).contains("1样商品，请点击查看"));
        click(goods.findViewById(R.id.numbersLl));
        Activity detail = next(home);
        assertEquals(OrderGoodsActivity.class, detail.getClass());
        assertTrue(texts(front(detail)).containsAll(Arrays.asList("王先生", "13633334444", "桶装纯净水")));
    }

    @Test
    public void payDoneOrderFromBalance() {
        Activity home = home();
        click(front(home), "已完成");
        // Uses the first row in the 已完成 tab that shows 已完成.
        View done = row(list(front(home)), "已完成");
        assertTrue(seen(done).contains("支付"));
        click(done.findViewById(R.id.pay_tv));
        click(front(home), "余额支付");
        click(front(home), "确认支付");
        // First an empty password, then the wrong one, 111111, are each refused by toast.
        assertEquals("请输入支付密码", toast());
        type(front(home), "余额支付请输入支付密码", "111111");
        click(front(home), "确认支付");
        assertEquals("支付密码错误", toast());

        click(done.findViewById(R.id.pay_tv));
        click(front(home), "余额支付");
        type(front(home), "余额支付请输入支付密码", PASSWORD);
        click(front(home), "确认支付");
        click(front(home), "我的");
        // The balance, 860.00 in MeTest, reads 710.00 here, 150.00 less, after paying with the
        // right password.
        assertTrue(texts(front(home)).contains("￥ 710.00"));
    }

    /** OrderAdapter's labels and buttons by status, s_status and goods_type; masking; rows reused when scrolling back. */
    @Test
    public void rowsFollowStatusAndTypeAndKeepTheirButtonsWhenReused() {
        Activity home = home();
        click(front(home), "全部");
        ListView list = list(front(home));
        // Two more loads are needed before all 14 rows listed below are present.
        more(list);
        more(list);
        // Each string is a timestamp, then texts the row must show. Each row is located by its
        // first 19 characters, which are the timestamp.
        String[] rows = {"2024-06-01 10:00:00 待支付 1样商品，请点击查看 电话：", "2024-06-01 09:10:00 待预付 接受 拒绝 电话：",
                "2024-06-01 08:30:00 已支付 接受 拒绝 电话：", "2024-05-31 16:20:00 已支付 (电子水票支付) 135****6666（赵阿姨） 接受 拒绝 电话：",
                "2024-05-31 11:00:00 已受理 服务完成 导航 拒绝 电话：", "2024-05-30 10:00:00 已受理 服务完成 导航 拒绝 电话：",
                "2024-05-29 09:00:00 送货中 (线下水票支付) 2样商品，请点击查看 确认送达 导航 拒绝 电话：",
                "2024-05-28 08:00:00 用户未支付 服务完成 导航 电话：", "2024-05-27 15:00:00 已送达 电话：",
                "2024-05-26 09:00:00 已完成 支付", "2024-05-25 10:00:00 已收货 支付", "2024-05-24 14:00:00 已取消",
                "2024-05-23 10:00:00 申请退款", "2024-05-22 09:00:00 已退款"};
        // 电话： is treated like a button: it must show only on rows that list it.
        List<String> actions = Arrays.asList("接受", "拒绝", "服务完成", "确认送达", "导航", "支付", "电话：");
        for (int i = 0; i < 2; i++) {
            for (String row : rows) {
                List<String> expected = Arrays.asList(row.split(" "));
                List<String> seen = seen(row(list, row.substring(0, 19)));
                // subList(2) skips the date and time and requires the rest; the failure message
                // shows what was seen.
                assertTrue(row + seen, seen.containsAll(expected.subList(2, expected.size())));
                for (String action : actions) {
                    // Each action must appear exactly when the expected string names it, so a
                    // button left over from a reused row view fails the check.
                    assertEquals(row + " " + action, expected.contains(action), seen.contains(action));
                }
            }
            // Jumps to the last row and lets the list settle, so the second pass checks the rows
            // again after they have scrolled off and back.
            list.setSelection(list.getCount() - 1);
            settle();
        }
    }
}
