/*
 * Holds one process-wide object that picks an ad network and builds that network's initializer,
 * splash-ad and reward-video implementations. Callers must run preInit before init, because init
 * throws when no initializer has been chosen. SplashAd.getInstance and RewardVideo.getInstance
 * read the chosen implementations through the getters here. isInit only reports that init was
 * entered, not that the network SDK finished starting.
 */
package com.alvinex.kuaisheg.ad;

import android.content.Context;
import android.util.Log;

import com.alvinex.kuaisheg.MainActivity;
import com.alvinex.kuaisheg.MainApplication;
import com.alvinex.kuaisheg.ad.pangolin.PangolinPlatformInit;
import com.alvinex.kuaisheg.ad.pangolin.PangolinRewardVideo;
import com.alvinex.kuaisheg.ad.pangolin.PangolinSplashAd;
import com.alvinex.kuaisheg.ad.topon.TopOnPlatformInit;
import com.alvinex.kuaisheg.ad.topon.TopOnRewardVideo;
import com.alvinex.kuaisheg.ad.topon.TopOnSplashAd;

public class AdInit {
    private static String TAG = "AdInit";
    /**
     * Selects which implementation set preInit builds; desc is a readable label returned only by
     * getDesc.
     */
    public enum Platform{
        /**
         * 穿山甲
         */
        PANGOLIN("穿山甲"),
        /**
         * topOn
         */
        TOP_ON("top on"),;
        private String desc;
        public String getDesc() {
            return desc;
        }
        Platform(String desc) {
            this.desc = desc;
        }
    }

    /**
     * volatile so other threads see the write made at the start of init, before the platform
     * initializer or its callback runs.
     */
    private volatile boolean isInit = false;
    private static AdInit instance = new AdInit();
    private String appId;
    private String appKey;
    private PlatformInit platformInit;

    public MainActivity getMainActivity() {
        return MainApplication.mainActivity;
    }

    public Platform getPlatform() {
        return platform;
    }

    private Platform platform;
    private SplashAd splashAd;
    private RewardVideo rewardVideo;
    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
    private String appName;

    public SplashAd getSplashAd() {
        return splashAd;
    }
    public RewardVideo getRewardVideo() {
        return rewardVideo;
    }
    private AdInit(){

    }
    public static AdInit getInstance() {
        return instance;
    }

    /**
     * Each call replaces all three implementations, so a second call switches networks; a null
     * platform throws NullPointerException at the switch.
     */
    public void preInit(Platform platform,String appName) {
        Log.i(TAG, "preInit: platform: "+platform+" appName:"+appName);
        this.platform = platform;
        this.appName =appName;
        switch (platform){
            case PANGOLIN:
                platformInit= new PangolinPlatformInit();
                splashAd = new PangolinSplashAd();
                rewardVideo = new PangolinRewardVideo();
                break;
            case TOP_ON:
                platformInit=new TopOnPlatformInit();
                splashAd = new TopOnSplashAd();
                rewardVideo = new TopOnRewardVideo();
                break;
            default:break;
        }
    }

    public String getAppName() {
        return appName;
    }


    /**
     * appId, appKey and callBack go straight to the chosen initializer and are not stored in this
     * object.
     */
    public void init(Context context,String appId, String appKey, Runnable callBack){
        isInit=true;
        Log.i(TAG, "init: appId:"+appId);
        if(platformInit==null){
           throw new RuntimeException("请先对广告平台进行预初始化");
        }
        platformInit.init(context, appId, appKey, callBack);
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * Comparing from the constant side returns false rather than throwing while platform is still
     * null.
     */
    public boolean isPangolin() {
        return Platform.PANGOLIN.equals(platform);
    }
    public boolean isTopOn() {
        return Platform.TOP_ON.equals(platform);
    }
}
