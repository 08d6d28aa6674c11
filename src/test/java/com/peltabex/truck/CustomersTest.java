/*
 * Covers the customer-relations screens: the customer list with each customer's orders and
 * coupons, and issuing a coupon. That includes the allowed amount range and an account without the
 * right to issue. Rows are found by customer name through clickInRow. CollectAndStatsTest's text
 * and row helpers read screen fields and the backend's coupons table, so an issued coupon is
 * checked both on screen and as stored.
 */
package com.peltabex.truck;

import static com.peltabex.truck.CollectAndStatsTest.row;
import static com.peltabex.truck.CollectAndStatsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.peltabex.truck.activity.CardAddActivity;

import org.junit.Test;

import java.util.Arrays;

/** Customers, their orders and coupons, issuing a coupon. */
public class CustomersTest extends AppTest {

    /** Taps the given text inside the list row that shows the given customer. */
    static void clickInRow(Activity activity, String customer, String text) {
        ViewGroup list = activity.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only the children currently laid out are searched, so the customer's row must be on
            // screen; the first row containing the name wins.
            if (find(list.getChildAt(i), customer) != null) {
                click(list.getChildAt(i), text);
                return;
            }
        }
        throw new AssertionError("no row of " + customer + " in " + texts(list));
    }

    @Test
    public void customers() throws Exception {
        Activity line = fromMe("客户关系");
        click(front(line), "我的客户");
        Activity people = next(line);
        // The row shows the name, the phone number and two amounts from the seed.
        assertTrue(texts(front(people)).containsAll(Arrays.asList("李女士", "13711112222", "418.00", "10.00")));

        clickInRow(people, "李女士", "查看订单");
        Activity orders = next(people);
        assertEquals("用户订单", text(orders, R.id.m_title_tv));
        assertTrue(texts(front(orders)).contains("李女士"));
        assertFalse(texts(front(orders)).contains("王先生"));

        clickInRow(people, "王先生", "查看优惠券");
        Activity cards = next(people);
        assertTrue(texts(front(cards)).containsAll(Arrays.asList("王先生", "20.00", "未使用")));
        assertFalse(texts(front(cards)).contains("李女士"));

        click(front(line), "发放优惠券");
        Activity add = next(line);
        // min_tv and max_tv bound the amount the open screen accepts, which couponRules checks
        // from both sides.
        assertEquals("30.00元", text(add, R.id.money_tv));
        assertEquals("5.00元", text(add, R.id.min_tv));
        assertEquals("50.00元", text(add, R.id.max_tv));
        clickInRow(add, "李女士", "发放优惠券");
        Activity open = next(add);
        assertEquals("李女士", text(open, R.id.name_tv));
        type(front(open), "请输入发放金额", "20");
        click(front(open), "确定发放");
        assertEquals("优惠劵发放成功", toast());
        // A successful issue closes the amount screen, and the parent's money_tv afterwards reads
        // 50.00.
        assertTrue(open.isFinishing());
        assertEquals("50.00元", text(add, R.id.money_tv));
        // The new coupon is looked up in the backend by its mra_bh value U01; moc_val holds the
        // issued amount with two decimals.
        JsonObject coupon = row(server, "coupons", "mra_bh", "U01");
        assertNotNull(coupon);
        assertEquals("20.00", coupon.get("moc_val").getAsString());
    }

    @Test
    public void couponRules() {
        login(PHONE, PASSWORD);
        Activity add = start(CardAddActivity.class);
        clickInRow(add, "李女士", "发放优惠券");
        Activity open = next(add);
        click(front(open), "确定发放");
        assertEquals("请输入发放的金额", toast());
        // 4.99 and 50.01 sit one cent outside the 5.00 to 50.00 range; each is refused with the
        // same toast, and the screen stays open.
        for (String money : new String[]{"4.99", "50.01"}) {
            type(front(open), "请输入发放金额", money);
            click(front(open), "确定发放");
            assertEquals("请输入发放优惠劵区间金额", toast());
            assertFalse(open.isFinishing());
        }

        // This second account lacks the issuing right: the screen opens with a notice, and
        // confirming it closes the screen.
        login("13900000000", PASSWORD);
        Activity none = start(CardAddActivity.class);
        assertTrue(texts(front(none)).contains("您还没有发放优惠劵权限"));
        click(front(none), "确定");
        assertTrue(none.isFinishing());
    }
}
