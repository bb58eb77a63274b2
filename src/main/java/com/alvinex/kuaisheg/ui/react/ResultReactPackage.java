/*
 * Registers the result module alone with React Native, as an unmodifiable one-element list. Making
 * the package creates no module; only createNativeModules does.
 */
package com.alvinex.kuaisheg.ui.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.alvinex.kuaisheg.ui.react.result.RnResultModule;

import java.util.Collections;
import java.util.List;

public class ResultReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The module registers itself as MainApplication.resultModule when made.
        return Collections.singletonList(new RnResultModule());
    }
}
