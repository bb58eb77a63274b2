// Stand-in for the TopOn ad SDK (not served by any registry here): splash ad callbacks.
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATSplashAdListener {
    void onAdClick(ATAdInfo entity);

    void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo);

    void onAdLoadTimeout();

    void onAdLoaded(boolean isTimeout);

    void onAdShow(ATAdInfo entity);

    void onNoAdError(AdError error);
}
