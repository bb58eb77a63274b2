/*
 * Shows rewarded-video ads through the mediation SDK and resolves an AdPromise with an AdResult
 * describing what happened. It keeps at most one preloaded ad per code id in preloadInfoMap.
 * doStart records the code id, a fresh result and the promise, then opens RewardAdActivity. showAd
 * takes the ready ad for curCodeId out of the map and shows it, or loads one and calls itself
 * again once it is cached. Listener callbacks fill the result and queue the next preload, and
 * rewardResolve hands the result to the promise and finishes the activity. curCodeId, result,
 * promise and weakReference hold one show at a time.
 */
package com.alvinex.kuaisheg.ad.pangolin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.alibaba.fastjson.JSON;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.facebook.react.bridge.ReadableArray;
import com.alvinex.kuaisheg.MainActivity;
import com.alvinex.kuaisheg.ad.AdInit;
import com.alvinex.kuaisheg.ad.AdPromise;
import com.alvinex.kuaisheg.ad.AdResult;
import com.alvinex.kuaisheg.ad.RewardVideo;
import com.alvinex.kuaisheg.ad.activity.RewardAdActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 穿山甲激励视频广告
 */
public class PangolinRewardVideo extends RewardVideo {
    private static final String TAG = "TAG:RewardVideo";
    /**
     * 奖励名称
     */
    private static final String rewardName = "金币";
    /**
     * 奖励数量 int
     */
    private static final int rewardAmount = 1;


    /**
     * Set by showAd so that a load which runs out of retries can still resolve the promise and
     * finish the showing activity.
     */
    private WeakReference<Activity> weakReference = null;
    private String curCodeId;
    /**
     * 广告播放的结果
     */
    private AdResult result;
    /**
     * 异步结果
     */
    private AdPromise promise;
    /**
     * 广告加载失败的最大重试次数
     */
    private final int maxPreloadFailCount = 10;
    /**
     * 需要广告请求的codeId列表
     */
    private final Set<String> codeIdCacheSet = new ArraySet<>();

    /**
     * 缓存广告
     */
    private final Map<String, PreloadInfo> preloadInfoMap = new ConcurrentHashMap<>();

    public PangolinRewardVideo() {
    }

    @Override
    public void doStart(Activity activity, String codeId, AdPromise promise) {
        this.curCodeId = codeId;
        // Each start replaces result and promise, so listener callbacks write into the result of
        // the latest start.
        this.result = new AdResult();
        this.promise = promise;
        codeIdCacheSet.add(codeId);

        Intent intent = new Intent(activity, RewardAdActivity.class);
        intent.putExtra("codeId", codeId);

        activity.startActivityForResult(intent, 10000);

        // Passing 0, 0 opens the ad screen with no transition animation.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Loads with an empty callback, so nothing is shown when the ad caches; if a ready ad is
     * already cached, the call does nothing.
     */
    public void preload(String codeId) {
        codeIdCacheSet.add(codeId);
        load(codeId, () -> {
        });
    }

    public void resetAllCache() {
        // The map is cleared first because load reuses any ready cached ad; clearing makes every
        // known id request a fresh one.
        preloadInfoMap.clear();
        for (String codeId : codeIdCacheSet) {
            preload(codeId);
        }
    }

    public void resetCache(String codeId) {
        preloadInfoMap.remove(codeId);
        preload(codeId);
    }

    /**
     * The promise is cleared after resolving, so a later callback on the same show cannot resolve
     * it twice; the activity is finished only if it is not already finishing.
     */
    public void rewardResolve(Activity activity) {
        if (weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
        if (promise != null) {
            promise.resolve(result);
            promise = null;
        }

        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }

        Log.d(TAG, "rewardResolve: " + JSON.toJSONString(result));
    }

    /**
     * Only records the ids; nothing loads until preload, resetCache or resetAllCache runs.
     */
    public void setCodeIdCacheList(ReadableArray arrayCache) {
        List<String> codeIdList = new ArrayList<>();
        for (int i = 0; i < arrayCache.size(); i++) {
            codeIdList.add(arrayCache.getString(i));
        }
        codeIdCacheSet.addAll(codeIdList);
        Log.d(TAG, String.format("setCodeIdCacheList: size: %s list:%s", codeIdList.size(), Arrays.toString(codeIdList.toArray())));
    }

    @Override
    public void setPreLoad(Set<String> codeIds) {
        codeIdCacheSet.addAll(codeIds);
        resetAllCache();
    }

    /**
     * 预加载的广告信息
     */
    public static class PreloadInfo {
        /**
         * codeId
         */
        public String codeId;
        /**
         * 已缓存的广告
         */
        public GMRewardAd gmRewardAd = null;
        /**
         * 重试次数 int
         */
        public Integer retryCount = 0;

        /**
         * Private constructor: only this class creates entries.
         */
        private PreloadInfo() {
        }
    }

    /**
     * Requests one muted ad for codeId with a fixed reward name and amount. When it caches, the ad
     * is stored in preloadInfoMap and onCached runs. When it fails, load calls itself again with
     * the same onCached until maxPreloadFailCount is reached.
     */
    private void load(String codeId, final Runnable onCached) {
        PreloadInfo cached = preloadInfoMap.get(codeId);

        // A cached ad that is still ready is reused, so no new request is made and onCached is not
        // run on this path.
        if (cached != null && cached.gmRewardAd != null && cached.gmRewardAd.isReady()) {
            return;
        }

        Log.d(TAG, "load: codeId: " + codeId);

        MainActivity mainActivity = AdInit.getInstance().getMainActivity();
        // Without a main activity nothing loads and onCached never runs, so a showAd waiting on
        // this load does nothing.
        if (mainActivity == null) {
            return;
        }

        // The ad is built on the main activity from AdInit, not on the activity that will later
        // show it.
        final GMRewardAd rewardAd = new GMRewardAd(mainActivity, codeId);

        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0.f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) // 优量汇配置
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) // 百度配置
                .setRewardName(rewardName) // 奖励的名称
                .setRewardAmount(rewardAmount)   //奖励的数量
                .setUserID("") // 用户id
                .setOrientation(1) // 期望视频的播放方向
                .build();
        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {

            @Override
            public void onRewardVideoAdLoad() {
                //视频广告加载完成
                Log.d(TAG, "onRewardVideoAdLoad: ");
            }

            @Override
            public void onRewardVideoLoadFail(@NonNull AdError error) {
                //视频广告加载失败，未超过重试次数时重新加载
                Log.d(TAG, "onRewardVideoLoadFail: " + error.message);

                // A failure for an id with no entry creates one so the retry count persists, and
                // any ad it held is dropped.
                PreloadInfo preloadInfo = preloadInfoMap.get(codeId);
                if (preloadInfo == null) {
                    preloadInfo = new PreloadInfo();
                    preloadInfo.codeId = codeId;
                    preloadInfoMap.put(codeId, preloadInfo);
                }
                preloadInfo.gmRewardAd = null;
                if (preloadInfo.retryCount < maxPreloadFailCount) {
                    preloadInfo.retryCount += 1;
                    load(codeId, onCached);
                } else {
                    // After the last retry the count goes back to 0, so a later preload gets a
                    // full set of retries. A pending show is then resolved through the activity in
                    // weakReference without setting any result flag here.
                    preloadInfo.retryCount = 0;
                    if (weakReference != null) {
                        rewardResolve(weakReference.get());
                    }

                }
            }

            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "穿山甲激励视频缓存成功");

