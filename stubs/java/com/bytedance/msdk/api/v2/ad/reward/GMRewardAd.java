// Stand-in for the GroMore (Pangle mediation) ad SDK (not served by any registry here): reward video ad.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private static final String TAG = "GroMoreStub";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String codeId;
    private GMRewardedAdListener listener;
    private boolean ready;

    public GMRewardAd(Activity activity, String codeId) {
        this.codeId = codeId;
    }

    /**
     * Needs a loaded mediation config and a non-empty code id.
     */
    public void loadAd(GMAdSlotRewardVideo slot, final GMRewardedAdLoadCallback callback) {
        // This stub never reads the slot and makes no request, so a load always succeeds once the
        // config has loaded and the code id is non-empty. GroMore requests an ad from its networks
        // and can fail when none fills.
        handler.post(() -> {
            String reason = !GMMediationAdSdk.configLoadSuccess() ? "sdk not initialized"
                    : codeId == null || codeId.isEmpty() ? "empty code id" : null;
            if (reason != null) {
                Log.w(TAG, "reward video load failed: " + codeId + " " + reason);
                callback.onRewardVideoLoadFail(new AdError(-1, reason));
                return;
            }
            Log.i(TAG, "reward video loaded: " + codeId);
            callback.onRewardVideoAdLoad();
            ready = true;
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * Plays a cached ad: show, complete, reward and close, a few hundred ms apart.
     */
    public void showRewardAd(Activity activity) {
        final GMRewardedAdListener l = listener;
        if (!ready) {
            Log.w(TAG, "reward video not ready: " + codeId);
            if (l != null) handler.post(() -> l.onRewardedAdShowFail(new AdError(-1, "ad not ready")));
            return;
        }
        ready = false;
        if (l == null) {
            Log.w(TAG, "reward video shown without listener: " + codeId);
            return;
        }
        final TextView adView = new TextView(activity);
        adView.setText("Ad");
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Every show in this stub grants a verified reward on fixed timings. In GroMore the verify
        // result and the timing come from the ad that is played.
        final RewardItem item = new RewardItem(true);
        handler.post(l::onRewardedAdShow);
        handler.postDelayed(l::onVideoComplete, 500);
        handler.postDelayed(() -> l.onRewardVerify(item), 700);
        handler.postDelayed(() -> {
            if (adView.getParent() instanceof ViewGroup) ((ViewGroup) adView.getParent()).removeView(adView);
            l.onRewardedAdClosed();
        }, 900);
    }
}
