package org.egret.launcher.quick;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.egret.launcher.egret_android_launcher.NativeLauncher;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import platform.PlatformServer;

/** Starts the server stand-in and the app's MainActivity; the test then plays the game's side. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected PlatformServer server;
    protected MainActivity activity;
    protected NativeLauncher launcher;

    @Before
    public void startApp() throws Exception {
        server = newServer();
        server.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        launcher = ReflectionHelpers.getField(activity, "launcher");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected PlatformServer newServer() throws Exception {
        return new PlatformServer();
    }

    protected void game(String name, String message) {
        launcher.callFromGame(name, message);
        idle();
    }

    protected String lastReply() {
        return launcher.received.isEmpty() ? null : launcher.received.get(launcher.received.size() - 1);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the HTTP calls run on real threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
