/*
 * Registers the ad module, made with the React application context, and the report module with
 * React Native. Each call to createNativeModules builds new instances.
 */
package com.alvinex.kuaisheg.ui.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.alvinex.kuaisheg.ad.RnAd;
import com.alvinex.kuaisheg.ui.react.report.RnReportModule;

import java.util.Arrays;
import java.util.List;

public class ExtraReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(new RnAd(reactContext), new RnReportModule());
    }
}
