/*
 * The module "RnReport" passes each content id from JavaScript unchanged to the info repository's
 * watchVideo and returns nothing to JavaScript.
 */
package com.alvinex.kuaisheg.ui.react.report;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.alvinex.kuaisheg.base.RepositoryProvider;

public class RnReportModule extends ReactContextBaseJavaModule {

    @NonNull
    @Override
    public String getName() {
        return "RnReport";
    }

    @ReactMethod
    public void watchVideo(String contentId) {
        RepositoryProvider.getInfoRepository().watchVideo(contentId);
    }
}
