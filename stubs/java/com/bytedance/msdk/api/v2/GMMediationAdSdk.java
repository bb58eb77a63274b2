// Stand-in for the GroMore (Pangle mediation) ad SDK (not served by any registry here): SDK entry point.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static final String TAG = "GroMoreStub";
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();
    private static boolean configLoaded;

    /**
     * Needs a config with a non-empty app id; the config then loads asynchronously and every
     * registered callback runs once.
     */
    public static void initialize(Context context, GMAdConfig config) {
        if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
            Log.e(TAG, "initialize: empty app id");
            return;
        }
        Log.i(TAG, "initialize: appId " + config.getAppId());
        handler.post(() -> {
            configLoaded = true;
            List<GMSettingConfigCallback> pending = new ArrayList<>(callbacks);
            callbacks.clear();
            for (GMSettingConfigCallback callback : pending) {
                callback.configLoad();
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (configLoaded) {
            handler.post(callback::configLoad);
        } else {
            callbacks.add(callback);
        }
    }
}
