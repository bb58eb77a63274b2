/*
 * Shows a splash ad through the mediation SDK. doStart stores the code id and an optional safety
 * id and opens SplashAdActivity with no transition. loadAd uses those stored ids to build a splash
 * slot and request the ad, adding Pangle extra data when a safety id is present. On success it
 * shows the ad in the binding's splashContainer. Timeout, load failure, show failure, skip and
 * dismiss all close the activity. The activity's loaded flag is set true only on a successful
 * load.
 */
package com.alvinex.kuaisheg.ad.pangolin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alvinex.kuaisheg.databinding.ActivitySplashAdBinding;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.alvinex.kuaisheg.ad.AdInit;
import com.alvinex.kuaisheg.ad.SplashAd;
import com.alvinex.kuaisheg.ad.activity.SplashAdActivity;

public class PangolinSplashAd extends SplashAd {
    private static final String TAG = "PangolinSplashAd";

    /**
     * 广告id
     */
    private String curCodeId;
    /**
     * 安全id
     */
    private String safetyId;

    @Override
    public void doStart(Activity activity, String codeId, String safetyId) {
        this.curCodeId = codeId;
        this.safetyId = safetyId;

        activity.startActivity(new Intent(activity, SplashAdActivity.class));

        activity.overridePendingTransition(0, 0);
    }

    /**
     * 开始加载广告
     */
    @Override
    public void loadAd(SplashAdActivity activity, ActivitySplashAdBinding binding) {
        Log.i(TAG, "loadAd: codeId:" + curCodeId + ", safetyId:" + safetyId);
        // Returns without closing the activity or setting its loaded flag while the SDK config has
        // not loaded.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            //配置未加载完成时不加载广告
            return;
        }
        // The slot requests a 1080 by 1920 image with sound at full volume and a 5000 ms timeout.
        GMAdSlotSplash splashAdSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920) //根据广告平台选择的尺寸，传入同比例尺寸
                .setSplashPreLoad(true) //开屏广告预加载
                .setMuted(false) //设置是否静音
                .setVolume(1.f) //设置播放音量
                .setTimeOut(5000) //设置开屏超时时间
                .setSplashButtonType(1)
                .setDownloadType(1) //设置下载类型
                .build();

        //展示开屏广告
        GMSplashAd splashAdLoader = new GMSplashAd(activity, curCodeId);
        // Extra data stays null without a safety id; otherwise it pairs the app id from AdInit
        // with the safety id.
        PangleNetworkRequestInfo extraData = null;
        if (safetyId != null && !"".equals(safetyId)) {
            extraData = new PangleNetworkRequestInfo(AdInit.getInstance().getAppId(), safetyId);
        }
        // Every load outcome sets the activity's loaded flag before it closes the activity or
        // shows the ad.
        splashAdLoader.loadAd(splashAdSlot, extraData, new GMSplashAdLoadCallback() {
            @Override
            public void onAdLoadTimeout() {
                activity.setLoaded(false);
                //开屏广告加载超时回调
                Log.w(TAG, "onAdLoadTimeout: 加载超时");
                activity.close();
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError error) {
                activity.setLoaded(false);
                //开屏广告加载失败回调
                Log.e(TAG, "onSplashAdLoadFail: " + error);
                activity.close();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                activity.setLoaded(true);
                //开屏广告加载成功，直接展示
                Log.i(TAG, "onSplashAdLoadSuccess: ");
                splashAdLoader.showAd(binding.splashContainer);
            }
        });
        // Skip, dismiss and show failure close the activity; show and click only log.
        splashAdLoader.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "onAdShow: ");
            }

            @Override
            public void onAdShowFail(@NonNull AdError error) {
                Log.e(TAG, "onAdShowFail: " + error);
                activity.close();
            }

            @Override
            public void onAdClicked() {
                //开屏广告点击
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdSkip() {
                //开屏广告用户跳过
                Log.i(TAG, "onAdSkip");
                activity.close();
            }

            @Override
            public void onAdDismiss() {
                Log.i(TAG, "onAdDismiss: ");
                activity.close();
            }
        });
    }

}
