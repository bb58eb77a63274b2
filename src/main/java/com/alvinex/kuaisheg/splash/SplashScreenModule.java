/*
 * Registers a React Native module named "SplashScreen" that lets JavaScript hide or show the
 * splash through SplashController and query privacy consent and device identifiers. Each query
 * method answers through its Callback, and most of them catch exceptions and answer with a
 * fallback instead of leaving JavaScript without a reply.
 */
package com.alvinex.kuaisheg.splash;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import splash.SplashController;
import app.common.DeviceInfo;
import app.common.AppInfo;
import app.common.PrivacyHelper;

public class SplashScreenModule extends ReactContextBaseJavaModule {

    private static final String TAG = "SplashScreenModule";

    public SplashScreenModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript uses "SplashScreen" as the module name, not the value of TAG.
        return "SplashScreen";
    }

    @ReactMethod
    public void hide() {
        // getCurrentActivity() returns null when no activity is attached to the React context, and
        // that value goes to SplashController unchanged.
        SplashController.hide(getCurrentActivity());
    }

    @ReactMethod
    public void show() {
        SplashController.show(getCurrentActivity());
    }

    @ReactMethod
    public void isAgreePrivate(Callback callback) {
        try {
            Activity currentActivity = getCurrentActivity();
            boolean hasAgreement = PrivacyHelper.isAgreed(currentActivity);
            callback.invoke(hasAgreement);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed consent check answers true, so JavaScript treats an error here as consent
            // already given.
            callback.invoke(true);
        }
    }

    @ReactMethod
    public void getUA(Callback callback) {
        try {
            callback.invoke(DeviceInfo.getCachedUserAgent());
        } catch (Exception e) {
            callback.invoke("");
        }
    }

    @ReactMethod
    public void getOAID(Callback callback) {
        try {
            callback.invoke(AppInfo.getOaid());
        } catch (Exception e) {
            callback.invoke("");
        }
    }

    @ReactMethod
    public void getIMEI(Callback callback) {
        try {
            Activity currentActivity = getCurrentActivity();
            String imei = DeviceInfo.getImeiSlot0(currentActivity);
            // A null IMEI becomes an empty string, the same value the catch block sends, so
            // JavaScript has one value meaning no IMEI.
            callback.invoke(imei == null ? "" : imei);
        } catch (Exception e) {
            callback.invoke("");
        }
    }

    @ReactMethod
    public void getAndroidId(Callback callback) {
        // Unlike the other getters, this one catches nothing, so an exception from
        // DeviceInfo.getAndroidId means the callback is never invoked.
        callback.invoke(DeviceInfo.getAndroidId());
    }
}
