/*
 * Starts the app's activity against the launcher stubs and the platform server stub and checks
 * start-up. The first test takes the app's own progress callback, puts a recording one in its
 * place, and drives the app's callback by hand. It then checks the registered interfaces, the
 * activation and the stored channel list, and a callNative reply. The second test changes the
 * stored channel list and starts a new MainActivity to see the list written again.
 */
package org.egret.launcher.quick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.task.db.DBLocalBean;
import com.task.db.DbLocalManager;

import org.egret.launcher.egret_android_launcher.NativeCallback;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** J1 and J2: the app starts the game, reaches the server, and answers callNative. */
public class StartTest extends AppTestBase {

    @Test
    public void startsTheGameAndAnswersCallNative() {
        // The app's own progress callback starts the runtime once the game is loading.
        NativeCallback appCallback = ReflectionHelpers.getField(activity, "progressCallback");
        List<String> states = new ArrayList<>();
        ReflectionHelpers.setField(activity, "progressCallback",
                (NativeCallback) (state, progress) -> states.add(state));
        // The stub's startRuntime only reports "gameStarted", so exactly one entry shows that the
        // app started the runtime once on "loadingGame".
        appCallback.onCallback("loadingGame", 100);
        assertEquals("[gameStarted]", states.toString());
        // A failed load is tried again a second later.
        appCallback.onCallback("loadRuntimeFailed", 0);
        // The retry is posted with a delay on the main looper, and idleFor advances the clock by
        // one second and runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The retried loadRuntime makes the stub report "loadingRuntime" and then "loadingGame".
        // The recorder does not pass these on to the app, so no second "gameStarted" follows.
        assertEquals("[gameStarted, loadingRuntime, loadingGame]", states.toString());
        // The keys are compared as sorted sets, so the order in which the app registers its
        // interfaces does not matter.
        Map<String, ?> interfaces = ReflectionHelpers.getField(launcher, "interfaces");
        assertEquals(new TreeSet<>(Arrays.asList("callNative", "isGuestt", "login", "pay", "showBindingView")),
                new TreeSet<>(interfaces.keySet()));

        await(() -> server.activations().size() == 1
                && new DbLocalManager(activity).queryByKey("channels") != null);
        // The server stub lists channels S00005 and S00006, and the app stores each one with a
        // leading "|".
        assertEquals("|S00005|S00006", new DbLocalManager(activity).queryByKey("channels").getValue());

        game("callNative", "hello");
        // This is the stub launcher's "name:text" form, so the app answered through callJS with
        // "message from native".
        assertEquals("callJS:message from native", lastReply());
    }

    @Test
    public void aLaterStartStoresTheChannelListAnew() {
        // The first start stores the list first, and then it is cut to "|S00006".
        DbLocalManager store = new DbLocalManager(activity);
        await(() -> store.queryByKey("channels") != null);
        DBLocalBean row = store.queryByKey("channels");
        row.setValue("|S00006");
        store.updateValue(row);

        // setup() runs a second MainActivity through its start-up. The list must come back in
        // full, so a stored list is replaced and not kept as it is.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> "|S00005|S00006".equals(store.queryByKey("channels").getValue()));
    }
}
