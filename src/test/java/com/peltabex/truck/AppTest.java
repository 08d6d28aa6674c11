package com.peltabex.truck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.peltabex.truck.activity.LoginActivity;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.util.SaveUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend replacement, started fresh for each test on a free
 * loopback port, and drives it through its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;
    private static final List<Activity> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0, "stubs/backend/seed.json");
        System.setProperty(HttpClient.SERVER, "http://127.0.0.1:" + server.port());
        requests();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Ends the SMS countdown threads of the screens a test opened, which would outlive it, and gives the next test a
     * new event bus: Robolectric never destroys those screens, so they would go on receiving its events.
     */
    @After
    public void stopCountdowns() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        boolean counting = false;
        for (Activity activity : started) {
            for (Field field : activity.getClass().getDeclaredFields()) {
                if (field.getName().matches("num|number") && field.getType() == int.class) {
                    field.setAccessible(true);
                    field.setInt(activity, -1);
                    counting = true;
                }
            }
        }
        started.clear();
        if (counting) {
            Thread.sleep(1100);
        }
    }

    /** The ready driver account of the seed data. */
    public static final String PHONE = "13800000000", PASSWORD = "123456";

    /** Logs in through the login screen, as after agreeing on a first start; returns the screen reached. */
    public static Activity login(String phone, String password) {
        SaveUtils.saveString("xieyi", "1");
        Activity login = start(LoginActivity.class);
        type(front(login), "请输入手机号", phone);
        type(front(login), "请输入密码", password);
        click(front(login), "登录");
        return next(login);
    }

    /** Logs the driver in and closes the update dialog: the orders tab. */
    public static Activity home() {
        Activity home = login(PHONE, PASSWORD);
        click(front(home), "取消");
        return home;
    }

    /** Opens the given entry of "me" for the logged-in driver. */
    public static Activity fromMe(String entry) {
        Activity home = home();
        click(front(home), "我的");
        click(front(home), entry);
        return next(home);
    }

    /** Counts the requests that HttpClient has taken and not yet answered, for idle(). */
    static class Requests extends ThreadPoolExecutor {
        final AtomicInteger pending = new AtomicInteger();

        Requests() {
            super(3, 3, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        }

        @Override
        public void execute(Runnable command) {
            pending.incrementAndGet();
            super.execute(command);
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            pending.decrementAndGet();
        }
    }

    static Requests requests() {
        try {
            Field field = HttpClient.class.getDeclaredField("executor");
            field.setAccessible(true);
            if (!(field.get(HttpClient.getInstance()) instanceof Requests)) {
                field.set(HttpClient.getInstance(), new Requests());
            }
            return (Requests) field.get(HttpClient.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the activity and destroys it before any of its requests is answered, then lets the answers arrive. */
    public static void closeBeforeAnswers(Class<? extends Activity> cls) {
        final CountDownLatch latch = new CountDownLatch(1);
        for (int i = 0; i < 3; i++) {
            requests().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }
        Robolectric.buildActivity(cls).setup().pause().stop().destroy();
        latch.countDown();
        idle();
    }

    /** Lets the main looper run until every request has been answered and its answer delivered. */
    public static void idle() {
        Requests requests = requests();
        try {
            for (int i = 0; i < 1000; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (requests.pending.get() == 0) {
                    shadowOf(Looper.getMainLooper()).idle();
                    if (requests.pending.get() == 0) {
                        return;
                    }
                }
                Thread.sleep(5);
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        started.add(activity);
        idle();
        return activity;
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The front window: the activity's latest popup or dialog while it shows, else the activity. */
    public static View front(Activity activity) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && owner(popup.getContentView().getContext()) == activity) {
            return popup.getContentView();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && owner(dialog.getContext()) == activity
                ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static Context owner(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Clicks the shown view whose text is exactly the given one. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view \"" + text + "\" in " + texts(root));
        }
        click(view);
    }

    /** The shown view that a tap on the given text reaches: the text itself or its nearest clickable parent. */
    public static View find(View root, String text) {
        if (!shown(root)) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            for (View view = root; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
                if (view.isClickable()) {
                    return view;
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View view = find(((ViewGroup) root).getChildAt(i), text);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    /** Shown and, once laid out, on screen (not a ViewPager's page aside). */
    public static boolean shown(View view) {
        return view.isShown() && (view.getWidth() == 0 || view.getGlobalVisibleRect(new Rect()));
    }

    /** Types into the shown field whose hint is the given one. */
    public static void type(View root, String hint, String text) {
        if (root instanceof EditText && shown(root) && hint.equals(String.valueOf(((EditText) root).getHint()))) {
            ((EditText) root).setText(text);
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                type(((ViewGroup) root).getChildAt(i), hint, text);
            }
        }
    }

    /** The texts a user sees in a window, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!shown(view)) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().length() > 0 ? textView.getText().toString()
                    : textView.getHint() == null ? "" : "[" + textView.getHint() + "]";
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The text of the last toast (ToastUtil shows its own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView().findViewById(R.id.toast_notice);
        return text.getText().toString();
    }
}
