/* Stand-in for React Native (no JS engine runs on a JVM): the React context of the application: its
 * native modules by name, and the current activity, the one its host resumed last. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

public class ReactApplicationContext extends ContextWrapper {
    private Map<String, NativeModule> nativeModules = Collections.emptyMap();
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void initializeWithModules(Map<String, NativeModule> nativeModules) {
        this.nativeModules = Collections.unmodifiableMap(nativeModules);
    }

    public NativeModule getNativeModule(String moduleName) {
        return nativeModules.get(moduleName);
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }
}
