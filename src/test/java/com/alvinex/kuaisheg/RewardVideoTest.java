/*
 * Calls RnAd.rewardVideo the way React Native JS would, with a Promise that stores whatever it is
 * resolved with in resolved[0]. watch either gets an immediate resolution or sees RewardAdActivity
 * started. In the second case it builds that screen so the ad plays, waits for the promise, and
 * parses the resolved JSON string. Tests record how many report requests the server has seen
 * before a watch. They then check the request one past that count, or that the count did not grow.
 */
package com.alvinex.kuaisheg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alvinex.kuaisheg.ad.AdInit;
import com.alvinex.kuaisheg.ad.RnAd;
import com.alvinex.kuaisheg.ad.activity.RewardAdActivity;
import com.anythink.core.api.ATSDK;
import com.facebook.react.bridge.Promise;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collections;

import appserver.AppServer;

/**
 * JS asks RnAd for a reward video.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    /**
     * A one-slot array lets the promise lambda write the result; null means not yet resolved.
     * JUnit makes a new instance per test, so it starts empty each time.
     */
    private final Object[] resolved = new Object[1];
    /**
     * Any resolved value counts as done; watch later casts it to String, so a non-string value
     * would throw there.
     */
    private final Promise promise = value -> resolved[0] = value;

    @After
    public void tearDown() {
        AppTestSupport.resetProcessState();
    }

    /** Opens the reward ad screen RnAd asked for and waits for the promise. */
    private JSONObject watch(MainActivity main, String location) {
        RnAd rnAd = AppTestSupport.module("RnAd");
        rnAd.rewardVideo("video", location, promise);
        // A failed load can resolve without opening a screen, so either outcome ends this wait.
        // Peeking does not consume the intent, which getNextStartedActivity reads next.
        AppTestSupport.waitFor(() -> resolved[0] != null || shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // With no intent, no screen is built and the already-resolved result is returned.
        if (intent != null) {
            assertEquals(RewardAdActivity.class.getName(), intent.getComponent().getClassName());
            Robolectric.buildActivity(RewardAdActivity.class, intent).setup();
        }
        AppTestSupport.waitFor(() -> resolved[0] != null);
        return JSON.parseObject((String) resolved[0]);
    }

    @Test
    public void rewardedTopOnVideoResolvesAndReportsTheWatch() {
        AppServer server = AppTestSupport.server();
        MainActivity main = AppTestSupport.startHome();
        // Baseline counts, so the checks below can pick the request numbered one past them, the
        // first one sent by this watch.
        int info = server.requests("/api/report/event").size();
        int ad = server.requests("/api/ad/notify/report").size();

        JSONObject result = watch(main, "lottery-page");
        // A full watch resolves with show, reward and close all true and no error key.
        assertTrue(result.getBooleanValue("show") && result.getBooleanValue("reward") && result.getBooleanValue("close"));
        assertFalse(result.containsKey("error"));
        AppServer.Request watch = AppTestSupport.request("/api/report/event", info + 1);
        assertEquals("APP_WATCH", watch.body.get("action").getAsString());
        assertEquals("lottery-page", watch.body.get("location").getAsString());
        AppServer.Request paying = AppTestSupport.request("/api/ad/notify/report", ad + 1);
        // Besides the APP_WATCH event, a PAYING ad report carries the same location as
        // appLocation.
        assertEquals("PAYING", paying.body.get("event").getAsString());
        assertEquals("lottery-page", paying.body.get("appLocation").getAsString());
    }

    @Test
    public void aVideoWithoutPreloadOpensItsScreenOnlyForItsOwnLoad() {
        MainActivity main = AppTestSupport.startHome();
        // A new TopOn video, whose placement nothing preloaded.
        AdInit.getInstance().preInit(AdInit.Platform.TOP_ON, "Box");
        assertTrue(watch(main, "lottery-page").getBooleanValue("reward"));
        // After the close the SDK loads the next ad by itself: no screen opens for it.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void failedLoadResolvesTheErrorAndReportsNothing() throws Exception {
        AppServer server = AppTestSupport.server();
        MainActivity main = AppTestSupport.startHome();
        // The ad SDK is not started (yet), and no placement was preloaded.
        AdInit.getInstance().preInit(AdInit.Platform.TOP_ON, "Box");
        // ATSDK.inited is static, hence the null target; setting it false makes the load fail as
        // if the SDK never started.
        Field inited = ATSDK.class.getDeclaredField("inited");
        inited.setAccessible(true);
        inited.set(null, false);
        int info = server.requests("/api/report/event").size();
        int ad = server.requests("/api/ad/notify/report").size();

        JSONObject result = watch(main, "lottery-page");
        // AdResult's error message goes to JS under "error" (its flag under "isError").
        assertTrue(result.getString("error").contains("sdk not initialized"));
        assertFalse(result.getBooleanValue("reward"));
        // Sleeping and then idling gives any late report time to reach the server before the
        // unchanged counts are checked.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(info, server.requests("/api/report/event").size());
        assertEquals(ad, server.requests("/api/ad/notify/report").size());
    }

    @Test
    public void pangolinVideoIsPreloadedShownAndRewarded() {
        AppServer server = AppTestSupport.server();
        MainActivity main = AppTestSupport.startHome();
        AdInit.getInstance().preInit(AdInit.Platform.PANGOLIN, "Box");
        boolean[] ready = new boolean[1];
        // Pangolin init is asynchronous; the callback flips ready, which the next line waits for.
        AdInit.getInstance().init(main, "pangle-app", "", () -> ready[0] = true);
        AppTestSupport.waitFor(() -> ready[0]);
        // Preloading the reward code and idling lets the load finish before the watch, so the
        // screen shows a preloaded ad.
        AdInit.getInstance().getRewardVideo().setPreLoad(Collections.singleton("placeholder-reward-code-id"));
        ShadowLooper.idleMainLooper();
        int info = server.requests("/api/report/event").size();

        JSONObject result = watch(main, "vip-page");
        assertTrue(result.getBooleanValue("show") && result.getBooleanValue("reward") && result.getBooleanValue("close"));
        assertEquals("vip-page", AppTestSupport.request("/api/report/event", info + 1).body.get("location").getAsString());
    }
}
