package com.peltabex.truck;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.peltabex.truck.net.HttpClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The app's start under Robolectric (its host here): `mvn -q test -Dtest=AppLauncher [-Dtaps="同意,…"]`.
 * Starts the manifest's launcher activity against the backend replacement (one of its own on a free port,
 * or the one -Dtruck.server names), prints the screen it reaches, then takes each step of -Dtaps in turn and
 * prints the screen after each: a text to tap, or hint=text to type into the field with that hint.
 */
public class AppLauncher extends AppTest {

    @Override
    public void startServer() throws Exception {
        if (System.getProperty(HttpClient.SERVER) == null) {
            super.startServer();
        }
    }

    @Override
    public void stopServer() {
        if (server != null) {
            super.stopServer();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.peltabex.truck");
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Activity activity = start((Class<Activity>) Class.forName(launchers.get(0).activityInfo.name));
        print(activity);
        String taps = System.getProperty("taps", "");
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            if (tap.contains("=")) {
                System.out.println("> type into [" + tap.replaceFirst("=", "]: "));
                type(front(activity), tap.substring(0, tap.indexOf('=')), tap.substring(tap.indexOf('=') + 1));
                continue;
            }
            System.out.println("> tap \"" + tap + "\"");
            click(front(activity), tap);
            Activity next = next(activity);
            if (next != null) {
                activity = next;
            }
            print(activity);
        }
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println("  " + texts(front(activity)));
        if (toast() != null) {
            System.out.println("  toast: " + toast());
        }
    }
}
