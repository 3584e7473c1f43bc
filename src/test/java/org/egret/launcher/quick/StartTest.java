package org.egret.launcher.quick;

import static org.junit.Assert.assertEquals;

import com.task.db.DbLocalManager;

import org.egret.launcher.egret_android_launcher.NativeCallback;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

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
        appCallback.onCallback("loadingGame", 100);
        assertEquals("[gameStarted]", states.toString());
        Map<String, ?> interfaces = ReflectionHelpers.getField(launcher, "interfaces");
        assertEquals(new TreeSet<>(Arrays.asList("callNative", "isGuestt", "login", "pay", "showBindingView")),
                new TreeSet<>(interfaces.keySet()));

        await(() -> server.activations().size() == 1
                && new DbLocalManager(activity).queryByKey("channels") != null);
        assertEquals("|S00005|S00006", new DbLocalManager(activity).queryByKey("channels").getValue());

        game("callNative", "hello");
        assertEquals("callJS:message from native", lastReply());
    }
}
