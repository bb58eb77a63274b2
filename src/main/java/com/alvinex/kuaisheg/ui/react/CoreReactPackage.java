/*
 * Registers two native modules with React Native: the splash screen module, made with the React
 * application context, and the data module, made without one. Each call builds a fresh pair.
 */
package com.alvinex.kuaisheg.ui.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.alvinex.kuaisheg.splash.SplashScreenModule;
import com.alvinex.kuaisheg.ui.react.data.RnDataModule;

import java.util.Arrays;
import java.util.List;

public class CoreReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(new SplashScreenModule(reactContext), new RnDataModule());
    }
}
