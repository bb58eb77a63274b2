/*
 * Runs one rewarded-video request through the TopOn auto-load API and reports its outcome through
 * an AdPromise. doStart stores the placement, the promise and a fresh AdResult. It then either
 * registers the placement and waits for a load, or opens RewardAdActivity at once. showAd plays
 * the ad in the activity it is given; its event listener fills the shared result and calls
 * rewardResolve on close or on play failure. The fields hold one request at a time, so a new
 * doStart replaces the promise and result of any pending one.
 */
package com.alvinex.kuaisheg.ad.topon;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.alvinex.kuaisheg.ad.AdInit;
import com.alvinex.kuaisheg.ad.AdPromise;
import com.alvinex.kuaisheg.ad.AdResult;
import com.alvinex.kuaisheg.ad.RewardVideo;
import com.alvinex.kuaisheg.ad.activity.RewardAdActivity;

import java.util.Set;

public class TopOnRewardVideo extends RewardVideo {
    private final static String TAG = "TopOnRewardVideo";
    /**
     * This is the caller waiting on the current request. It is set in doStart and cleared by
     * rewardResolve, so the request is resolved at most once.
     */
    private AdPromise promise;
    /**
     * Outcome of the current request, written by both the load listener and the show listener;
     * doStart replaces it each time.
     */
    private AdResult result;
    /**
     * Set by setPreLoad and never reset, so every later doStart skips registration and opens the
     * activity directly.
     */
    private boolean isPreLoad = false;
    /**
     * Placement from the latest doStart. showAd plays this one, so a second doStart before showAd
     * changes which placement is shown.
     */
    private String curCodeId;

    @Override
    public void doStart(Activity activity, String codeId, AdPromise promise) {
        this.curCodeId = codeId;
        this.promise = promise;
        this.result = new AdResult();

        // opens the activity that shows the ad
        final Runnable openAdActivity = () -> {
            Intent intent = new Intent(activity, RewardAdActivity.class);
            intent.putExtra("codeId", codeId);
            activity.startActivityForResult(intent, 10000);
            // overridePendingTransition(0, 0) turns off the transition animation for opening the
            // ad activity.
            activity.overridePendingTransition(0, 0);
        };
        // Without a prior setPreLoad, the placement is registered on first use and the ad activity
        // opens only after it loads, once: the SDK's later automatic loads open nothing; with
        // preload the activity opens at once.
        if (!isPreLoad) {
            ATRewardVideoAutoAd.init(AdInit.getInstance().getMainActivity(), new String[]{codeId},
                    new ATRewardVideoAutoLoadListener() {
                        // Each doStart without preload registers a new listener, so each request
                        // gets its own once-only guard.
                        private boolean opened;

                        @Override
                        public void onRewardVideoAutoLoaded(String placementId) {
                            //reward video ad loaded
                            Log.i(TAG, "onRewardVideoAutoLoaded: " + placementId);
                            if (!opened) {
                                opened = true;
                                openAdActivity.run();
                            }
                        }
                        @Override
                        public void onRewardVideoAutoLoadFail(String placementId, AdError adError) {
                            //loadError message
                            Log.e(TAG, "onRewardVideoAutoLoaded: " + placementId + " error: " + JSON.toJSONString(adError));
                            // The two setError overloads are used together: the boolean marks
                            // failure, and the string keeps the SDK error as JSON.
                            result.setError(true);
                            result.setError(JSON.toJSONString(adError));
                            // Passes no activity, so only the promise is settled; if the promise
                            // was already settled, this call only logs.
                            rewardResolve(null);
                        }
                    });
        } else openAdActivity.run();
    }

    public void rewardResolve(Activity activity) {
        if (promise != null) {
            // A completed play (show set in onRewardedVideoAdPlayEnd) counts as rewarded even if
            // onReward never fired.
            if (result.isShow()) result.setReward(true);
            promise.resolve(result);
            // Cleared so that a later close, play failure or load failure cannot resolve the same
            // promise again.
            promise = null;
        }
        // The activity is null on the load-failure path; otherwise the ad activity is finished
        // unless it is already finishing.
        if (activity != null && !activity.isFinishing()) activity.finish();
        Log.d(TAG, "rewardResolve: " + JSON.toJSONString(result));
    }

    @Override
    public void setPreLoad(Set<String> codeIds) {
        isPreLoad = true;
        // This listener only logs; its load events never touch promise or result.
        ATRewardVideoAutoAd.init(AdInit.getInstance().getMainActivity(), codeIds.toArray(new String[0]),
                new ATRewardVideoAutoLoadListener() {
                    @Override
                    public void onRewardVideoAutoLoaded(String placementId) {
                        //reward video ad loaded
                        Log.i(TAG, "onRewardVideoAutoLoaded: " + placementId);
                    }

                    @Override
                    public void onRewardVideoAutoLoadFail(String placementId, AdError adError) {
                        //loadError message
                        Log.e(TAG, "onRewardVideoAutoLoaded: " + placementId + " error: " + JSON.toJSONString(adError));
                    }
                });
    }

    @Override
    public void showAd(final Activity activity) {
        // The listener writes into the shared result, and only close or play failure settles the
        // promise.
        ATRewardVideoAutoAd.show(activity, curCodeId, new ATRewardVideoAutoEventListener() {
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayStart: " + JSON.toJSONString(entity));
            }
            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayEnd: " + JSON.toJSONString(entity));
                // Only a full play sets show, which rewardResolve later turns into a reward.
                result.setShow(true);
            }
            @Override
            public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayFailed: " + JSON.toJSONString(entity));
                result.setError(true);
                result.setError(JSON.toJSONString(error));
                rewardResolve(activity);
            }
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdClosed: " + JSON.toJSONString(entity));
                // Close is the normal end of a request. It settles the promise with whatever show,
                // click and reward flags were collected, then finishes the activity.
                result.setClose(true);
                rewardResolve(activity);
            }
            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayClicked: " + JSON.toJSONString(entity));
                result.setClick(true);
            }
            @Override
            public void onReward(ATAdInfo entity) {
                Log.i(TAG, "onReward: " + JSON.toJSONString(entity));
                result.setReward(true);
            }
        });
    }
}
