/*
 * Sends HTTP requests with HttpURLConnection and returns the reply body as a string. It returns
 * null when the call fails or does not answer with status 200. httpRequestJSON posts a JSON text
 * body, while requestGet appends a bean's device fields to the query string and sends a GET. Both
 * read the whole reply into memory and decode it with the platform default charset.
 */
package com.task.http;

import com.task.bean.BaseBean;
import com.task.util.OsLocalUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class OsHttpRequest {

	public static String httpRequestJSON(String route, String request) {
		// the request body may carry passwords, so only the route is logged
		OsLocalUtils.logPrint(route);
		// An empty route or empty body skips the network and returns null.
		if (!OsLocalUtils.isEmpty(route)) {
			if (!OsLocalUtils.isEmpty(request)) {
				HttpURLConnection connection = null;
				try {
					URL url = new URL(route);
					connection = (HttpURLConnection) url.openConnection();
					connection.setDoOutput(true);
					connection.setDoInput(true);
					connection.setRequestMethod("POST");
					connection.setRequestProperty("Content-Type", "application/json");
					connection.setRequestProperty("Accept", "application/json");
					// Only the connect step gets a 10 second limit; no read timeout is set here.
					connection.setConnectTimeout(10000);
					connection.connect();
					// The writer encodes the body with the platform default charset.
					OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
					writer.write(request);
					writer.flush();
					// Reading the response code sends the request and waits for the status line.
					int response = connection.getResponseCode();
					OsLocalUtils.logPrint(response+""); 
					writer.close();
					// Any status other than 200, including other 2xx codes, yields null without
					// reading the body.
					if (response == HttpURLConnection.HTTP_OK) {
						InputStream input = connection.getInputStream();
						BufferedInputStream in = new BufferedInputStream(input);
						ByteArrayOutputStream outData = new ByteArrayOutputStream();
						byte[] buffer = new byte[2048];
						int size = 0;
						// Copies up to 2048 bytes at a time until the end of the stream.
						while ((size = in.read(buffer, 0, buffer.length)) != -1) {
							outData.write(buffer, 0, size);  
						}                                      
						String result = new String(outData.toByteArray());
						outData.close();
						in.close();
						return result;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Also releases the writer and the reply stream when an exception skipped them.
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}
		return null;
	}
	

	public static String requestGet(String route,BaseBean bases) throws UnsupportedEncodingException{
		if(bases!=null){
			if(route.contains("?")){
				if(!route.endsWith("?")&&!route.endsWith("&")){
					route +="&";
				}
			}else{
				route +="?";
			}
			// Only device_brand is URL-encoded, and a null brand makes encode throw before any
			// connection is opened.
			route+="gamecode="+bases.getGameCode()+"&device_type="+bases.getDeviceType()+
					"&device_brand="+URLEncoder.encode(bases.getDeviceBrand(),"utf-8")+"&sdk_version="+bases.getSdkVersion()+
					"&device_resolution="+bases.getResolution()+"&device_net="+bases.getDeviceNet()+
					"&modelType=android";
		}
		OsLocalUtils.logPrint(route);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(route).openConnection();
			conn.setDoInput(true);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Accept", "*/*");
			conn.setConnectTimeout(10000);
			conn.connect();
			
			int respcode = conn.getResponseCode();
			OsLocalUtils.logPrint(respcode+"");
			if(respcode==HttpURLConnection.HTTP_OK){
				InputStream inps = conn.getInputStream();
				BufferedInputStream bin = new BufferedInputStream(inps);
				ByteArrayOutputStream outData = new ByteArrayOutputStream();
				byte[] buffer = new byte[2048];
				int size = 0;
				while((size=bin.read(buffer, 0, buffer.length))!=-1){
					outData.write(buffer, 0, size);
				}
				String result = new String(outData.toByteArray());
				outData.close();
				bin.close();
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		
		return null;
	}
	
	
}
