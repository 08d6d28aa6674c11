/*
 * Exercises the 我的 tab: shop details, the open/paused switch, calling the service line, the avatar
 * upload, each menu entry's target screen, and logout. shop asks the backend's account-info
 * endpoint directly over HTTP to see what the app stored. me grants the given runtime permissions
 * and opens the tab, and image tells which drawable resource an ImageView shows. One test points
 * the app at an unreachable server, to check that the tab works without shop data and that a
 * refresh outliving its activity throws nothing.
 */
package com.peltabex.truck;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltabex.truck.activity.AccountSettingActivity;
import com.peltabex.truck.activity.HomeActivity;
import com.peltabex.truck.activity.LoginActivity;
import com.peltabex.truck.activity.MyMoneyActivity;
import com.peltabex.truck.activity.OrderNumberActivity;
import com.peltabex.truck.activity.OutputMoneyActivity;
import com.peltabex.truck.activity.PayMoneyActivity;
import com.peltabex.truck.activity.PeopleLineActivity;
import com.peltabex.truck.activity.PeopleSettingActivity;
import com.peltabex.truck.net.HttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class MeTest extends AppTest {

    /** The shop the backend holds for the driver. */
    JsonObject shop() throws Exception {
        // Posts userid=1001 as the request body; setDoOutput plus writing to the output stream
        // makes HttpURLConnection send a POST.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/v2/account/info").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write("userid=1001".getBytes(StandardCharsets.UTF_8));
        // The \A delimiter matches only at the start of input, so next returns the whole body as
        // one token.
        String answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("shopinfo");
    }

    static Activity me(String... permissions) {
        // Permissions are granted before the activity starts, so its permission checks see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        Activity home = home();
        click(front(home), "我的");
        return home;
    }

    static int image(Activity activity, int id) {
        // Robolectric records which resource id a drawable was created from, which can be compared
        // with R.drawable values.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void meShowsShopAndSwitchesOpenOrPaused() throws Exception {
        Activity home = me();
        assertTrue(texts(front(home)).containsAll(Arrays.asList("张师傅", "所属门店：福田中心店", "好评率 98%", "0", "14", "￥ 860.00")));
        // select shows while the shop is open and un_select while it is paused; each tap flips
        // both the icon and the backend's online value.
        assertEquals(R.drawable.select, image(home, R.id.switchView));
        click(front(home), "营业状态");
        assertEquals("已修改为暂停接单", toast());
        assertEquals(R.drawable.un_select, image(home, R.id.switchView));
        assertEquals(0, shop().get("online").getAsInt());
        click(front(home), "营业状态");
        assertEquals("已修改为营业中", toast());
        assertEquals(1, shop().get("online").getAsInt());

        // Two taps made before the looper runs end with the shop paused and online at 0, the same
        // result as a single tap from open.
        View open = find(front(home), "营业状态");
        open.performClick();
        open.performClick();
        idle();
        assertEquals("已修改为暂停接单", toast());
        assertEquals(R.drawable.un_select, image(home, R.id.switchView));
        assertEquals(0, shop().get("online").getAsInt());
    }

    /** Before the shop is known (the server can't be reached) the service line is still called; a refresh pulled just before leaving runs no more. */
    @Test
    public void serviceLineAndRefreshWithoutTheShop() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        login(PHONE, PASSWORD);
        // Nothing is expected to listen on port 1 of localhost, so the home screen loads without
        // shop data.
        System.setProperty(HttpClient.SERVER, "http://127.0.0.1:1");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        idle();
        click(front(home), "我的");
        // The service number is still offered and dialled, even though the shop never loaded.
        click(front(home), "联系客服");
        click(front(home), "呼叫");
        assertEquals("tel:4000000000", shadowOf(home).getNextStartedActivity().getDataString());

        View refresh = find(front(home), "联系客服");
        // Walks up from the text to the enclosing SwipeRefreshLayout, so the text must sit inside
        // one.
        while (!(refresh instanceof SwipeRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        OrderListTest.pull(refresh);
        assertTrue(((SwipeRefreshLayout) refresh).isRefreshing());
        // The spinner calls onRefresh as its animation ends, which runs only where the screen is drawn.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Destroys the activity while the refresh's request to port 1 is outstanding, then runs a
        // second of queued looper work; the test passes if nothing throws.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
    }

    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        Activity home = me(Manifest.permission.CAMERA);
        // Tapping the avatar opens the image selector. The test answers it as that activity would,
        // with the path list under select_result.
        click(home.findViewById(R.id.login_img));
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File picture = File.createTempFile("picked", ".png");
        FileOutputStream out = new FileOutputStream(picture);
        // An 8x8 PNG is enough to give a real image file to upload.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath()))));
        idle();
        assertEquals("头像上传成功", toast());
        InputStream logo = new URL(shop().get("logo").getAsString()).openStream();
        // ISO-8859-1 maps each byte to one char and back again, so the downloaded logo is compared
        // byte for byte; decoding it as UTF-8 could alter bytes that form invalid sequences.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), new Scanner(logo, "ISO-8859-1").useDelimiter("\\A").next().getBytes(StandardCharsets.ISO_8859_1));
    }

    @Test
    public void menuOpensScreensCallsServiceAndLogsOut() {
        Activity home = me(Manifest.permission.CALL_PHONE);
        // Pairs each menu label with the activity its tap must start.
        Object[][] menu = {{"账户设置", AccountSettingActivity.class}, {"我的钱包", MyMoneyActivity.class},
                {"提现记录", OutputMoneyActivity.class}, {"拉新付款", PayMoneyActivity.class}, {"订单统计", OrderNumberActivity.class},
                {"客户关系", PeopleLineActivity.class}, {"业务设置", PeopleSettingActivity.class}};
        for (Object[] entry : menu) {
            if (entry[0].equals("订单统计")) {
                View view = home.findViewById(R.id.login_img);
                while (!(view instanceof ScrollView)) {
                    view = (View) view.getParent();
                }
                // From 订单统计 on, the tab stays scrolled to the bottom; ScrollView clamps 10000 to
                // its largest offset.
                view.scrollTo(0, 10000);
            }
            click(front(home), (String) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        click(front(home), "联系客服");
        assertTrue(texts(front(home)).contains("是否拨打客服电话？"));
        click(front(home), "呼叫");
        Intent call = shadowOf(home).getNextStartedActivity();
        // ACTION_CALL dials directly, which is why me was given CALL_PHONE above.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        click(front(home), "退出登录");
        // Logging out opens the login screen and finishes home.
        assertEquals(LoginActivity.class, next(home).getClass());
        assertTrue(home.isFinishing());
    }
}
