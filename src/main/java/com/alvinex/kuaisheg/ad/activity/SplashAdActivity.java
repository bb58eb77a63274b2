/*
 * Full-screen host for a splash ad. onCreate schedules two timed closes, fills in the app icon and
 * name, then passes the binding to the platform SplashAd's loadAd. setLoaded and setShowing are
 * public so outside code can update the flags. Unless isLoaded is true 5 seconds after onCreate
 * the screen closes, and at 10 seconds it closes regardless. After onStop, the next onResume
 * closes it as well.
 */
package com.alvinex.kuaisheg.ad.activity;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alvinex.kuaisheg.databinding.ActivitySplashAdBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dradeno.box.R;
import com.alvinex.kuaisheg.ad.AdInit;
import com.alvinex.kuaisheg.ad.SplashAd;
import com.alvinex.kuaisheg.base.BaseActivity;

public class SplashAdActivity   extends BaseActivity<ActivitySplashAdBinding> {
    private static final String TAG = "SplashAdActivity";
    private boolean mForceClose;
    private boolean isLoaded;
    /**
     * Milliseconds after onCreate at which isLoaded is checked, here 5000.
     */
    private static final int AD_TIME_OUT = 5 * 1000;
    /**
     * Hard limit in milliseconds, here 10000, after which the screen closes even if an ad is
     * showing.
     */
    private static final int AD_FINISH_TIME = 10 * 1000;
    private boolean isShowing=false;

    /**
     * Loads this activity's own icon, rounded by 20 px and sized 300x300, plus the name stored by
     * AdInit.preInit; a failed activity lookup is only logged.
     */
    private void initView(){
        try{
            PackageManager pm = getPackageManager();
            PackageItemInfo info = pm.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300, 300);
            Glide.with(this).load(info.loadIcon(pm)).apply(options).into(binding.ivIcon);
            binding.tvAppName.setText(AdInit.getInstance().getAppName());
        }catch (PackageManager.NameNotFoundException ex){
            Log.e(TAG, "initView: ", ex);
        }
    }
    /**
     * Can run more than once (5 s timeout, 10 s cap, onResume); it clears the ad container before
     * finishing.
     */
    public void close(){
            binding.adContainer.removeAllViews();
            overridePendingTransition(0,0);
            finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_ad;
    }

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: if setLoaded(true) has not happened by 5000 ms, close runs; if it has, only the
        // 10 s close remains.
        post(()->{
           if (!isLoaded){
               close();
           }
        }, AD_TIME_OUT);
        post(this::close, AD_FINISH_TIME);
        initView();
        SplashAd.getInstance().loadAd(this, binding);

    }

    @Override
    public void onResume() {
        // mForceClose is set in onStop, so coming back after the screen was hidden closes it at
        // once instead of showing the splash again.
        if (this.mForceClose) {
            close();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mForceClose = true;
    }
    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }


}
