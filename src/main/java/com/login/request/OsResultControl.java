/*
 * Stores login results and forwards login and bind completions to the listeners held by
 * CallBackServer. loginFinish and bindFinish only post messages to a handler bound to the main
 * looper, so they can be called from any thread while the listeners run on the main thread.
 * Message code 1 carries the LoginParameters in a bundle; code 2 carries nothing.
 */
package com.login.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.login.callback.OsBindListener;
import com.login.callback.OsLoginListener;
import com.task.bean.LoginParameters;
import com.task.callback.CallBackServer;
import com.task.util.OsLocalUtils;

public class OsResultControl {

    private Context context;

    public OsResultControl(Context context){
        this.context=context;
    }

    /**
     * 保存登录数据
     * @param loginParamter
     */
    protected void saveLoginParamter(LoginParameters loginParamter){
        OsLocalUtils.saveUser(context,loginParamter);
    }

    /**
     * 登录通知到主界面回调给客户
     * @param loginParamter
     */
    protected void loginFinish(LoginParameters loginParamter){
        if(mainHandler!=null){
            Message message = mainHandler.obtainMessage();
            message.what=1;
            Bundle bundle=new Bundle();
            // The parameters travel as a Serializable under the key that handleMessage reads back,
            // so the two key strings must match.
            bundle.putSerializable("loginParamter",loginParamter);
            message.setData(bundle);
            mainHandler.sendMessage(message);
        }

    }

    /**
     * 绑定完成通知到主界面回调给客户
     */
    protected void bindFinish(){
        if(mainHandler!=null){
            Message message = mainHandler.obtainMessage();
            message.what=2;
            mainHandler.sendMessage(message);
        }
    }

    /**
     * Created with each instance on the main looper. The listener is looked up when the message is
     * handled, so the one registered last receives it, and nothing happens if none is registered.
     */
    Handler mainHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){//登录完成
                Bundle bundle=msg.getData();
                if(bundle!=null){
                    LoginParameters loginParameters=(LoginParameters) bundle.getSerializable("loginParamter");
                    OsLoginListener onLoginListener= CallBackServer.getInstance().getOnLoginListener();
                    if(onLoginListener!=null){
                        onLoginListener.onFinishLoginProcess(loginParameters);
                    }
                }
            }else if(msg.what==2){//绑定完成
                OsBindListener onBindListener= CallBackServer.getInstance().getOnBindListener();
                if(onBindListener!=null){
                    onBindListener.bindSuccess();
                }
            }

        }
    };
}