                PreloadInfo preloadInfo = preloadInfoMap.get(codeId);
                if (preloadInfo == null) {
                    preloadInfo = new PreloadInfo();
                    preloadInfo.codeId = codeId;
                    preloadInfoMap.put(codeId, preloadInfo);
                }
                // Storing the ad and zeroing the retries lets later preloads of this id return
                // early while the ad stays ready.
                preloadInfo.gmRewardAd = rewardAd;
                preloadInfo.retryCount = 0;

                // onCached runs after caching, which lets showAd retry itself once the ad is ready.
                if (onCached != null) {
                    onCached.run();
                }

            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        String codeId = curCodeId;
        // Set before any loading, so a load chain that fails out can still finish this activity.
        weakReference = new WeakReference<>(activity);
        Log.d(TAG, "showAd: code：" + codeId);
        PreloadInfo preloadInfo = preloadInfoMap.get(codeId);
        if (preloadInfo == null) {
            preloadInfo = new PreloadInfo();
        }
        // The entry is removed before showing, so each cached ad is shown at most once; the
        // callbacks below call preload to fetch the next one.
        preloadInfoMap.remove(codeId);

        if (preloadInfo.gmRewardAd != null && preloadInfo.gmRewardAd.isReady()) {
            preloadInfo.gmRewardAd.setRewardAdListener(new GMRewardedAdListener() {
                @Override
                public void onRewardedAdShow() {
                    //视频广告展示
                    Log.d(TAG, "开始展示奖励视频");

                }

                @Override
                public void onRewardedAdShowFail(@NonNull AdError error) {
                    preload(codeId);
                    // The two setError overloads record both a flag and a message.
                    result.setError(true);
                    result.setError("显示错误");

                    rewardResolve(activity);
                }

                @Override
                public void onRewardClick() {
                    result.setClick(true);
                    //视频广告点击
                    Log.d(TAG, "头条奖励视频查看成功,奖励即将发放");
                }

                @Override
                public void onRewardVerify(@NonNull RewardItem rewardItem) {
                    //奖励的验证回调
                    result.setReward(rewardItem.rewardVerify());
                }

                @Override
                public void onVideoComplete() {
                    // Completion only marks the ad as shown; the promise resolves later, on close
                    // or error.
                    preload(codeId);
                    result.setShow(true);
                    Log.d(TAG, "头条奖励视频成功播放完成");
                }

                @Override
                public void onVideoError() {
                    //激励视频播放出错
                    preload(codeId);
                    result.setError(true);
                    rewardResolve(activity);

                }

                @Override
                public void onRewardedAdClosed() {
                    preload(codeId);
                    result.setClose(true);
                    rewardResolve(activity);
                }

                @Override
                public void onSkippedVideo() {
                    // A skip only queues a preload; the promise still waits for the close
                    // callback.
                    preload(codeId);

                }
            });

            preloadInfo.gmRewardAd.showRewardAd(activity);
        } else {
            // The entry was removed above, so load always issues a new request here, and its cache
            // callback calls showAd again, which rereads curCodeId.
            Log.d(TAG, "激励视频未加载，进行视频加载。。。");
            // 进行加载
            load(codeId, () -> showAd(activity));
        }
    }
}
