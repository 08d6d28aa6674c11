/*
 * Checks the home screen after login: the update dialog, downloading the package and handing it to
 * the installer, switching tabs, and exiting on a second back press. reseed restarts the backend
 * on an edited copy of the seed file, so a test can change the reported version or whether the
 * update is forced. back sends a full back-key press, down then up.
 */
package com.peltabex.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.peltabex.truck.activity.HomeActivity;
import com.peltabex.truck.net.HttpClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.BackendServer;

public class HomeTest extends AppTest {

    /** Restarts the backend on a seed with the given text replaced. */
    static BackendServer reseed(BackendServer old, String from, String to) throws Exception {
        // Reads the seed from stubs/backend/seed.json on every call, so edits don't pile up: a
        // second reseed starts again from the unedited file.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        // This is a plain text replace; if from does not occur, the backend starts on the
        // unchanged seed.
        Files.write(file.toPath(), seed.replace(from, to).getBytes(StandardCharsets.UTF_8));
        old.stop();
        // Port 0 lets the system pick a free port. The app's server property is therefore pointed
        // at the new port, and callers store the result in server so that helpers reading it reach
        // the new backend.
        BackendServer server = BackendServer.start(0, file.getPath());
        System.setProperty(HttpClient.SERVER, "http://127.0.0.1:" + server.port());
        return server;
    }

    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void homeUpdatesTabsAndLeavesOnSecondBack() throws Exception {
        Activity home = login(PHONE, PASSWORD);
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(texts(front(home)).contains("发现新版本"));
        assertTrue(texts(front(home)).contains("1. 优化订单列表\n2. 修复已知问题"));
        click(front(home), "确定");
        assertEquals("正在下载新版本", toast());
        Intent install = null;
        // Polls up to 500 times, 10 ms apart, for about five seconds. Each round runs the main
        // looper so that the finished download can post its install intent.
        for (int i = 0; i < 500 && install == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(home).getNextStartedActivity();
            if (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
                install = null; // InfoFragment's storage-permission request
            }
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file handed to the installer holds exactly the bytes the backend served for the
        // update.
        assertEquals("stand-in package 1.1.0", new String(Files.readAllBytes(Paths.get(install.getData().getPath())), StandardCharsets.UTF_8));

        assertTrue(texts(front(home)).contains("我的订单"));
        click(front(home), "我的");
        // The 我的 tab replaces the order list, and 订单 brings it back.
        assertTrue(texts(front(home)).contains("所属门店：福田中心店"));
        assertFalse(texts(front(home)).contains("我的订单"));
        click(front(home), "订单");
        assertTrue(texts(front(home)).contains("我的订单"));

        back(home);
        assertEquals("再按一次退出程序", toast());
        // The first back press only warns; the second one finishes the activity.
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateDialogOnlyForNewerVersionAndForcedOneClosesApp() throws Exception {
        // Lowering the backend's versionCode from 2 to 1 means there is no newer version, so no
        // dialog appears.
        server = reseed(server, "\"versionCode\": 2", "\"versionCode\": 1");
        Activity home = login(PHONE, PASSWORD);
        assertFalse(texts(front(home)).contains("发现新版本"));

        // Setting status to 1 marks the update as forced: the dialog has no 取消 button, and backing
        // out of it finishes home.
        server = reseed(server, "\"status\": 0, \"title\"", "\"status\": 1, \"title\"");
        home = start(HomeActivity.class);
        assertTrue(texts(front(home)).contains("发现新版本"));
        assertNull(find(front(home), "取消"));
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertTrue(home.isFinishing());
    }
}
