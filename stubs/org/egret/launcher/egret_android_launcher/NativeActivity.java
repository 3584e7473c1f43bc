// Stand-in for the Egret launcher's host activity (the game engine host is not rebuilt here): it
// creates the launcher and holds the progress callback that the launcher reports to.
package org.egret.launcher.egret_android_launcher;

import android.app.Activity;
import android.os.Bundle;

public class NativeActivity extends Activity {
    protected NativeLauncher launcher;
    protected NativeCallback progressCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launcher = new NativeLauncher(this);
    }
}
