package com.jalnefen.yaofanli;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnefen.yaofanli.http.ApiClient;
import com.jalnefen.yaofanli.http.ApiService;
import com.jalnefen.yaofanli.http.RxBus;
import com.jalnefen.yaofanli.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import server.ApiServer;

/**
 * Runs each test with the server stand-in on the app's port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        // the app's static event buses outlive a test: events of one test must not reach the screens of the last
        Field bus = RxBus.class.getDeclaredField("sDefault");
        bus.setAccessible(true);
        bus.set(null, new RxBus());
        bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // requests are sent where they are made, so their answers reach the main looper in the order asked
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler io) {
                return Schedulers.immediate();
            }
        });
    }

    @After
    public void stopServer() {
        RxJavaHooks.reset();
        server.stop();
    }

    /**
     * Logs in on the server as the web login does and stores what the web pages leave behind.
     */
    protected static void login(String account, String password) {
        String answer = ApiClient.getInstance().retrofit().create(ApiService.class)
                .login(account, password).toBlocking().first();
        SpUtils.setString("account", account);
        SpUtils.setString("userinfo_cookies", answer.split("\\$")[1]);
    }

    /**
     * Runs the main looper until the condition holds (answers of the server arrive on it).
     */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("condition not reached");
    }

    /**
     * Runs the main looper until the value, read from what the server answered, is the expected one.
     */
    protected static <T> void waitForEquals(T expected, Supplier<T> actual) {
        try {
            waitFor(() -> expected.equals(actual.get()));
        } catch (AssertionError e) {
            assertEquals(expected, actual.get());
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The texts of the visible TextViews under the view, in layout order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * The first visible view under root whose text is the given one.
     */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
