/*
 * Collects static device and storage helpers: a device id and network type probe, a Base64-encoded
 * key/value store on the local database table, resource id lookups by name, and the saved login
 * session. Values written with saveLocalValue must be read back through getLocalValue, which
 * applies the same key encoding; getUUId and the session methods are built on that pair. Each
 * store call opens its own DbLocalManager and closes it before returning normally.
 */
package com.task.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import com.task.bean.LoginParameters;
import com.task.db.DBLocalBean;
import com.task.db.DbLocalManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

@SuppressWarnings("deprecation")
public class OsLocalUtils {

    /**
     * getIpAddress holds the first address byte lowest, so each shift takes the next part:
     * 0x04030201 becomes 1.2.3.4.
     */
    public static String getIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int i = wifiInfo.getIpAddress();
        return String.format("%d.%d.%d.%d", (i & 0xff), (i >> 8 & 0xff), (i >> 16 & 0xff), (i >> 24 & 0xff));
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // With no context, a new random UUID with _1 appended is returned on each call and nothing
        // is stored.
        if (context == null) {
            String uuid = UUID.randomUUID().toString() + "_1";
            return uuid;
        }
        String str = null;
        // Any Exception or Error from the telephony lookup, such as a missing permission, is
        // swallowed so the fallback below runs.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            str = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        if (str == null || str.equals("")) {
            // 如果是取不到IMEI码，那么将会从配置文件中读取是否有先前使用的uuid,有则用，没有则新生成一个
            // 配置文件名:os.db,保持默认模式
            SharedPreferences sharedPreferences = context.getSharedPreferences("os.db", Context.MODE_PRIVATE);
            str = sharedPreferences.getString("imei_uuid", null);
            if (str == null || str.equals("")) {
                str = UUID.randomUUID().toString();
                // 保存新生成的uuid
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("imei_uuid", str);
                // commit writes synchronously, so the id is on disk before it is returned and
                // later calls read the same value.
                editor.commit();
            }
        }
        return str;
    }

    public static String getDeviceName(Context context) {
        try {
            // Build.MODEL is a static field; the context is not read.
            return android.os.Build.MODEL;
        } catch (Exception e) {
        } catch (Error e) {
        }
        return null;
    }

    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "notNet";
        }
        // Reports notNet when there is no active network or it is unavailable.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return "notNet";
        }
        // Wi-Fi is tested before mobile, so a connected or connecting Wi-Fi reports wifi even
        // while mobile data is up.
        NetworkInfo wifinfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifinfo != null) {
            State mobile_type = wifinfo.getState();
            if (mobile_type != null
                    && (mobile_type == State.CONNECTED || mobile_type == State.CONNECTING)) {
                return "wifi";

            }
        }
        NetworkInfo netinfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netinfo != null) {
            State mobile_type = netinfo.getState();
            String subTypeName = netinfo.getSubtypeName();
            if (mobile_type != null
                    && (mobile_type == State.CONNECTED || mobile_type == State.CONNECTING)) {
                // The generation comes from the active network's subtype, while the fallback uses
                // the mobile network's subtype name; anything matching neither the lists nor the
                // three names reports MOBILE.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4G";
                    default:
                        if (subTypeName.equalsIgnoreCase("TD-SCDMA")
                                || subTypeName.equalsIgnoreCase("WCDMA")
                                || subTypeName.equalsIgnoreCase("CDMA2000")) {
                            return "3G";
                        }
                }
                return "MOBILE";
            }
        }
        // Reached when a network is active but neither Wi-Fi nor mobile is connected or
        // connecting.
        return "UnKown";
    }

    public static int getDeviceSdkVersion(Context context) {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Returns the id stored under uuid; on first use it takes getImei's value and stores it, so it
     * stays fixed afterwards. With a null context nothing is stored and each call yields a new
     * random UUID.
     */
    public static String getUUId(Context context) {
        String uuidString = getLocalValue(context, "uuid");
        if (isTextNoNull(uuidString)) {
            return uuidString;
        }
        uuidString = getUniqueId(context);
        saveLocalValue(context, "uuid", uuidString);
        return uuidString;
    }

    public static String getUniqueId(Context context) {
        return getImei(context);
    }

    public static String getMac(Context context) {
        // Returns a fixed string on every call; the context is not read.
        return "02:00:00:00:00:00";
    }

    /**
     * 存储数据到本地数据表(local)
     *
     * @param context
     * @param key
     * @param stringValue
     */
    public static void saveLocalValue(Context context, String key, String stringValue) {
        // A null context or an empty key makes the call do nothing.
        if (context == null) {
            return;
        }
        if (isEmpty(key)) {
            return;
        }
        // Values go to the local table of the database, not to SharedPreferences. Key and
        // value are stored Base64 encoded, and DEFAULT adds a trailing line break. Lookups must
        // therefore encode the key exactly the same way.
        DbLocalManager dlManager = new DbLocalManager(context);
        DBLocalBean dlb = dlManager.queryByKey(Base64.encodeToString(key.getBytes(), Base64.DEFAULT));
        // An existing row is updated in place, so saving the same key twice changes its value
        // rather than adding a row.
        if (dlb != null) {
            // A null or empty value is stored as "", which getLocalValue reads back as
            // null.
            dlb.setValue(isEmpty(stringValue) ? "" : Base64.encodeToString(stringValue.getBytes(), Base64.DEFAULT));
            dlManager.updateValue(dlb);
        } else {
            dlb = new DBLocalBean();
            dlb.setKey(Base64.encodeToString(key.getBytes(), Base64.DEFAULT));
            dlb.setValue(isEmpty(stringValue) ? "" : Base64.encodeToString(stringValue.getBytes(), Base64.DEFAULT));
            dlManager.add(dlb);
        }
        dlManager.dbClose();
    }

    /**
     * 通过key取数据放回为String
     *
     * @param context
     * @param key
     * @return
     */
    public static String getLocalValue(Context context, String key) {
        if (context == null) {
            return null;
        }
        if (isEmpty(key)) {
            return null;
        }
        String stringvalue = null;
        DbLocalManager dlManager = new DbLocalManager(context);
        DBLocalBean dlb = dlManager.queryByKey(Base64.encodeToString(key.getBytes(), Base64.DEFAULT));
        // Returns null for a null context, an empty key, a missing row or an empty stored value,
        // so a cleared value and an absent one look the same.
        if (dlb != null) {
            String value = dlb.getValue();
            if (!isEmpty(value)) {
                // Decoded with the platform default charset, matching getBytes() in
                // saveLocalValue.
                stringvalue = new String(Base64.decode(value, Base64.DEFAULT));
            }
        }
        dlManager.dbClose();
        return stringvalue;
    }

    //dp转像数
    public static int getDpToPx(Context context, int dp) {
        // Adding 0.5 before truncating rounds: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        float density = context.getResources().getDisplayMetrics().density;
        int px = (int) (dp * density + 0.5f);
        return px;
    }

    private static String getLocalMacAddressFromIp(Context context) {
        String str = "";
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                return "";
            }
            byte[] macByte = NetworkInterface.getByInetAddress(InetAddress.getByName(getHostIp())).getHardwareAddress();
            if (macByte == null) {
                return "";
            }
            str = binaryToHexString(macByte).trim();
            if (isTextNoNull(str)) {
                StringBuilder macStringBuilder = new StringBuilder(str);
                int i = 2;
                while (i < macStringBuilder.length()) {
                    macStringBuilder.insert(i, ':');
                    i = i + 2;
                    i++;
                }
                str = macStringBuilder.toString().toLowerCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    @Deprecated
    private static String getHostIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = nif.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress mInetAddress = enumIpAddr.nextElement();
                    if (!mInetAddress.isLoopbackAddress()) {
                        return mInetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
        }
        return "";
    }

    private static String hexString = "0123456789ABCDEF";

    // 二进制转16进制.
    private static String binaryToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        String str = "";
        for (int i = 0; i < bytes.length; i++) {
            String hexStringbuilder = String
                    .valueOf(hexString.charAt((bytes[i] & 0xF0) >> 4))
                    + String.valueOf(hexString.charAt((bytes[i] & 0xF)));
            str = str + hexStringbuilder;
        }
        return str;
    }

    /* 判断字符串是否不为空 不为空返回true */
    public static boolean isTextNoNull(String text) {
        // Only null and the empty string count as empty; a string of spaces counts as text.
        return text != null && !"".equals(text);
    }

    /* 判断字符串是否为空 不为空返回 false */
    public static boolean isEmpty(String text) {
        return !isTextNoNull(text);
    }

    public static void logPrint(String message) {
        // Null or empty messages are dropped; others go to the info log under tag os_log.
        if (isTextNoNull(message)) {
            Log.i("os_log", message);
        }
    }

    public static int getDrawableByName(Context context, String name) {
        // getIdentifier returns 0 when the app's own package has no drawable of that name; the
        // find*IdByName methods below behave the same for their resource types.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int findDrawableIdByName(Context context, String name) {
        return getDrawableByName(context, name);
    }


    public static int getColorByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    public static int findColorIdByName(Context context, String name) {
        return getColorByName(context, name);
    }

    public static int findViewIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int findStringIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static String findStringByName(Context context, String name) {
        int id = findStringIdByName(context, name);
        // An unknown name gives id 0, and getString(0) throws Resources.NotFoundException instead
        // of returning null.
        return context.getResources().getString(id);
    }

    public static int findLayoutIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /**
     * 保存用户信息
     *
     * @param context
     * @param parameters
     */
    public static void saveUser(Context context, LoginParameters parameters) {
        // A null parameters object is ignored; empty fields are stored as empty values, which
        // getLocalValue reads back as null.
        if (parameters != null) {
            saveLocalValue(context, Constant.Keys.KEY_USER_ID, parameters.getUserId());
            saveLocalValue(context, Constant.Keys.KEY_USER_SIGN, parameters.getSign());
            saveLocalValue(context, Constant.Keys.KEY_USER_TIME, parameters.getTimestamp());
        }
    }

    /**
     * 清空用户信息
     *
     * @param context
     */
    public static void clearUser(Context context) {
        // Rows are overwritten with empty values, not deleted, which is enough for getUser to
        // return null afterwards.
        saveLocalValue(context, Constant.Keys.KEY_USER_ID, "");
        saveLocalValue(context, Constant.Keys.KEY_USER_SIGN, "");
        saveLocalValue(context, Constant.Keys.KEY_USER_TIME, "");
    }

    /**
     * 获得用户信息
     *
     * @param context
     */
    public static LoginParameters getUser(Context context) {
        // Only the id and sign are read; the stored time is not put into the result.
        LoginParameters p = new LoginParameters();
        p.setUserId(getLocalValue(context, Constant.Keys.KEY_USER_ID));
        p.setSign(getLocalValue(context, Constant.Keys.KEY_USER_SIGN));
        // A missing or cleared user id means no session, so null is returned even if a sign is
        // still stored.
        if (OsLocalUtils.isEmpty(p.getUserId())) {
            return null;
        }
        return p;
    }

}
