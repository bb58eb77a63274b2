// Stand-in for the TopOn ad SDK (not served by any registry here): splash ad.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    private static final String TAG = "TopOnStub";
    private static final int SHOW_TIME_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    /**
     * This stub stores the fetch timeout and default config but never reads them, so it never
     * calls onAdLoadTimeout or onAdLoaded(true). The TopOn SDK reports a load that runs past the
     * fetch timeout.
     */
    private final int fetchTimeoutMs;
    private final String defaultConfig;
    private ATSplashAdListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchTimeoutMs,
                      String defaultConfig) {
        this.placementId = placementId;
        this.listener = listener;
        this.fetchTimeoutMs = fetchTimeoutMs;
        this.defaultConfig = defaultConfig;
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        handler.post(() -> {
            String reason = !ATSDK.isInited() ? "sdk not initialized"
                    : placementId == null || placementId.isEmpty() ? "empty placement id" : null;
            if (reason != null) {
                Log.w(TAG, "splash load failed: " + placementId + " " + reason);
                if (listener != null) listener.onNoAdError(new AdError("-1", reason));
                return;
            }
            ready = true;
            Log.i(TAG, "splash loaded: " + placementId);
            if (listener != null) listener.onAdLoaded(false);
        });
    }

    /**
     * Puts a clickable "Ad · Skip" view into the container; a click or the end of the show time
     * dismisses it, whichever comes first.
     */
    public void show(Activity activity, final ViewGroup container) {
        if (!ready) {
            Log.w(TAG, "splash show ignored, ad not ready: " + placementId);
            return;
        }
        ready = false;
        final ATSplashAdListener showListener = listener;
        final ATAdInfo info = new ATAdInfo(placementId);
        final TextView adView = new TextView(activity);
        final boolean[] dismissed = {false};
        adView.setText("Ad · Skip");
        adView.setGravity(Gravity.CENTER);
        adView.setBackgroundColor(Color.rgb(255, 152, 0));
        adView.setClickable(true);
        // Here any click on the view dismisses the ad with DISMISS_SKIP and never calls onAdClick.
        // In the TopOn SDK, clicking the ad itself reports onAdClick.
        adView.setOnClickListener(v -> dismiss(container, adView, dismissed, showListener, info,
                ATSplashAdExtraInfo.DISMISS_SKIP));
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (showListener != null) showListener.onAdShow(info);
        handler.postDelayed(() -> dismiss(container, adView, dismissed, showListener, info,
                ATSplashAdExtraInfo.DISMISS_TIMEOVER), SHOW_TIME_MS);
    }

    private void dismiss(ViewGroup container, TextView adView, boolean[] dismissed, ATSplashAdListener showListener,
                         ATAdInfo info, int dismissType) {
        if (dismissed[0]) return;
        dismissed[0] = true;
        container.removeView(adView);
        if (showListener != null) showListener.onAdDismiss(info, new ATSplashAdExtraInfo(dismissType));
    }
}
