package org.egret.launcher.quick;

final public class BuildConfig {
    final public static String APPLICATION_ID = "com.jpgr1.xj190122hb";

    final public static String BUILD_TYPE = "release";

    final public static String FLAVOR = "hykb";

    final public static int VERSION_CODE = 20;

    final public static String VERSION_NAME = "1.20";

    final public static boolean DEBUG = false;
}
