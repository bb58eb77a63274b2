/*
 * Initializes the TopOn ad SDK: network logging off, channel set to "default", then init with the
 * given app id and key.
 */
package com.alvinex.kuaisheg.ad.topon;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.alvinex.kuaisheg.ad.PlatformInit;

public class TopOnPlatformInit implements PlatformInit {
    private static final String TAG = "TopOnInit";

    private static void logInit(String msg) {
        Log.i(TAG, "init: " + msg);
    }

    @Override
    public void init(final Context context, String appId, String appKey, Runnable callBack) {
        // Network logging is always off.
        ATSDK.setNetworkLogDebug(false);
        ATSDK.setChannel("default");
        ATSDK.init(context, appId, appKey);
        // The callback is optional and runs on the calling thread right after ATSDK.init returns,
        // not on any SDK completion event.
        if (null != callBack) {
            callBack.run();
        }
    }
}
