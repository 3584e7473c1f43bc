// Stand-in for the Egret runtime's player interface (the game engine host is not rebuilt here):
// only the nested interface through which the game calls native code by name.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
