/*
 * Runs one request off the main thread while delivering its start and its result on the main
 * thread. excute posts a start message, then starts a worker thread that calls requestInThread and
 * posts the reply back through the same main-looper handler.
 */
package com.task.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.task.util.OsLocalUtils;

public abstract class OsAsyncTask {

	private Handler handler;
	
	public OsAsyncTask(){
		handler = new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				// Code 1 marks the start; any other code carries the reply, and an empty or null
				// reply reaches afterRequest as null.
				if(msg.what==1){
					beforeRequest();
				}else{
					if(msg.obj==null||OsLocalUtils.isEmpty(msg.obj.toString())){
						afterRequest(null);
					}else{
						afterRequest(msg.obj.toString());
					}
				}
				
			}
		};
	}
	
	public void excute(){
		// This message is queued before the worker starts, so beforeRequest is handled ahead of
		// the result.
		Message msg = handler.obtainMessage();
		msg.what= 1;
		handler.sendMessage(msg);
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String result = requestInThread();
				Message msg2 = handler.obtainMessage();
				msg2.what = 2;
				msg2.obj = result;
				handler.sendMessage(msg2);
			}
		}).start();
	}
	
	public abstract  String requestInThread();
	
	public abstract void beforeRequest();
	
	public abstract void afterRequest(String resp);
}
