/*
 * Sets up crash reporting when the process starts. Reports are tagged with the game code as their
 * channel and use the app id, both read by name from local string resources; an Exception is
 * printed and startup goes on.
 */
package com.template;

import android.app.Application;

import com.task.util.OsLocalUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class OsApplication extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        try{
            CrashReport.initCrashReport(getApplicationContext());

            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
            strategy.setAppChannel(OsLocalUtils.findStringByName(this, "gameCode"));
            CrashReport.initCrashReport(getApplicationContext(),
                    OsLocalUtils.findStringByName(this, "bugcatch_appid"), true,
                    strategy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    };
}
