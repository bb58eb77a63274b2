/* Stand-in for React Native (no JS engine runs on a JVM): the instance manager. Making the React
 * context creates every native module of the host's packages once, by name, as the bridge does;
 * a second module of the same name is refused. Where React Native's host activities report their
 * resume and destroy, this one follows every activity of the application, so the context's
 * current activity is the one resumed last. */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReactInstanceManager {
    private final ReactNativeHost host;
    private ReactApplicationContext currentReactContext;
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    ReactInstanceManager(ReactNativeHost host) {
        this.host = host;
        host.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                onHostResume(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (resumedActivity.get() == activity) {
                    onHostResume(null);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public synchronized void onHostResume(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    /**
     * Runs at once on the calling thread here: there is no JS bundle to load.
     */
    public synchronized void createReactContextInBackground() {
        if (currentReactContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(host.getApplication());
        Map<String, NativeModule> modules = new LinkedHashMap<>();
        for (ReactPackage reactPackage : host.getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if (modules.put(module.getName(), module) != null) {
                    throw new IllegalStateException("Native module " + module.getName() + " tried to override an existing module of that name");
                }
            }
        }
        context.initializeWithModules(modules);
        context.onHostResume(resumedActivity.get());
        currentReactContext = context;
    }

    public synchronized ReactApplicationContext getCurrentReactContext() {
        return currentReactContext;
    }
}
