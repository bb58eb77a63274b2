/*
 * Exposes a React Native module whose working method reads the device brand from BrandInfo and
 * hands it back to JavaScript through a callback.
 */
package com.alvinex.kuaisheg.pushnotify.jpush;

import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import app.common.BrandInfo;

public class JPushModule extends ReactContextBaseJavaModule {
    private static final String TAG = "JPushModule";


    public JPushModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under the name "JPushModule", the value of TAG, so
        // renaming TAG renames the module.
        return TAG;
    }

    @ReactMethod
    public void readNotifyMsg() {
    }

    @ReactMethod
    public void getDeviceBrand(Callback callback) {
        try {
            String brand = BrandInfo.getBrand();
            callback.invoke(brand);
        } catch (Exception e) {
            // An exception from BrandInfo is logged, and the callback still fires once with
            // "unKnow", so the JavaScript caller is not left waiting.
            Log.e("获取设备品牌信息异常", " 堆棧:", e);
            callback.invoke("unKnow");
        }
    }

    @ReactMethod
    public void appInfo(Callback callback) {
        callback.invoke("");
    }
}
