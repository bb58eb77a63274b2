/*
 * Base for data-binding screens. onCreate creates a Handler on the current looper, applies
 * status-bar options and inflates the subclass's getLayoutId layout into binding. isRunning tracks
 * the started-or-resumed window until pause. post schedules work on the handler until onDestroy
 * clears it.
 */
package com.alvinex.kuaisheg.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import activity.AppActivity;

import statusbar.StatusBarConfig;

public abstract class BaseActivity<V extends ViewDataBinding> extends AppActivity {
    private final String TAG = getClass().getSimpleName();
    /**
     * True from onStart, and again from each onResume, until onPause.
     */
    private boolean isRunning = false;
    protected V binding;
    protected LooperHandler handler;
    public boolean isRunning() {
        return isRunning;
    }
    public abstract int getLayoutId();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looper.myLooper() gives the looper of the thread running onCreate; both post methods
        // depend on this handler.
        handler = new LooperHandler(Looper.myLooper());
        StatusBarConfig.with(this).setStatusBarDark(false).setNavigationBarDark(false).apply();
        // binding is null until this line, so a subclass must call super.onCreate before using it.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onDestroy() {
        // Nulled so that post after destroy logs and drops the action; callbacks already queued
        // are not removed here.
        handler = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        isRunning = false;
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        isRunning = true;
        super.onResume();
    }

    @Override
    public void onStart() {
        // isRunning also becomes true before onResume, so it covers started-or-resumed until the
        // next onPause; onStop leaves it unchanged.
        isRunning = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public static class LooperHandler extends Handler {
        public LooperHandler(Looper looper) {
            super(looper);
        }
    }

    /**
     * Runs the action on the handler's looper; after onDestroy it only logs a warning and drops
     * the action.
     */
    public void post(Runnable action) {
        if (handler != null)
            handler.post(action);
        else Log.w(TAG, "post: handler 已销毁");
    }

    /**
     * Same as post, but delayed by delayMillis, and likewise dropped with a warning after
     * onDestroy.
     */
    public void post(Runnable action, long delayMillis) {
        if (handler != null)
            handler.postDelayed(action, delayMillis);
        else Log.w(TAG, "post: handler 已销毁");
    }
}
