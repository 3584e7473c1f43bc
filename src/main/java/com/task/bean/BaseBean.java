/*
 * Holds the device and game fields shared by request beans. The Activity constructor fills every
 * field from device helpers, while the no-arg constructor leaves all fields null. Most getters
 * URL-encode their value as UTF-8 for use as request parameters and return "" when the value is
 * empty or encoding fails. getMobile and getGameCode return the raw value, and subclasses decide
 * how to persist through saveBean.
 */
package com.task.bean;

import android.app.Activity;
import android.content.Context;

import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 基础请求信息
 */
public abstract class BaseBean {
    private String mobile;
    private String gameCode;
    private String ip;
    private String resolution;
    private String deviceNet;//网络
    private String deviceBrand;//手机品牌
    private String sdkVersion;//SDK版本
    private String deviceType;

    public BaseBean() {
    }
    /**
     * 初始化请求参数
     * @param activity  上下文对象
     */
    public BaseBean(Activity activity) {
        setGameCode(OsLocalUtils.findStringByName(activity,"gameCode"));
        setSdkVersion(OsLocalUtils.getDeviceSdkVersion(activity)+"");
        setIp(OsLocalUtils.getIp(activity));
        setDeviceType(OsLocalUtils.getImei(activity));
        setDeviceBrand(OsLocalUtils.getDeviceName(activity));
        setMobile("android");
        int[] value = OSViewConstant.getScreenBase(activity);
        // Written to the field directly. The first two entries of the screen array are joined with
        // "x", so 1080 and 1920 give "1080x1920".
        this.resolution = value[0] + "x"+value[1];
        setDeviceNet(OsLocalUtils.getNetworkState(activity));
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGameCode() {
        return gameCode;
    }

    /**
     * Package-private, like setIp, so only classes in this package can change these two fields
     * after construction.
     */
    void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getIp() {
        try {
            return OsLocalUtils.isEmpty(ip)?"": URLEncoder.encode(ip,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    void setIp(String ip) {
        this.ip = ip;
    }

    public String getResolution() {
        try {
            return OsLocalUtils.isEmpty(resolution)?"":URLEncoder.encode(resolution,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Setters store raw text and encoding happens only on read, so reading a value twice never
     * double-encodes it.
     */
    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getDeviceNet() {
        try {
            return OsLocalUtils.isEmpty(deviceNet)?"":URLEncoder.encode(deviceNet,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setDeviceNet(String deviceNet) {
        this.deviceNet = deviceNet;
    }

    public String getDeviceBrand() {
        try {
            // Spaces become "+", so a brand such as "Galaxy S" is returned as "Galaxy+S".
            return OsLocalUtils.isEmpty(deviceBrand)?"":URLEncoder.encode(deviceBrand,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getSdkVersion() {
        try {
            return OsLocalUtils.isEmpty(sdkVersion)?"":URLEncoder.encode(sdkVersion,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getDeviceType() {
        try {
            return OsLocalUtils.isEmpty(deviceType)?"":URLEncoder.encode(deviceType,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * 保存数据
     */
    public abstract void saveBean(Context context);

}
