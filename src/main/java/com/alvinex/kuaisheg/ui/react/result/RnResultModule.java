/*
 * Receives result messages from JavaScript as JSON strings, parses each into a CallBackResult and
 * applies it to MainApplication.mainActivity. The constructor publishes the instance in
 * MainApplication.resultModule. Tab switches, unread badges, closing the app and bottom-bar
 * visibility are all posted to the main activity rather than run directly on the calling thread.
 */
package com.alvinex.kuaisheg.ui.react.result;

import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.alvinex.kuaisheg.MainApplication;

public class RnResultModule extends ReactContextBaseJavaModule {

    private static final String TAG = RnResultModule.class.getSimpleName();

    public RnResultModule() {
        super();
        // Stores this instance in a static field on MainApplication, so a later instance replaces
        // an earlier one there.
        MainApplication.resultModule = this;
    }

    @NonNull
    @Override
    public String getName() {
        return "RnResult";
    }

    @ReactMethod
    public void callback(String result) {
        Log.i(TAG, "result: " + result);
        // JSON keys map onto CallBackResult's setters, and the enum is matched by name:
        // {"type":"UNREAD","barIndex":2,"unreadNum":5} gives type UNREAD, barIndex 2 and unreadNum
        // 5.
        CallBackResult callBackResult = JSON.parseObject(result, CallBackResult.class);
        Log.i(TAG, "callBackResult: " + JSON.toJSONString(callBackResult));
        // DEFAULT, NATIVE, RN and WEB have no case here, so such messages act only through
        // showNavigationBar below.
        switch (callBackResult.getType()) {
            case NAVIGATION:
                //底部导航页面
                MainApplication.mainActivity.post(() -> {
                    MainApplication.mainActivity.selectTabLater(callBackResult.getRouter());
                });
                break;
            case UNREAD:
                //未读消息
                MainApplication.mainActivity.post(() -> {
                    MainApplication.mainActivity.updateBottomBarItem(callBackResult.getBarIndex(), callBackResult.getUnreadNum());
                });
                break;
            case APPFINISH:
                MainApplication.mainActivity.post(() -> {
                    MainApplication.mainActivity.finish();
                }, 100);
                break;
        }

        // Checked apart from the type, so one message can both switch the tab and set the bar's
        // visibility, while null leaves the bar unchanged.
        if (callBackResult.getShowNavigationBar() != null) {
            MainApplication.mainActivity.post(() -> {
                MainApplication.mainActivity.setBottomBarVisible(callBackResult.getShowNavigationBar());
            });
        }
    }

}
