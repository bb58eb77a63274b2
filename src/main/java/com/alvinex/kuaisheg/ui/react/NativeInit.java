package com.alvinex.kuaisheg.ui.react;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;

/**
 * React Native start-up: the instance manager is made at launch, its context (and with it the
 * native modules) only after consent.
 */
public class NativeInit {

    private static ReactInstanceManager reactInstanceManager;

    /**
     * Only fetches the manager; no React context and no native module is made yet.
     */
    public static void preInit(Application application) {
        reactInstanceManager = ((ReactApplication) application).getReactNativeHost().getReactInstanceManager();
    }

    public static void init() {
        // Does nothing before preInit, or once a context exists, so repeated calls start no second
        // context.
        if (reactInstanceManager != null && reactInstanceManager.getCurrentReactContext() == null) {
            reactInstanceManager.createReactContextInBackground();
        }
    }
}
