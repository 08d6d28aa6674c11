/*
 * Robolectric tests of the order lists on the home screen, the search screen and a single
 * customer's order screen, driven through real views. Static helpers find the first shown ListView
 * by a depth-first walk of the view tree, scroll it with setSelection, fake a pull-down drag with
 * raw touch events, and collect the texts of visible views. settle advances the paused main looper
 * by 50 ms before idling, so layout passes and the server replies they trigger land before the
 * next assertion. The asserted row counts depend on the orders seeded in the test server, and they
 * check that paging appends, refresh replaces, and the last page stops requests.
 */
package com.peltabex.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peltabex.truck.activity.HomeActivity;
import com.peltabex.truck.activity.OrderListActivity;
import com.peltabex.truck.activity.SearchActivity;
import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.net.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class OrderListTest extends AppTest {

    /** The shown list of a window. */
    static ListView list(View root) {
        // A ListView that fails the shown check is not returned, so when several tab pages hold
        // lists, the first shown one in depth-first order wins.
        if (root instanceof ListView && shown(root)) {
            return (ListView) root;
        }
        // The instanceof test is part of the loop condition, so a plain View runs no iterations
        // and the search returns null for that branch.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView list = list(((ViewGroup) root).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Scrolls the list's last row into view. */
    static void more(ListView list) {
        // Selecting position getCount()-1 brings the last row into view; the tests expect reaching
        // the end to fetch the next page, and settle lets that reply arrive.
        list.setSelection(list.getCount() - 1);
        settle();
    }

    /** Lets the list lay out its rows (a frame) and the answers that brings arrive. */
    static void settle() {
        // idleFor moves the paused looper's clock forward 50 ms and runs messages due in that
        // span, including delayed ones; idle then drains whatever those posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        idle();
    }

    /** Pulls the list's refresh layout down at the list's top. */
    static void pull(ListView list) {
        // The drag only counts as a pull when the list sits at its top, so row 0 is selected and
        // laid out first; the list's direct parent is taken to be the refresh layout.
        list.setSelection(0);
        idle();
        pull((View) list.getParent());
    }

    /** Pulls a refresh layout down. */
    static void pull(View layout) {
        // All events share one timestamp: a down at y=20, eight moves from 100 to 800 in steps of
        // 100, and an up at 800, so the layout sees a 780 px downward drag before release.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 100; y <= 800; y += 100) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        settle();
    }

    /** Scrolls to the first row showing the given text and returns that row, or null. */
    static View row(ListView list, String text) {
        // Rows are only built when on screen, so each position is selected and laid out in turn;
        // getChildAt needs position minus first visible, e.g. position 7 with first visible 3 is
        // child 4.
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            settle();
            View row = list.getChildAt(i - list.getFirstVisiblePosition());
            if (seen(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** The texts of a row's visible views, scrolled off or not. */
    static List<String> seen(View view) {
        List<String> texts = new ArrayList<>();
        // Only the view's own visibility is checked; a GONE or INVISIBLE view adds nothing and its
        // subtree is not walked.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty TextViews are skipped, and a view's own text comes before its descendants' texts
        // (pre-order).
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(seen(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void listsPageRefreshAndSwitch() {
        Activity home = home();
        ListView list = list(front(home));
        // The first page is expected to hold 5 orders, a second page brings 10, and a pull must
        // drop back to 5, proving refresh replaces rather than appends.
        assertEquals(5, list.getCount());
        assertTrue(seen(row(list, "待支付")).contains("136****4444（王先生）"));
        more(list);
        assertEquals(10, list.getCount());
        assertTrue(seen(row(list, "申请退款")).contains("深圳市罗湖区东门中路2号"));
        pull(list);
        assertEquals(5, list.getCount());

        // Switching tab swaps the shown list, so it is looked up again from the view tree; the row
        // calls scroll through the tab so each of those statuses must be found.
        click(front(home), "已完成");
        list = list(front(home));
        assertEquals(4, list.getCount());
        row(list, "已收货");
        row(list, "已退款");

        click(front(home), "全部");
        list = list(front(home));
        assertEquals(5, list.getCount());
        assertTrue(seen(row(list, "待预付")).contains("接受"));

        // A sticky event posted before the activity starts is still delivered when its subscriber
        // registers; the test expects it to open the second order tab with 4 rows.
        EventBus.getDefault().postSticky(new EventBean<>("onSelect", "2"));
        home = start(HomeActivity.class);
        click(front(home), "取消");
        assertEquals(4, list(front(home)).getCount());
        assertTrue(((RadioButton) home.findViewById(R.id.order_rb2)).isChecked());
    }

    @Test
    public void loadMoreOnlyBeforeLastPage() throws Exception {
        Activity home = home();
        click(front(home), "全部");
        ListView list = list(front(home));
        more(list);
        more(list);
        assertEquals(14, list.getCount());
        // The request count is noted once all 14 rows are loaded; scrolling back to 0 makes the
        // next more() a fresh reach of the end, which must start no request.
        long asked = requests().getTaskCount();
        list.setSelection(0);
        settle();
        more(list);
        assertEquals(asked, requests().getTaskCount());
        assertEquals(14, list.getCount());

        click(front(home), "已完成");
        list = list(front(home));
        // The finished tab holds 4 rows, and the test expects that short first page to count as
        // the last, so reaching its end adds no request either.
        asked = requests().getTaskCount();
        more(list);
        assertEquals(asked, requests().getTaskCount());
    }

    @Test
    public void emptyAndErrorStatesWithRetry() {
        login(PHONE, PASSWORD);
        String serverAddress = System.getProperty(HttpClient.SERVER);
        // Pointing the server property at a closed local port makes every request fail; the real
        // address has to be put back before the retry or the retry would fail too.
        System.setProperty(HttpClient.SERVER, "http://127.0.0.1:1");
        Activity home = start(HomeActivity.class);
        assertTrue(texts(front(home)).contains("加载失败，点击重试"));
        System.setProperty(HttpClient.SERVER, serverAddress);
        click(front(home), "加载失败，点击重试");
        assertFalse(texts(front(home)).contains("加载失败，点击重试"));
        assertEquals(5, list(front(home)).getCount());

        System.setProperty(HttpClient.SERVER, "http://127.0.0.1:1");
        // A failed pull-to-refresh must also replace the list with the retry prompt.
        pull(list(front(home)));
        assertTrue(texts(front(home)).contains("加载失败，点击重试"));
        System.setProperty(HttpClient.SERVER, serverAddress);
        click(front(home), "加载失败，点击重试");
        assertEquals(5, list(front(home)).getCount());
        click(front(home), "全部");
        assertEquals(5, list(front(home)).getCount());

        // This second account has no orders, so its list must show the empty-state text.
        login("13900000000", PASSWORD);
        Activity empty = start(HomeActivity.class);
        click(front(empty), "取消");
        assertTrue(texts(front(empty)).contains("暂无数据"));
    }

    /** Answers that arrive after the lists' screen is gone change nothing. */
    @Test
    public void answersAfterHomeIsGone() {
        login(PHONE, PASSWORD);
        closeBeforeAnswers(HomeActivity.class);
    }

    @Test
    public void searchOrdersByPhone() {
        Activity home = home();
        click(front(home), "搜索");
        Activity search = next(home);
        assertEquals(SearchActivity.class, search.getClass());
        click(front(search), "搜索");
        assertEquals("请输入手机号", toast());
        type(front(search), "请输入客户手机号", "1363");
        EditText phone = search.findViewById(R.id.phone_et);
        // onCreateInputConnection fills the EditorInfo with the field's imeOptions; masking with
        // IME_MASK_ACTION gives the action id the keyboard's enter key sends, so the search runs
        // as if typed from the keyboard.
        EditorInfo keyboard = new EditorInfo();
        phone.onCreateInputConnection(keyboard);
        phone.onEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        idle();
        ListView list = list(front(search));
        assertEquals(5, list.getCount());
        // Each of the five results is scrolled into view and must show the customer matched by the
        // typed digits.
        for (int i = 0; i < 5; i++) {
            list.setSelection(i);
            settle();
            assertTrue(seen(list.getChildAt(i - list.getFirstVisiblePosition())).contains("王先生"));
        }
        // A number with no orders, searched with the button this time, must empty the same list to
        // zero rows and show the empty-state text.
        type(front(search), "请输入客户手机号", "13999999999");
        click(front(search), "搜索");
        assertEquals(0, list.getCount());
        assertTrue(texts(front(search)).contains("暂无数据"));
    }

    /** A customer's orders reload page 1 once on refresh (U02's orders moved to U01 make two pages). */
    @Test
    public void customerOrdersRefreshShowsFirstPageOnce() throws Exception {
        server = HomeTest.reseed(server, "\"userid\": \"1001\", \"mra_bh\": \"U02\"", "\"userid\": \"1001\", \"mra_bh\": \"U01\"");
        login(PHONE, PASSWORD);
        Activity orders = start(OrderListActivity.class, new Intent().putExtra("mra_bh", "U01"));
        ListView list = list(front(orders));
        assertEquals(5, list.getCount());
        more(list);
        assertEquals(10, list.getCount());
        // After a second page is loaded, a pull must leave exactly 5 rows, not 10 or 15, so page 1
        // is loaded once.
        pull(list);
        assertEquals(5, list.getCount());
    }
}
