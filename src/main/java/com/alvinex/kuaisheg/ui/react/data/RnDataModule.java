/*
 * Gives JavaScript a key-value store under the module name "RnData", backed by the default MMKV
 * instance. Each setter writes one typed value. Each getter reads with a fixed default and returns
 * the value through a Callback, so a missing key yields false, an empty string, 0 or 0.0, never
 * null.
 */
package com.alvinex.kuaisheg.ui.react.data;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tencent.mmkv.MMKV;

public class RnDataModule extends ReactContextBaseJavaModule {

    /**
     * Taken once when the module is constructed, so MMKV must already be initialised in the
     * process before this module is created.
     */
    MMKV kv = MMKV.defaultMMKV();

    @NonNull
    @Override
    public String getName() {
        return "RnData";
    }

    @ReactMethod
    public void setBool(String key, Boolean val) {
        // The boxed Boolean is unboxed for putBoolean, so a null value from JavaScript throws
        // NullPointerException; the Long and Float setters below unbox the same way.
        kv.putBoolean(key, val);
    }

    @ReactMethod
    public void setString(String key, String val) {
        kv.putString(key, val);
    }

    @ReactMethod
    public void setLong(String key, Long val) {
        kv.putLong(key, val);
    }

    @ReactMethod
    public void setFloat(String key, Float val) {
        kv.putFloat(key, val);
    }

    @ReactMethod
    public void getBool(String key, Callback callback) {
        boolean val = kv.getBoolean(key, false);
        callback.invoke(val);
    }

    @ReactMethod
    public void getString(String key, Callback callback) {
        String val = kv.getString(key, "");
        callback.invoke(val);
    }

    @ReactMethod
    public void getLong(String key, Callback callback) {
        long val = kv.getLong(key, 0);
        callback.invoke(val);
    }

    @ReactMethod
    public void getFloat(String key, Callback callback) {
        float val = kv.getFloat(key, 0F);
        callback.invoke(val);
    }

}
