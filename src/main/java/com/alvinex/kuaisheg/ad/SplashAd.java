/*
 * Base for splash ads, looked up through the implementation AdInit.preInit built. startAd logs and
 * delegates to the subclass's doStart, while SplashAdActivity.onCreate calls loadAd to fill the
 * views in its binding.
 */
package com.alvinex.kuaisheg.ad;

import android.app.Activity;
import android.util.Log;

import com.alvinex.kuaisheg.databinding.ActivitySplashAdBinding;

import com.alvinex.kuaisheg.ad.activity.SplashAdActivity;

public abstract class SplashAd {
    private static final String TAG = "SplashAd";
    public static  SplashAd  getInstance(){
        return AdInit.getInstance().getSplashAd();
    };
    public void startAd(Activity activity,String adCodeId, String defaultConfig){
        Log.i(TAG, "startAd: codeId:"+adCodeId+" defaultConfig:"+defaultConfig);
        doStart(activity, adCodeId, defaultConfig);
    }
    public abstract void doStart(Activity activity,String adCodeId, String defaultConfig);
    public abstract void loadAd(SplashAdActivity activity, ActivitySplashAdBinding binding);
}
