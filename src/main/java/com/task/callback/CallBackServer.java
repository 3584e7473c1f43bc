/*
 * Keeps the login, bind, pay and pay-view-close listeners in one map, so any code can register or
 * fetch them through the shared instance returned by getInstance. Each setter replaces the
 * listener stored under its key. Each getter casts the stored value back, or returns null if that
 * setter was never called.
 */
package com.task.callback;

import com.login.callback.OsBindListener;
import com.login.callback.OsLoginListener;
import com.pay.callback.OsPayCallback;
import com.pay.callback.OsPayViewClose;

import java.util.HashMap;
import java.util.Map;

/**
 * 回调类管理服务器
 */
public class CallBackServer {
    private final String LOGIN_LISTENER = "loginListener";//登录
    private final String BIND_LISTENER = "bindListener";//绑定
    private final String PAY_LISTENER = "payListener";//充值
    private final String PAY_VIEWCLOSE = "payViewClose";
    /**
     * Created when the class loads. The public constructor still allows other instances, and their
     * maps are separate from this one.
     */
    private static final CallBackServer server = new CallBackServer();
    /**
     * A plain HashMap with no locking, reached by every caller of the shared instance.
     */
    private Map<String,Object> map;
    public CallBackServer() {
        map = new HashMap<String, Object>();
    }
    public static CallBackServer getInstance(){
        return server;
    }

    public void setOnLoginListener(OsLoginListener loginListener) {
        map.put(LOGIN_LISTENER,loginListener);
    }
    public OsLoginListener getOnLoginListener(){
        // Storing null through a setter also ends in null here, so a null listener and an unset
        // one look the same to callers.
        if(map.containsKey(LOGIN_LISTENER)){
            return (OsLoginListener) map.get(LOGIN_LISTENER);
        }
        return null;
    }

    public void setOnBindListener(OsBindListener onBindListener) {
        map.put(BIND_LISTENER,onBindListener);
    }
    public OsBindListener getOnBindListener(){
        if(map.containsKey(BIND_LISTENER)){
            return (OsBindListener) map.get(BIND_LISTENER);
        }
        return null;
    }

    public void setOnPayCallback(OsPayCallback payListener) {
        map.put(PAY_LISTENER,payListener);
    }
    public OsPayCallback getOnPayListener(){
        if(map.containsKey(PAY_LISTENER)){
            return (OsPayCallback) map.get(PAY_LISTENER);
        }
        return null;
    }

    public void setPayCloseView(OsPayViewClose payViewClose) {
        map.put(PAY_VIEWCLOSE,payViewClose);
    }
    public OsPayViewClose getPayCloseView(){
        if(map.containsKey(PAY_VIEWCLOSE)){
            return (OsPayViewClose) map.get(PAY_VIEWCLOSE);
        }
        return null;
    }

}
