/*
 * Collects device identifiers (androidId, per-slot device id and IMEI, a system property) and
 * caches the WebView user agent in the MMKV store. Every getter swallows failures and returns an
 * empty string, so callers test for emptiness rather than catching exceptions. IMEI lookups go
 * through getImei, which needs READ_PHONE_STATE and falls back to getDeviceId; that method tries
 * the direct TelephonyManager call before reflection. cacheUserAgent must run with an Activity
 * before getCachedUserAgent returns anything but empty.
 */
package app.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.alvinex.kuaisheg.MainApplication;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;

public class DeviceInfo {

    public static final String TAG = "DeviceInfo";

    /**
     * 获取androidId
     *
     * @return 当前androidId
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        try {
            // Uses MainApplication.instance, so the application must exist; any exception gives
            // "".
            return Settings.Secure.getString(MainApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Log.e(TAG, "getAndroidId: ", e);
            return "";
        }
    }

    public static String getDeviceId(Context context, int deviceSlot) {
        try {
            String deviceId = getDeviceIdDirect(context, deviceSlot);
            // Reflection is tried only when the direct call gives an empty or null id.
            return TextUtils.isEmpty(deviceId) ? getDeviceIdReflect(context, deviceSlot) : deviceId;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceIdReflect(Context context, int deviceSlot) {
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
            Method method = telephonyManager.getClass().getMethod("getDeviceId", int.class);
            // If invoke returns null, toString throws, the throwable is swallowed and "" is
            // returned.
            deviceId = method.invoke(telephonyManager, deviceSlot).toString();
        } catch (Throwable ignore) {
        }
        return deviceId;
    }

    public static String getDeviceIdDirect(Context context, int deviceSlot) {
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
            // getDeviceId(int) is called only from M onward; on earlier versions the result stays
            // "".
            if (telephonyManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                deviceId = telephonyManager.getDeviceId(deviceSlot);
            }
        } catch (Throwable ignore) {
        }
        return deviceId;
    }

    public static String getUniqueDeviceId(Context context) {
        try {
            String imei = getImeiSlot0(context);
            // Falls back to slot 1 when slot 0 gives an empty string.
            if (imei.isEmpty()) {
                imei = getImei(context, 1);
            }
            return imei;
        } catch (Exception ex) {
            return "";
        }
    }

    public static String getImeiSlot0(Context context) {
        try {
            return getImei(context, 0);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Compares both slots against the slot 0 value: it returns slot 1 when that differs, else slot
     * 0 when a second read differs, else "". For example, slot 0 "A" and slot 1 "B" gives "B",
     * while both "A" gives "".
     */
    public static String getDistinctImei(Context context) {
        try {
            String primaryImei = getImeiSlot0(context);
            if (TextUtils.isEmpty(primaryImei)) {
                return "";
            }
            String slot0Imei = getImei(context, 0);
            String slot1Imei = getImei(context, 1);
            if (!TextUtils.equals(slot1Imei, primaryImei)) {
                return slot1Imei;
            } else if (!TextUtils.equals(slot0Imei, primaryImei)) {
                return slot0Imei;
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImei(Context context, int slot) {
        try {
            // Without READ_PHONE_STATE the method returns "" at once and never reaches the
            // getDeviceId fallback.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            String imei = "";
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On O and later, getImei(int) is reached by reflection; before O the IMEI
                        // comes from a system property and the slot is ignored.
                        Method method = telephonyManager.getClass().getMethod("getImei", int.class);
                        imei = (String) method.invoke(telephonyManager, slot);
                    } else {
                        imei = getSystemProperty("ril.gsm.imei");
                    }
                }
            } catch (Exception e) {
                // An exception before imei is set sends the lookup to getDeviceId for the same
                // slot.
                if (TextUtils.isEmpty(imei)) {
                    return getDeviceId(context, slot);
                }
            }
            // An empty or null result also falls back to getDeviceId for the same slot.
            if (TextUtils.isEmpty(imei)) {
                return getDeviceId(context, slot);
            }
            return imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSystemProperty(String key) {
        try {
            Class classType = Class.forName("android.os.SystemProperties");
            // android.os.SystemProperties.get(key, default) is reached by reflection; it returns
            // the "" default for an unset key, and any reflection failure also gives "".
            Method getMethod = classType.getMethod("get", new Class[]{String.class, String.class});
            return (String) getMethod.invoke(classType, new Object[]{key, ""});
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取ua
     *
     * @return 当前ua
     */
    public static String getCachedUserAgent() {
        return MmkvHolder.getStore().getString("APP_UA", "");
    }

    /**
     * 获取ua
     */
    public static void cacheUserAgent(Activity activity) {
        // If WebView creation fails, an empty string is stored, so the key is written either way.
        String ua = "";
        try {
            WebView webView = new WebView(activity);
            ua = webView.getSettings().getUserAgentString();
            // The WebView exists only to read its default settings and is destroyed right after.
            webView.destroy();
        } catch (Exception e) {
            Log.e(TAG, "getUA: ", e);
        }
        MmkvHolder.getStore().putString("APP_UA", ua);
    }
}
