/*
 * Runs each test under Robolectric. Before each test it builds a PlatformServer through the
 * overridable newServer, starts it, and sets up MainActivity; after the test it stops the server.
 * The test speaks for the game: game passes a call to the launcher and drains the main looper. The
 * app's replies are read back from the launcher's received list. Started screens are taken from
 * the application's queue of started intents, and views on them are found by text or hint. await
 * covers work that ends on the real threads of the HTTP calls.
 */
package org.egret.launcher.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.login.bean.RegisterBean;
import com.login.fragment.view.OSMainActivity;
import com.task.http.HttpControl;
import com.task.util.Constant;
import com.task.util.OsLocalUtils;

import org.egret.launcher.egret_android_launcher.NativeLauncher;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import platform.PlatformServer;

/** Starts the server stand-in and the app's MainActivity; the test then plays the game's side. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * A new server is built and started before each test and stopped after it, so no server state
     * carries over between tests.
     */
    protected PlatformServer server;
    protected MainActivity activity;
    protected NativeLauncher launcher;
    /** The controller of the activity that start gave last. */
    protected ActivityController<? extends Activity> started;

    @Before
    public void startApp() throws Exception {
        server = newServer();
        server.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // launcher is a private field of MainActivity, so it is read by reflection; its received
        // list is where tests look for the replies sent to the game.
        launcher = ReflectionHelpers.getField(activity, "launcher");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * startApp calls this before start, so a subclass can override it to change how the server
     * answers.
     */
    protected PlatformServer newServer() throws Exception {
        return new PlatformServer();
    }

    protected void game(String name, String message) {
        launcher.callFromGame(name, message);
        // Draining the main looper runs whatever the call posted, so checks right after it see the
        // effects; work on other threads still needs await.
        idle();
    }

    protected String lastReply() {
        // Returns null when nothing has been received yet, so callers compare with equals on a
        // constant or go through String.valueOf.
        return launcher.received.isEmpty() ? null : launcher.received.get(launcher.received.size() - 1);
    }

    /** The game calls login; the SDK's login screen starts. */
    protected OSMainActivity openLogin() {
        game("login", "");
        return start(OSMainActivity.class);
    }

    /** Logs in as a guest through the first screen. */
    protected void guestLogin() {
        click(byText(openLogin(), string("ui_guest_login")));
        // The reply comes only after an HTTP call on another thread, so idle alone is not enough.
        await(() -> String.valueOf(lastReply()).startsWith("loginQGCallBack:"));
    }

    /** Registers an account with password secret01 on the server, as the register screen would. */
    protected void registerOnServer(String name) {
        // Sends the request directly, with no screen involved, so the name already exists before
        // the test's UI flow begins; idCard is passed as null.
        new HttpControl().requestRegister(Constant.URL.getRequestUrlByType(activity, Constant.URL.KEY_INTERFACE_REGISTER),
                new RegisterBean(activity, name, "secret01", "p@mail.com", null));
    }

    /** Starts the activity that the app asked for last, as the system would. */
    protected <T extends Activity> T start(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each launch can be started
        // only once; if nothing was started the intent is null and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Kept so a test can later drive this screen's lifecycle or hand it a new intent.
        started = controller;
        idle();
        return controller.get();
    }

    protected String string(String name) {
        return OsLocalUtils.findStringByName(activity, name);
    }

    protected String stored(String key) {
        return OsLocalUtils.getLocalValue(activity, key);
    }

    /** The shown view whose text starts with text. */
    protected static TextView byText(Activity screen, String text) {
        // Searches depth-first in child order and returns the first match; for example "欢迎"
        // matches a line reading "欢迎，游客 (2s)" by prefix.
        TextView found = find(screen.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    /** Types text into the field whose hint is hint. */
    protected static void type(Activity screen, String hint, String text) {
        // find also matches by text prefix, so a label starting with the hint that comes earlier
        // in the tree would receive the text instead of the field.
        TextView field = find(screen.getWindow().getDecorView(), hint);
        assertNotNull("no field " + hint, field);
        field.setText(text);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // A missing hint becomes the string "null" through String.valueOf, so it never matches
            // a real hint.
            if (tv.getText().toString().startsWith(text) || text.equals(String.valueOf(tv.getHint()))) {
                return tv;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the HTTP calls run on real threads. */
    protected static void await(BooleanSupplier condition) {
        // Allows ten seconds. The deadline is checked only after a failed check, so a condition
        // that becomes true just in time still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check lets callbacks that the HTTP threads posted to the main
            // looper run first.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
