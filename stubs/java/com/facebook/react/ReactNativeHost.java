/* Stand-in for React Native (no JS engine runs on a JVM): the host that makes the instance manager
 * from the app's packages. */
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = new ReactInstanceManager(this);
        }
        return reactInstanceManager;
    }

    public abstract String getJSMainModuleName();

    public abstract List<ReactPackage> getPackages();

    public abstract boolean getUseDeveloperSupport();
}
