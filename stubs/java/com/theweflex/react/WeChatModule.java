/* Stand-in for the WeChat React Native module (a sign-in and payment service, not rebuilt here):
 * it keeps the last callback intent handed to it, so its JS side could read the result. */
package com.theweflex.react;

import android.content.Intent;
import android.util.Log;

public class WeChatModule {
    private static Intent lastIntent;

    public static void handleIntent(Intent intent) {
        Log.i("WeChatModule", "handleIntent: " + intent);
        lastIntent = intent;
    }

    public static Intent getLastIntent() {
        return lastIntent;
    }
}
