/*
 * Shows a TopOn splash ad in its own SplashAdActivity. doStart records the placement and optional
 * config, then opens that activity. loadAd, given the activity and its binding, attaches a
 * listener that drives the activity's loaded, showing and close state. It then either shows a
 * ready ad into binding.adContainer or starts a load. After each show it preloads the next ad into
 * the same ATSplashAd, so a later screen can show one immediately.
 */
package com.alvinex.kuaisheg.ad.topon;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alvinex.kuaisheg.databinding.ActivitySplashAdBinding;

import com.alibaba.fastjson.JSON;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.alvinex.kuaisheg.ad.SplashAd;
import com.alvinex.kuaisheg.ad.activity.SplashAdActivity;

import java.lang.ref.WeakReference;

public class TopOnSplashAd extends SplashAd {
    private static final String TAG = "TopOnSplashAd";
    /**
     * Passed to the ATSplashAd constructor. It stays empty unless doStart gets a non-null config,
     * and a null config keeps the previous value.
     */
    private String defaultConfig = "";
    private ATSplashAd splashAd;
    private WeakReference<SplashAdActivity> reference;
    private ATSplashAdListener listener;
    private String curCodeId;

    @Override
    public void doStart(Activity activity, String codeId, String config) {
        this.curCodeId = codeId;
        if (config != null) this.defaultConfig = config;
        activity.startActivity(new Intent(activity, SplashAdActivity.class));
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void loadAd(SplashAdActivity activity, ActivitySplashAdBinding binding) {
        // The listener below captures this activity directly; it is set on the reused ad object
        // for every screen.
        reference = new WeakReference<>(activity);
        listener = new ATSplashAdListener() {
            @Override
            public void onAdClick(ATAdInfo entity) {
                Log.i(TAG, "onAdClick: " + JSON.toJSONString(entity));
            }
            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                Log.i(TAG, "onAdDismiss: " + JSON.toJSONString(entity));
                activity.close();
            }
            @Override
            public void onAdLoadTimeout() {
                Log.i(TAG, "onAdLoadTimeout: ");
                activity.setLoaded(false);
                activity.close();
            }
            @Override
            public void onAdLoaded(boolean isTimeout) {
                Log.i(TAG, "onAdLoaded: isTimeout:" + isTimeout + "");
                // A late load (isTimeout true) neither marks the screen loaded nor shows the ad.
                if (!isTimeout) {
                    activity.setLoaded(true);
                    // Shows only while the activity reports running and nothing is on screen yet,
                    // so a load landing in the background or after a show does nothing.
                    if (activity.isRunning() && !activity.isShowing())
                        splashAd.show(activity, binding.adContainer);
                }
            }
            @Override
            public void onAdShow(ATAdInfo entity) {
                Log.i(TAG, "onAdShow: " + JSON.toJSONString(entity));
                activity.setShowing(true);
                // load the next splash ad in advance
                splashAd.loadAd();
            }
            @Override
            public void onNoAdError(AdError error) {
                Log.i(TAG, "onNoAdError: " + error.getFullErrorInfo());
                activity.setLoaded(false);
                activity.close();
            }
        };
        // The ad object is created once and reused across splash screens; the timeout of 10000 is
        // fixed at creation.
        if (splashAd == null)
            splashAd = new ATSplashAd(activity, curCodeId, listener, 10000, defaultConfig);
        // Reassigned each time because the ad object outlives the activity that created it; the
        // new listener targets this screen.
        splashAd.setAdListener(listener);
        // A ready ad, such as one preloaded in an earlier screen's onAdShow, is shown at once;
        // otherwise loadAd starts and onAdLoaded shows the result.
        if (splashAd.isAdReady()) {
            splashAd.show(activity, binding.adContainer);
        } else splashAd.loadAd();
    }
}
