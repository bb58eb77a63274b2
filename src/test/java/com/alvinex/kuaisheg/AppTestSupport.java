package com.alvinex.kuaisheg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alvinex.kuaisheg.ad.AdInit;
import com.alvinex.kuaisheg.base.RepositoryProvider;
import com.alvinex.kuaisheg.data.AdRepository;
import com.alvinex.kuaisheg.data.CmsRepository;
import com.alvinex.kuaisheg.data.InfoRepository;
import com.alvinex.kuaisheg.data.LuckyDrawRepository;
import com.alvinex.kuaisheg.entity.cms.AuditEntity;
import com.alvinex.kuaisheg.entity.cms.CmsConfigEntity;
import com.anythink.core.api.ATSDK;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.dradeno.box.R;
import com.facebook.react.bridge.NativeModule;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import app.common.MmkvHolder;

/**
 * What the tests share: the local server of stubs/server (started once, before any client is
 * made), waiting on the main looper, and a reset of the state the app keeps in statics between
 * tests, as a new process would start.
 */
public final class AppTestSupport {

    /**
     * One server per process. resetProcessState leaves it alone, so request counts build up across
     * tests.
     */
    private static AppServer server;

    /**
     * Synchronized so that only one server is started even if two threads ask first.
     */
    public static synchronized AppServer server() {
        if (server == null) {
            try {
                server = AppServer.startForApp();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    /**
     * Runs the main looper, its clock moving 10 ms for each 10 ms waited, until the condition
     * holds; fails after 5 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall time. The looper's own clock moves only as it is idled below.
        long end = System.nanoTime() + 5_000_000_000L;
        while (!condition.getAsBoolean()) {
            // Checked before each wait, so a condition that already holds returns without idling.
            assertTrue("timed out", System.nanoTime() < end);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                // Real time also passes, so requests on network threads can reach the server.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Starts MainActivity on a first start, agrees to the privacy terms and lets it save them. */
    public static ActivityController<MainActivity> startAndAgree() {
        // The server is started before the activity, so clients built during start point at it.
        server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Assumes the latest dialog is the privacy dialog. Any other dialog without btn_enter
        // gives a null pointer here.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        // 200 ms of looper time lets the delayed work after agreeing run.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return controller;
    }

    /** Waits for the n-th request to a path and returns it. */
    public static AppServer.Request request(String path, int count) {
        // count is 1-based and counts every request to the path so far, not just those made since
        // this call.
        waitFor(() -> server().requests(path).size() >= count);
        List<AppServer.Request> requests = server().requests(path);
        // Index count - 1 is the count-th request, not the latest. Later requests can already be
        // there.
        return requests.get(count - 1);
    }

    /**
     * Agrees on a first start and waits for the home flow: tabs shown, activation reported, the
     * splash ad's start taken off the activity.
     */
    public static MainActivity startHome() {
        // Counts taken before starting, so the wait needs a new report of each kind.
        int info = server().requests("/api/report/event").size();
        int ad = server().requests("/api/ad/notify/report").size();
        MainActivity main = startAndAgree().get();
        waitFor(() -> server().requests("/api/report/event").size() > info
                && server().requests("/api/ad/notify/report").size() > ad);
        ShadowLooper.idleMainLooper();
        // Consumes the start of the splash ad activity, so later checks of started activities see
        // only newer ones.
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    /** A native module as the JS bridge finds it: by name, in the packages the app registers. */
    @SuppressWarnings("unchecked")
    public static <T extends NativeModule> T module(String name) {
        // Needs the React context already made, which happens after consent.
        return (T) MainApplication.instance.getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(name);
    }

    public static void resetProcessState() {
        MainApplication.reactNativeHost = null;
        MainApplication.mainActivity = null;
        MmkvHolder.instance = null;
        // A fresh AuditEntity, so flags from the last CMS answer do not carry over to the next
        // test.
        CmsConfigEntity.getInstance().setCtl(new AuditEntity());
        setStatic(AdInit.getInstance(), AdInit.class, "isInit", false);
        setStatic(null, ATSDK.class, "inited", false);
        setStatic(null, GMMediationAdSdk.class, "configLoaded", false);
        // Nulled so the next repository builds a new client from the current server setting.
        RepositoryProvider.adRetrofit = RepositoryProvider.infoRetrofit = RepositoryProvider.cmsRetrofit = null;
        for (Class<?> repository : new Class<?>[]{AdRepository.class, CmsRepository.class, InfoRepository.class, LuckyDrawRepository.class}) {
            // Each repository singleton is rebuilt on next use and picks up the new clients.
            setStatic(null, repository, "INSTANCE", null);
        }
    }

    /**
     * owner is null for a static field. isInit is set on AdInit's instance. A missing field is
     * rethrown as IllegalStateException so the test fails at once.
     */
    private static void setStatic(Object owner, Class<?> type, String field, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
