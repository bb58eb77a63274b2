/*
 * Tests SplashAdActivity opened by MainActivity's home flow or by direct SplashAd.startAd calls.
 * The TOP_ON and PANGOLIN platforms are set up through AdInit.preInit and init. Tests check that
 * the screen shows an ad, and that it closes on an ad click, skip, failed load, a timeout of about
 * five seconds, or a return after being stopped. The last test checks that a
 * background-then-foreground cycle starts the splash again only when the app's UI was hidden and
 * the "setSplashAd" flag is not false. splashOf builds the screen from the next intent an activity
 * started, and splashFromHome does the same after consent. getNextStartedActivity consumes that
 * intent, so each call sees the next start.
 */
package com.alvinex.kuaisheg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvinex.kuaisheg.ad.AdInit;
import com.alvinex.kuaisheg.ad.SplashAd;
import com.alvinex.kuaisheg.ad.activity.SplashAdActivity;
import com.dradeno.box.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.common.MmkvHolder;

/**
 * The splash ad screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @After
    public void tearDown() {
        AppTestSupport.resetProcessState();
    }

    /** Consents on MainActivity, whose home flow starts the splash ad; returns its screen. */
    private static ActivityController<SplashAdActivity> splashFromHome(MainActivity[] main) {
        // main is an out-parameter so callers get both the home activity and the returned splash
        // controller.
        main[0] = AppTestSupport.startAndAgree().get();
        Intent intent = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashAdActivity.class, intent).setup();
    }

    private static SplashAdActivity splashOf(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
    }

    @Test
    public void topOnSplashShowsIconNameAndAdAndClosesOnDismiss() {
        SplashAdActivity splash = splashFromHome(new MainActivity[1]).get();
        ImageView icon = splash.findViewById(R.id.iv_icon);
        // The icon loads asynchronously, so the test waits before checking it and the app name.
        AppTestSupport.waitFor(() -> icon.getDrawable() != null);
        assertEquals("Box", ((TextView) splash.findViewById(R.id.tv_app_name)).getText().toString());
        ViewGroup ad = splash.findViewById(R.id.ad_container);
        AppTestSupport.waitFor(() -> ad.getChildCount() > 0);
        assertTrue(splash.isShowing());
        assertFalse(splash.isFinishing());
        // Clicking the ad's view is what dismisses it here.
        ad.getChildAt(0).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashClosesWhenItsAdFailsToLoad() {
        MainActivity[] main = new MainActivity[1];
        // The home flow's splash is consumed here, so splashOf below picks up the one started by
        // startAd.
        splashFromHome(main);
        // A placement without id fails to load.
        SplashAd.getInstance().startAd(main[0], "", null);
        SplashAdActivity splash = splashOf(main[0]);
        AppTestSupport.waitFor(splash::isFinishing);
        // A failed load adds nothing to the ad container before the screen finishes.
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.ad_container)).getChildCount());
    }

    @Test
    public void aSplashOpenedAfterAFailedLoadShowsItsOwnAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // TopOn before its SDK started: the first screen's load fails and it closes.
        AdInit.getInstance().preInit(AdInit.Platform.TOP_ON, "Box");
        SplashAd.getInstance().startAd(main, "topon-splash", null);
        // A bound method reference evaluates splashOf once, so the wait keeps polling that first
        // screen.
        AppTestSupport.waitFor(splashOf(main)::isFinishing);
        // After the SDK starts, a second startAd opens a new screen whose load does not inherit
        // the first failure.
        AdInit.getInstance().init(main, "topon-app", "topon-key", null);
        SplashAd.getInstance().startAd(main, "topon-splash", null);
        SplashAdActivity second = splashOf(main);
        ViewGroup ad = second.findViewById(R.id.ad_container);
        AppTestSupport.waitFor(() -> ad.getChildCount() > 0);
        assertTrue(second.isShowing());
    }

    @Test
    public void pangolinSplashShowsAndClosesOnSkip() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdInit.getInstance().preInit(AdInit.Platform.PANGOLIN, "Box");
        boolean[] ready = new boolean[1];
        AdInit.getInstance().init(main, "pangle-app", "", () -> ready[0] = true);
        AppTestSupport.waitFor(() -> ready[0]);
        SplashAd.getInstance().startAd(main, "pangle-splash", "safety-id");
        SplashAdActivity splash = splashOf(main);
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // The wait is for a second child in the container; clicking child 1 acts as the skip.
        AppTestSupport.waitFor(() -> container.getChildCount() > 1);
        container.getChildAt(1).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashClosesAfterFiveSecondsWhenNothingLoaded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pangolin before its config loaded requests no ad at all.
        AdInit.getInstance().preInit(AdInit.Platform.PANGOLIN, "Box");
        SplashAd.getInstance().startAd(main, "pangle-splash", null);
        SplashAdActivity splash = splashOf(main);
        // 4900 ms is not enough to close the screen, but 5100 ms in total is, so the timeout lies
        // between them.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashClosesWhenComingBackAfterItStopped() {
        ActivityController<SplashAdActivity> controller = splashFromHome(new MainActivity[1]);
        // Stopping alone does not finish the screen; the restart and resume that follow do.
        controller.pause().stop();
        assertFalse(controller.get().isFinishing());
        controller.restart().start().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void comingBackFromTheBackgroundShowsTheSplashAgainUnlessTurnedOff() {
        ActivityController<MainActivity> controller = AppTestSupport.startAndAgree();
        MainActivity[] main = {controller.get()};
        assertEquals(SplashAdActivity.class.getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());
        // TRIM_MEMORY_UI_HIDDEN marks the app as backgrounded, so restarting main starts the
        // splash again.
        MainApplication.instance.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        controller.pause().stop().restart().start().resume();
        assertEquals(SplashAdActivity.class.getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());

        // With the flag stored as false, the same cycle starts no splash.
        MmkvHolder.getStore().putBoolean("setSplashAd", false);
        MainApplication.instance.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        controller.pause().stop().restart().start().resume();
        assertNull(shadowOf(main[0]).getNextStartedActivity());
        // Without the UI hidden first, a restart shows no splash either.
        MmkvHolder.getStore().putBoolean("setSplashAd", true);
        controller.pause().stop().restart().start().resume();
        assertNull(shadowOf(main[0]).getNextStartedActivity());
    }
}
