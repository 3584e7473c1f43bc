// Stand-in for the Egret launcher (the game engine host is not rebuilt here): no engine and no
// script runtime. Loading and starting the runtime only report their states to the activity's
// progress callback; the game's side calls the registered interfaces by name through
// callFromGame and reads what native code sent it in received.
package org.egret.launcher.egret_android_launcher;

import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeLauncher {
    public int closeLoadingViewAutomatically;
    public int clearGameCache;
    public int logLevel;
    /** Each reply native code sent to the game, as "name:text", oldest first. */
    public final List<String> received = new ArrayList<String>();

    private final NativeActivity activity;
    private final Map<String, INativePlayer.INativeInterface> interfaces =
            new HashMap<String, INativePlayer.INativeInterface>();
    private FrameLayout rootLayout;

    NativeLauncher(NativeActivity activity) {
        this.activity = activity;
    }

    public void initViews(FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    public void loadRuntime(String token) {
        report("loadingRuntime", 0);
        report("loadingGame", 100);
    }

    public void startRuntime(boolean showFPS) {
        report("gameStarted", 100);
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    public void callExternalInterface(String name, String text) {
        Log.d("Egret Launcher", name + ": " + text);
        received.add(name + ":" + text);
    }

    /** The game's side calls the native interface registered under name. */
    public void callFromGame(String name, String message) {
        interfaces.get(name).callback(message);
    }

    private void report(String state, int progress) {
        if (activity.progressCallback != null) {
            activity.progressCallback.onCallback(state, progress);
        }
    }
}
