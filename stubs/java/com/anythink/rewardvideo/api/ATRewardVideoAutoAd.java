// Stand-in for the TopOn ad SDK (not served by any registry here): auto-loading reward video.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ATRewardVideoAutoAd {
    private static final String TAG = "TopOnStub";
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Placements holding a loaded ad that has not been shown yet.
     */
    private static final Set<String> loaded = new HashSet<>();
    /**
     * The load listener given with each placement at init; it hears every automatic reload too.
     */
    private static final Map<String, ATRewardVideoAutoLoadListener> listeners = new HashMap<>();

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        for (String placementId : placementIds) {
            listeners.put(placementId, listener);
            load(placementId, listener);
        }
    }

    /**
     * Loads one placement on the main looper and tells the listener, if any.
     */
    private static void load(final String placementId, final ATRewardVideoAutoLoadListener listener) {
        handler.post(() -> {
            String reason = !ATSDK.isInited() ? "sdk not initialized"
                    : placementId == null || placementId.isEmpty() ? "empty placement id" : null;
            if (reason != null) {
                loaded.remove(placementId);
                Log.w(TAG, "reward video load failed: " + placementId + " " + reason);
                if (listener != null) listener.onRewardVideoAutoLoadFail(placementId, new AdError("-1", reason));
                return;
            }
            loaded.add(placementId);
            Log.i(TAG, "reward video loaded: " + placementId);
            if (listener != null) listener.onRewardVideoAutoLoaded(placementId);
        });
    }

    /**
     * Plays a loaded placement: start, end, reward and close, a few hundred ms apart, then reloads
     * it. A placement that is not loaded fails with "ad not ready".
     */
    public static void show(final Activity activity, final String placementId, final ATRewardVideoAutoEventListener listener) {
        final ATAdInfo info = new ATAdInfo(placementId);
        if (!loaded.remove(placementId)) {
            Log.w(TAG, "reward video not ready: " + placementId);
            handler.post(() -> listener.onRewardedVideoAdPlayFailed(new AdError("-1", "ad not ready"), info));
            return;
        }
        final TextView adView = new TextView(activity);
        adView.setText("Ad");
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> listener.onRewardedVideoAdPlayStart(info));
        handler.postDelayed(() -> listener.onRewardedVideoAdPlayEnd(info), 500);
        handler.postDelayed(() -> listener.onReward(info), 700);
        handler.postDelayed(() -> {
            if (adView.getParent() instanceof ViewGroup) ((ViewGroup) adView.getParent()).removeView(adView);
            listener.onRewardedVideoAdClosed(info);
            load(placementId, listeners.get(placementId));
        }, 900);
    }
}
