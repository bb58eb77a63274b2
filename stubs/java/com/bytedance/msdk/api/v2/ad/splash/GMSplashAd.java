// Stand-in for the GroMore (Pangle mediation) ad SDK (not served by any registry here): splash ad.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private static final String TAG = "GroMoreStub";
    private static final int SHOW_TIME_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String codeId;
    private GMSplashAdListener listener;
    private boolean loaded;

    public GMSplashAd(Activity activity, String codeId) {
        this.codeId = codeId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Needs a loaded mediation config and a non-empty code id; the slot's timeout is not simulated.
     */
    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo info, final GMSplashAdLoadCallback callback) {
        handler.post(() -> {
            String reason = !GMMediationAdSdk.configLoadSuccess() ? "sdk not initialized"
                    : codeId == null || codeId.isEmpty() ? "empty code id" : null;
            if (reason != null) {
                Log.w(TAG, "splash load failed: " + codeId + " " + reason);
                callback.onSplashAdLoadFail(new AdError(-1, reason));
                return;
            }
            loaded = true;
            Log.i(TAG, "splash loaded: " + codeId);
            callback.onSplashAdLoadSuccess();
        });
    }

    /**
     * Puts a clickable "Ad · Skip" view into the container; a click skips, otherwise it dismisses
     * after a few seconds.
     */
    public void showAd(final ViewGroup container) {
        if (!loaded) {
            Log.w(TAG, "splash not loaded: " + codeId);
            if (listener != null) listener.onAdShowFail(new AdError(-1, "ad not loaded"));
            return;
        }
        loaded = false;
        final TextView adView = new TextView(container.getContext());
        final boolean[] finished = {false};
        adView.setText("Ad · Skip");
        adView.setGravity(Gravity.CENTER);
        adView.setBackgroundColor(Color.rgb(255, 152, 0));
        adView.setClickable(true);
        // In this stub a click anywhere on the view counts as a skip, and onAdClicked is never
        // called. In GroMore, clicking the ad body reports onAdClicked, and only the skip button
        // reports onAdSkip.
        adView.setOnClickListener(v -> {
            if (finish(container, adView, finished) && listener != null) listener.onAdSkip();
        });
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onAdShow();
        handler.postDelayed(() -> {
            if (finish(container, adView, finished) && listener != null) listener.onAdDismiss();
        }, SHOW_TIME_MS);
    }

    private boolean finish(ViewGroup container, TextView adView, boolean[] finished) {
        if (finished[0]) return false;
        finished[0] = true;
        container.removeView(adView);
        return true;
    }
}
