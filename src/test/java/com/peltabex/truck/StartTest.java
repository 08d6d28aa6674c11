/*
 * Tests of the start screen and the login screen. On first start the agreement screen's links open
 * bundled HTML pages; agreeing stores the xieyi flag, sets LocationClient's privacy flag and opens
 * login, while refusing finishes with nothing stored. Later starts route by the saved account: a
 * full profile goes to home, a new account to the profile screen with an exit flag, a password the
 * server refuses to login. Login tests cover the password visibility toggle, remembering the typed
 * values, the token sent with the device ID, and the order of field checks.
 */
package com.peltabex.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.EditText;

import com.baidu.location.LocationClient;
import com.peltabex.truck.activity.HomeActivity;
import com.peltabex.truck.activity.LoginActivity;
import com.peltabex.truck.activity.PeopleSettingActivity;
import com.peltabex.truck.activity.StartAppActivity;
import com.peltabex.truck.activity.XieyiUserActivity;
import com.peltabex.truck.activity.YinsiActivity;
import com.peltabex.truck.util.SaveUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** First start, later starts, log in. */
public class StartTest extends AppTest {

    @Test
    public void firstStartAgreementLinksAndAgree() throws Exception {
        // LocationClient's static agreePrivacy is forced to false by reflection, so reading true
        // after agreeing can only come from the agree path.
        Field agreed = LocationClient.class.getDeclaredField("agreePrivacy");
        agreed.setAccessible(true);
        agreed.set(null, false);
        StartAppActivity start = start(StartAppActivity.class);
        click(front(start), "《用户协议》");
        // assertPage checks the opened class and the URL its WebView last loaded, which the
        // Robolectric shadow records.
        assertPage(next(start), XieyiUserActivity.class, "file:///android_asset/xieyi.html");
        click(front(start), "《隐私政策》");
        assertPage(next(start), YinsiActivity.class, "file:///android_asset/yinsi.html");
        // Opening either link must leave the start screen open.
        assertFalse(start.isFinishing());

        click(front(start), "同意");
        assertEquals("1", SaveUtils.getString("xieyi"));
        assertTrue("initSDK called", (Boolean) agreed.get(null));
        assertTrue(next(start) instanceof LoginActivity);
        assertTrue(start.isFinishing());
    }

    private static void assertPage(Activity page, Class<?> cls, String url) {
        assertEquals(cls, page.getClass());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void firstStartDisagreeClosesTheApp() {
        StartAppActivity start = start(StartAppActivity.class);
        // Refusing closes the start screen without opening anything or storing the flag.
        click(front(start), "不同意");
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertNull(SaveUtils.getString("xieyi"));
    }

    @Test
    public void laterStartLogsInWithSavedAccount() {
        login(PHONE, PASSWORD);
        StartAppActivity start = start(StartAppActivity.class);
        assertFalse(texts(front(start)).contains("同意"));
        assertEquals(HomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void laterStartRoutesNewAccountToProfileAndRefusalToLogin() {
        login("13900000000", PASSWORD);
        StartAppActivity start = start(StartAppActivity.class);
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(PeopleSettingActivity.class.getName(), intent.getComponent().getClassName());
        // The profile screen gets exit=true, and the login path opens it with an exit button
        // shown.
        assertTrue(intent.getBooleanExtra("exit", false));

        // With the saved password no longer matching, the automatic login is refused and the start
        // screen sends the user to login.
        SaveUtils.saveString("password", "654321");
        start = start(StartAppActivity.class);
        assertTrue(next(start) instanceof LoginActivity);
        assertTrue(start.isFinishing());
    }

    @Test
    public void loginRemembersPhoneAndPasswordAndOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A known device ID, readable once the permission is granted, lets the token stored on the
        // server be checked after login; the expected token ends with this ID.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Activity login = start(LoginActivity.class);
        EditText password = login.findViewById(R.id.password_et);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each tap on the toggle flips the password field between masked and plain text.
        click(front(login), "显示");
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(front(login), "显示");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(front(login), "请输入手机号", PHONE);
        type(front(login), "请输入密码", PASSWORD);
        click(front(login), "登录");
        assertTrue(next(login) instanceof HomeActivity);
        assertTrue(login.isFinishing());
        // A fresh login screen must show both the phone and the password typed before.
        assertTrue(texts(front(start(LoginActivity.class))).containsAll(java.util.Arrays.asList(PHONE, PASSWORD)));
        assertEquals("aimei860000000000001", CollectAndStatsTest.row(server, "users", "mra_tel", PHONE).get("token").getAsString());
    }

    @Test
    public void loginEmptyFieldsRefusalAndNewAccount() {
        Activity login = start(LoginActivity.class);
        // Checks run in order: phone first, then password, then the server's refusal, which must
        // leave no saved login.
        click(front(login), "登录");
        assertEquals("请输入手机号", toast());
        type(front(login), "请输入手机号", PHONE);
        click(front(login), "登录");
        assertEquals("请输入密码", toast());
        type(front(login), "请输入密码", "000000");
        click(front(login), "登录");
        assertEquals("账号或密码错误", toast());
        assertFalse(login.isFinishing());
        assertNull(SaveUtils.getLogin());

        Activity setting = login("13900000000", PASSWORD);
        assertTrue(setting instanceof PeopleSettingActivity);
        assertTrue(texts(front(setting)).contains("退出"));
    }
}
