/*
 * Gives the ad platform's ids through one lazily made instance, and each getter reads its string
 * resource anew on every call. The instance keeps the context AppContextHolder holds at the first
 * getInstance call, so that call must come after the holder is set.
 */
package adconfig;

import android.content.Context;

import app.util.AppContextHolder;

import com.dradeno.box.R;

/**
 * The ad platform's ids for this app, read from the settings resource res/values/ad_config.xml.
 */
public class AdCodeProvider {

    /**
     * Volatile, as the double-checked lock in getInstance needs, so that no thread sees a
     * half-built instance.
     */
    private static volatile AdCodeProvider instance;

    private final Context context;

    private AdCodeProvider(Context context) {
        this.context = context;
    }

    public static AdCodeProvider getInstance() {
        if (instance == null) {
            synchronized (AdCodeProvider.class) {
                if (instance == null) {
                    instance = new AdCodeProvider(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    public String getAppId() {
        return context.getString(R.string.ad_app_id);
    }

    public String getAppKey() {
        return context.getString(R.string.ad_app_key);
    }

    public String getSplashCodeId() {
        return context.getString(R.string.ad_splash_code_id);
    }

    public String getSplashFallbackId() {
        return context.getString(R.string.ad_splash_fallback_id);
    }

    public String getRewardCodeId() {
        return context.getString(R.string.ad_reward_code_id);
    }
}
