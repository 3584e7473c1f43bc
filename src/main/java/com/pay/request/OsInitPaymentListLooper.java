/*
 * Fetches the payment channel list and stores the accepted channel codes under the key "channels"
 * in the local table. requestHttp keeps the bean in a field because getRequestResult receives only
 * the url, so requestHttp has to run before the fetch reads it. readReadValue parses the reply,
 * filters the codes, replaces any earlier stored row and closes its database manager.
 */
package com.pay.request;

import android.content.Context;

import com.task.bean.BaseBean;
import com.task.db.DBLocalBean;
import com.task.db.DbLocalManager;
import com.task.http.OsHttpCallback;
import com.task.request.OsBaseLooper;
import com.task.util.OsLocalUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付列表请求类
 */
public class OsInitPaymentListLooper extends OsBaseLooper {
    private Context context;
    private BaseBean bean;
    public OsInitPaymentListLooper(Context context) {
        super(context, null);
        this.context = context;
        successCode = 2000;
    }

    @Override
    public void requestHttp(String url, BaseBean bean, OsHttpCallback mHttpCallback) {
        this.bean = bean;
        requestHttpLooper(url, bean, mHttpCallback);
    }

    @Override
    protected String getRequestResult(String url) {
        // An empty result triggers exactly one more attempt, and the second result is returned
        // even if it is also empty.
        String result = request.requestPaymentList(url, bean);
        if(OsLocalUtils.isEmpty(result)){
            result = request.requestPaymentList(url, bean);
        }
        return result;
    }

    @Override
    protected void readReadValue(String json, OsHttpCallback mHttpCallback) {
        try {
            JSONObject object = new JSONObject(json);
            // Without a "channels" field nothing is written, so any list saved earlier stays in
            // place.
            if(!object.has("channels")){
                return;
            }
            JSONArray channels = new JSONArray(object.getString("channels"));
            String channelIds = "";
            if(channels.length()>0){
                for(int i=0;i< channels.length();i++){
                    JSONObject jsonObject = channels.getJSONObject(i);
                    if(jsonObject.has("channel")){
                        String str = jsonObject.getString("channel");
                        // Kept codes are joined with a leading separator, so "S00002" then
                        // "S00003" gives "|S00002|S00003". "S00001" and non-matching values such
                        // as "S1234" are dropped, and a list with no kept codes stores "".
                        if(!"S00001".equals(str)){
                            if(str.matches("S\\d{5}")){
                                channelIds +="|"+str;
                            }
                        }
                    }
                }
            }
            DBLocalBean localBean = new DBLocalBean();
            localBean.setKey("channels");
            localBean.setValue(channelIds);
            DbLocalManager localManager = new DbLocalManager(context);
            // The local table has no unique key, so deleting first leaves a single "channels" row
            // instead of adding a duplicate.
            localManager.deleteByKey(localBean);
            localManager.add(localBean);
            localManager.dbClose();
            OsLocalUtils.logPrint("储值列表数据获取成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
