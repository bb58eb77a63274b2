/* Stand-in for React Native (no JS engine runs on a JVM): the instance manager. Making the React
 * context creates every native module of the host's packages once, by name, as the bridge does;
 * a second module of the same name is refused. The context's current activity is the resumed
 * activity of the application. */
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReactInstanceManager {
    private final ReactNativeHost host;
    private ReactApplicationContext currentReactContext;

    ReactInstanceManager(ReactNativeHost host) {
        this.host = host;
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
        currentReactContext = context;
    }

    public synchronized ReactApplicationContext getCurrentReactContext() {
        return currentReactContext;
    }
}
