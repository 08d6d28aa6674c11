/*
 * Tests of the profile form a new account meets after login, run on a 1200dp-tall screen with
 * Geocoder shadowed to always answer one city. setup grants location permission, starts the SDK,
 * optionally plants a GPS last-known fix and logs the new account in; located then polls until the
 * service types appear. The tests cover a full save and its reload, choosing province and city by
 * hand when there is no fix, the order of save checks, and logging out.
 */
package com.peltabex.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peltabex.truck.activity.HomeActivity;
import com.peltabex.truck.activity.LoginActivity;
import com.peltabex.truck.activity.PeopleSettingActivity;
import com.peltabex.truck.base.MyApplication;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.SaveUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Profile setup of a new account, on a screen tall enough to show the whole form. */
@Config(shadows = ProfileSetupTest.CityGeocoder.class, qualifiers = "w360dp-h1200dp")
public class ProfileSetupTest extends AppTest {
    /**
     * Phone of an account without a profile; logging it in lands on PeopleSettingActivity rather
     * than home.
     */
    static final String NEW = "13900000000";

    /** Every place on the device lies in 深圳市. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Coordinates and maxResults are ignored: every lookup gets one address whose locality
            // is 深圳市.
            Address address = new Address(Locale.CHINA);
            address.setLocality("深圳市");
            return Collections.singletonList(address);
        }
    }

    /** Logs the new account in (after agreeing, location allowed), with or without a device fix. */
    private static Activity setup(boolean located) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permission, SDK start and the optional fix must all be in place before login opens the
        // settings screen.
        shadowOf(app).grantPermissions(CommentUtil.LOCATION);
        MyApplication.getInstance().initSDK();
        if (located) {
            // Any coordinates serve, since CityGeocoder ignores them.
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(22.54);
            fix.setLongitude(114.06);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        }
        return located(login(NEW, PASSWORD));
    }

    /** Waits for the location report, which comes from its own thread, and the answers it leads to (the types last). */
    private static Activity located(Activity activity) throws InterruptedException {
        // Polls at most 300 times with 10 ms sleeps (about 3 s), idling between sleeps so
        // callbacks posted to the main looper run; on timeout it returns anyway and the caller's
        // assertions fail.
        for (int i = 0; i < 300 && !texts(front(activity)).contains("搬家"); i++) {
            Thread.sleep(10);
            idle();
        }
        return activity;
    }

    private static void assertShows(Activity activity, String... texts) {
        List<String> shown = texts(front(activity));
        // The failure message is the list of shown texts, so a failure reports what was actually
        // on screen.
        assertTrue(shown + "", shown.containsAll(Arrays.asList(texts)));
    }

    @Test
    public void newAccountSetsUpProfileInLocatedCity() throws Exception {
        Activity setting = setup(true);
        assertShows(setting, "深圳市", "罗湖区", "福田区", "南山区", "搬家", "送水", NEW);
        View root = front(setting);
        type(root, "请输入真实姓名", "王师傅");
        type(root, "请输入身份证号", "440301199001011234");
        type(root, "请输入所属门店编号", "SZ002");
        // One service type and one district are picked before saving, the least the save checks
        // accept.
        click(root, "送水");
        click(root, "南山区");
        click(root, "保存");
        assertEquals("保存成功", toast());
        assertTrue(next(setting) instanceof HomeActivity);

        assertShows(located(start(PeopleSettingActivity.class)), "王师傅", "440301199001011234", "SZ002");

        // The user's shopinfo on the server loses its cids field, and the form must still refill
        // name, ID number and shop number.
        CollectAndStatsTest.row(server, "users", "mra_tel", NEW).getAsJsonObject("shopinfo").remove("cids");
        assertShows(located(start(PeopleSettingActivity.class)), "王师傅", "440301199001011234", "SZ002");
    }

    @Test
    public void chosenProvinceAndCityGiveTheirAreas() throws Exception {
        Activity setting = setup(false);
        // Without a fix the screen asks for province and city to be chosen by hand.
        assertEquals("获取定位失败，请选择省市", toast());
        click(setting.findViewById(R.id.city_tv));
        Activity select = next(setting);
        click(front(select), "选择城市");
        // Asking for cities before a province is picked is refused with a toast.
        assertEquals("请先选择省份", toast());
        click(front(select), "选择省份");
        pick(select, "广东省");
        pick(select, "广州市");
        assertTrue(select.isFinishing());
        assertShows(setting, "广州市", "越秀区", "天河区");
        assertFalse(texts(front(setting)).contains("南山区"));
        // The saved login keeps the chosen city's code, not its name.
        assertEquals("440100", SaveUtils.getLogin().mra_city);
    }

    private static void pick(Activity select, String text) {
        ListView list = select.findViewById(R.id.list_view);
        // Only laid-out children are searched, so the row must already be on screen; its adapter
        // position is first visible plus child index, and every row is cast to TextView.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                idle();
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + texts(list));
    }

    @Test
    public void saveNeedsNameAreaAndAKnownShop() throws Exception {
        Activity setting = setup(true);
        View root = front(setting);
        click(root, "保存");
        assertEquals("请输入真实姓名", toast());
        type(root, "请输入真实姓名", "王师傅");
        type(root, "请输入身份证号", "440301199001011234");
        type(root, "请输入所属门店编号", "SZ999");
        click(root, "保存");
        assertEquals("请选择服务类型", toast());
        click(root, "搬家");
        click(root, "福田区");
        // The test expects a second click to clear the district again, so save reports the missing
        // area; the third click selects it once more.
        click(root, "福田区");
        click(root, "保存");
        assertEquals("请选择服务区域", toast());
        click(root, "福田区");
        click(root, "保存");
        // With everything else filled, an unknown shop number is the last check, and no activity
        // may start.
        assertEquals("门店编号不存在", toast());
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void exitLogsOut() throws Exception {
        Activity setting = setup(false);
        click(front(setting), "退出");
        assertNull(SaveUtils.getLogin());
        assertTrue(next(setting) instanceof LoginActivity);
        assertTrue(setting.isFinishing());
    }
}
