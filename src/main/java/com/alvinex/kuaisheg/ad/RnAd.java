/*
 * React Native bridge module registered under the name RnAd. Its rewardVideo method runs the
 * reward-video flow on the main activity and resolves the JavaScript promise with the AdResult
 * serialized as a JSON string.
 */
package com.alvinex.kuaisheg.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.alvinex.kuaisheg.MainApplication;

import adconfig.AdCodeProvider;

public class RnAd extends ReactContextBaseJavaModule {
    public RnAd(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "RnAd";
    }

    @ReactMethod
    public void rewardVideo( String loadType,String location, Promise promise){
        // Runs through MainActivity.post, so MainApplication.mainActivity must be set; the code id
        // comes from AdCodeProvider and loadType is not used. The promise is never rejected.
        MainApplication.mainActivity.post(()->{
            AdInit.getInstance().getRewardVideo().startAd(MainApplication.mainActivity, AdCodeProvider.getInstance().getRewardCodeId(), result->{
                promise.resolve(JSON.toJSONString(result));
            },location);
        });
    }
}
