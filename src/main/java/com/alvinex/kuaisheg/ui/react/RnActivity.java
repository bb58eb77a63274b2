/*
 * Hosts the React Native root component named by getMainComponentName and makes its loading wait
 * for privacy consent. onCreate sets the window colours, runs the base ReactActivity setup and
 * then calls initActivity. initActivity loads the React app at once when consent is recorded.
 * Otherwise it shows the splash and a privacy dialog: accepting initialises SDKs, caches the user
 * agent and then loads the app, while declining finishes the activity.
 */
package com.alvinex.kuaisheg.ui.react;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.react.ReactActivity;
import com.alvinex.kuaisheg.MainApplication;

import splash.SplashController;
import app.common.DeviceInfo;
import app.common.PrivacyHelper;

public class RnActivity extends ReactActivity {

    public static final String TAG = RnActivity.class.getSimpleName();

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whichever thread
     * posts it.
     */
    public MainThreadHandler mainHandler;

    @Override
    public String getMainComponentName() {
        return "KSG-RN";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mainHandler = new MainThreadHandler();
        // 设定activity背景色
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        getWindow().setStatusBarColor(Color.BLACK);

        super.onCreate(savedInstanceState);
        initActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void initActivity() {
        try {
            // Without recorded consent nothing is loaded here, and loading waits for the dialog's
            // accept callback.
            if (!PrivacyHelper.isAgreed(this)) {
                Activity activity = this;
                SplashController.setVisible(activity, true);
                // The first action runs on accept and leads to onPrivacyAgreed; the second runs on
                // decline and finishes the activity.
                PrivacyHelper.showPrivacyDialog(
                        activity,
                        getWindowManager(),
                        () -> this.onPrivacyAgreed(activity),
                        () -> finish());
            } else openReactPage(this, false);
        } catch (Exception e) {
            // An exception during the consent check or dialog setup is only logged, and the
            // activity stays open.
            Log.e(TAG, "initActivity: ", e);
        }
    }

    private void onPrivacyAgreed(Activity activity) {
        // Runs only after the user accepts. SDK setup and the user-agent cache therefore happen
        // after consent but before the React page is loaded.
        MainApplication.initThirdPartySdks();
        DeviceInfo.cacheUserAgent(this);
        openReactPage(activity, false);
    }

    public final void openReactPage(Context context, boolean isCall) {
        loadApp(getMainComponentName());
    }

    public static class MainThreadHandler extends Handler {
        public MainThreadHandler() {
            super(Looper.getMainLooper());
        }
    }
}
