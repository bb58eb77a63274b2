// Stand-in for the GroMore (Pangle mediation) ad SDK (not served by any registry here): reward video load callbacks.
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

public interface GMRewardedAdLoadCallback {
    void onRewardVideoAdLoad();

    void onRewardVideoLoadFail(AdError error);

    void onRewardVideoCached();
}
