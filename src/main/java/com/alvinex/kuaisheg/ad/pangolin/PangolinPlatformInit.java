/*
 * Initializes the mediation ad SDK once with a fixed app name, debug off and a Pangle title-bar
 * option, then signals completion through the caller's Runnable. init runs initOver at once when
 * the SDK reports its config already loaded. Otherwise it rejects a null or empty appId, starts
 * initialization with the config from buildConfig, and registers a callback that runs initOver
 * when the SDK finishes.
 */
package com.alvinex.kuaisheg.ad.pangolin;

import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.alvinex.kuaisheg.ad.PlatformInit;

/**
 * 穿山甲初始化
 */
public class PangolinPlatformInit implements PlatformInit {
    private static final String TAG = "PangolinInit";

    /**
     * 初始化用的appId
     */
    private String appId;

    /**
     * 构建一个广告配置
     *
     * @param appId 初始化用的appId
     * @return gmAdConfig
     */
    private static GMAdConfig buildConfig(String appId) {
        return new GMAdConfig.Builder()
                //APP ID
                .setAppId(appId)
                .setAppName("穿山甲媒体APP")
                //false 代表关闭debug调试模式
                .setDebug(false)
                //穿山甲SDK相关的配置
                .setPangleOption(new GMPangleOption.Builder()
                        .setTitleBarTheme(1)
                        .build())
                .build();
    }

    /**
     * 广告初始化
     *
     * @param context        上下文
     * @param appId          广告平台提供的唯一id
     * @param partnerUserMsg 透传用户信息
     * @param initOver       初始化完成后要做的事情
     */
    @Override
    public void init(Context context, String appId, String partnerUserMsg, Runnable initOver) {
        // The id is stored before any check, so it is kept even when init returns early.
        this.appId = appId;
        try {
            if (GMMediationAdSdk.configLoadSuccess()) {
                Log.w(TAG, "初始化已完成，请勿重复初始化，appId --> " + appId);
                if (initOver != null) {
                    initOver.run();
                }
                return;
            }

            // A null or empty id returns without running initOver, so a caller waiting on that
            // Runnable is never notified.
            if (appId == null || appId.isEmpty()) {
                Log.i(TAG, "init: app id 不可为空 or null");
                return;
            }

            Log.i(TAG, "init: 初始化开始 appId --> " + appId);

            GMMediationAdSdk.initialize(context, buildConfig(appId));

            //添加sdk完成的回调
            GMMediationAdSdk.registerConfigCallback(() -> {
                Log.i(TAG, "init: 穿山甲初始化完成 appId --> " + appId);
                if (initOver != null) {
                    initOver.run();
                }
            });
        } catch (Exception e) {
            // Any exception from the SDK is printed and swallowed, and initOver is not run.
            e.printStackTrace();
        }
    }
}
