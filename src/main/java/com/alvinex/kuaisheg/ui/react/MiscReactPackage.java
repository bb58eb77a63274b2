/*
 * Registers the push notification module alone with React Native, made with the React application
 * context; Collections.singletonList returns a list that cannot be changed.
 */
package com.alvinex.kuaisheg.ui.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.alvinex.kuaisheg.pushnotify.jpush.JPushModule;

import java.util.Collections;
import java.util.List;

public class MiscReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new JPushModule(reactContext));
    }
}
