/*
 * Hosts the Egret native launcher: it builds the view, registers the native interfaces the game
 * script can call, and tracks load progress to start the runtime. It then starts the shared SDK.
 * Loading goes loadRuntime, then the "loadingGame" state, then startRuntime; each time a runtime
 * load fails it is tried again a second later.
 */
package org.egret.launcher.quick;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.template.OSdk;

import org.egret.launcher.egret_android_launcher.NativeActivity;
import org.egret.launcher.egret_android_launcher.NativeCallback;
import org.egret.runtime.launcherInterface.INativePlayer;

public class MainActivity extends NativeActivity {
    private final String token = "YOUR_EGRET_TOKEN";
    private final boolean showFPS = true;
    private FrameLayout rootLayout = null;
    private Handler handler =  new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        rootLayout = (FrameLayout) findViewById(R.id.rootLayout);
        // The launcher needs its container view before anything loads, so the layout is set and
        // looked up first.
        launcher.initViews(rootLayout);


        // Registered before loadRuntime below, so the interfaces are already in place once the
        // game runs.
        setExternalInterfaces();

        launcher.closeLoadingViewAutomatically = 1;
        launcher.clearGameCache = 0;
        launcher.logLevel = 2;

        // Set before loadRuntime so no state is missed. The runtime starts only on "loadingGame",
        // and "loadRuntimeFailed" loads it again a second later.
        progressCallback = new NativeCallback() {
            @Override
            public void onCallback(String state, int progress) {
                switch (state) {
                    case "loadingRuntime":
                        break;
                    case "loadingGame":
                        launcher.startRuntime(showFPS);
                        break;
                    case "gameStarted":
                        break;
                    case "loadRuntimeFailed":
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                launcher.loadRuntime(token);
                            }
                        }, 1000);
                        break;
                    default:
                        break;
                }
            }
        };

        launcher.loadRuntime(token);
        OSdk.getInstant().onCreate(this, savedInstanceState);
    }

    private void setExternalInterfaces() {
        // Logs each message from the game and replies through "callJS" with fixed text.
        launcher.setExternalInterface("callNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("Egret Launcher", message);
                launcher.callExternalInterface("callJS", "message from native");
            }
        });

        // The constructor registers the login, binding, guest and pay interfaces on the launcher.
        // The object stays reachable only through those registered callbacks, which capture it.
        new QYSDKCallObject(this, launcher);

    }
}
