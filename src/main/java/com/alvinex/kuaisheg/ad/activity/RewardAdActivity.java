/*
 * Activity that inflates activity_ad and, once base setup in onCreate is done, asks the configured
 * RewardVideo to show its ad on itself; AdInit.preInit must already have run.
 */
package com.alvinex.kuaisheg.ad.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alvinex.kuaisheg.databinding.ActivityAdBinding;

import com.dradeno.box.R;
import com.alvinex.kuaisheg.ad.RewardVideo;
import com.alvinex.kuaisheg.base.BaseActivity;

public class RewardAdActivity extends BaseActivity<ActivityAdBinding> {
    private static final String TAG = "RewardAdActivity";
    @Override
    public int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RewardVideo.getInstance().showAd(this);
    }
}
