// Stand-in for the TopOn ad SDK (not served by any registry here): SDK entry point.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static final String TAG = "TopOnStub";
    private static boolean inited;

    public static void setNetworkLogDebug(boolean debug) {
        Log.i(TAG, "setNetworkLogDebug: " + debug);
    }

    public static void setChannel(String channel) {
        Log.i(TAG, "setChannel: " + channel);
    }

    /**
     * Succeeds only with a non-empty app id and app key.
     */
    public static void init(Context context, String appId, String appKey) {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            Log.e(TAG, "init: empty app id or app key");
            return;
        }
        inited = true;
        Log.i(TAG, "init: appId " + appId);
    }

    public static boolean isInited() {
        return inited;
    }
}
