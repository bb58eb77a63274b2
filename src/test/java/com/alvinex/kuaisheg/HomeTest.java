/*
 * Checks the home screen after consent. The server's global CMS flags are stored and the splash ad
 * activity starts. The four bottom tabs show, with the React content fragment following the chosen
 * tab, and activation and the ad ACTIVE event are each reported once. A failed CMS call still
 * shows the tabs, and the CMS client falls back to an HTTPS base URL when no server setting is
 * given.
 */
package com.alvinex.kuaisheg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.alvinex.kuaisheg.ad.activity.SplashAdActivity;
import com.alvinex.kuaisheg.base.RepositoryProvider;
import com.alvinex.kuaisheg.entity.cms.AuditEntity;
import com.alvinex.kuaisheg.entity.cms.CmsConfigEntity;
import com.chaychan.library.BottomBarLayout;
import com.dradeno.box.R;
import com.facebook.react.ReactRootView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.common.RetrofitClient;
import appserver.AppServer;

/**
 * The home screen after consent.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void tearDown() {
        AppTestSupport.resetProcessState();
    }

    private static String tabProperty(MainActivity activity) {
        // The content fragment's view is a ReactRootView; the tab is read from the properties it
        // was started with.
        return ((ReactRootView) activity.contentFragment.getView()).getAppProperties().getString("tab");
    }

    @Test
    public void afterConsentTheCmsFlagsLandTheTabsShowAndActivationIsReportedOnce() throws Exception {
        AppServer server = AppTestSupport.server();
        // Counted before the start so that only this start's reports are compared below.
        int info = server.requests("/api/report/event").size();
        int ad = server.requests("/api/ad/notify/report").size();
        MainActivity activity = AppTestSupport.startAndAgree().get();
        BottomBarLayout bar = activity.findViewById(R.id.bottom_bar);
        // Waits, up to five seconds, for the tabs to show before the flags and tabs are checked.
        AppTestSupport.waitFor(() -> bar.getVisibility() == View.VISIBLE);

        // The server's global CMS entry: auditing and constraintAD on, the other two off.
        AuditEntity ctl = CmsConfigEntity.getInstance().getCtl();
        assertTrue(ctl.isAuditing() && ctl.isConstraintAD());
        assertFalse(ctl.isLogInAd() || ctl.isWarningAD());
        // The splash ad activity is the next activity the main one started.
        assertEquals(SplashAdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_container).getVisibility());
        assertEquals(4, bar.getChildCount());
        String[] names = {"MysteryBox", "Home", "Order", "Mine"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) bar.getChildAt(i)).getText().toString());
        }
        ShadowLooper.idleMainLooper();
        // Tab 0, MysteryBox, is selected first.
        assertEquals(0, activity.currentTab);
        assertTrue(activity.contentFragment.isVisible());
        assertEquals("MysteryBox", tabProperty(activity));

        bar.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.currentTab);
        assertEquals("Order", tabProperty(activity));
        // Pressing the selected tab again keeps the same tab and leaves the fragment shown.
        bar.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Order", tabProperty(activity));
        assertTrue(activity.contentFragment.isVisible());

        AppServer.Request active = AppTestSupport.request("/api/report/event", info + 1);
        assertEquals("APP_ACTIVE", active.body.get("action").getAsString());
        assertEquals("ACTIVE", AppTestSupport.request("/api/ad/notify/report", ad + 1).body.get("event").getAsString());
        // Later polls of the ready check report nothing more.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Real time lets background requests arrive before the counts are read; advancing the
        // looper does not wait for network threads.
        Thread.sleep(300);
        assertEquals(info + 1, server.requests("/api/report/event").size());
        assertEquals(ad + 1, server.requests("/api/ad/notify/report").size());
    }

    @Test
    public void aFailedCmsCallStillShowsTheTabs() {
        AppTestSupport.server().failNext("/api/cms/query");
        MainActivity activity = AppTestSupport.startAndAgree().get();
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.bottom_bar).getVisibility() == View.VISIBLE);
        // The flags stay at the empty AuditEntity set by resetProcessState, so auditing is off.
        assertFalse(CmsConfigEntity.getInstance().getCtl().isAuditing());
        assertEquals(0, activity.currentTab);
    }

    @Test
    public void theAppsOwnCmsAddressIsHttps() {
        AppTestSupport.startAndAgree();
        // Drops the clients and repositories so that getCmsRepository builds a new client with the
        // setting cleared.
        AppTestSupport.resetProcessState();
        // clearProperty returns the old value, which the finally block puts back for the tests
        // that follow.
        String server = System.clearProperty(RetrofitClient.SERVER_URL_SETTING);
        try {
            RepositoryProvider.getCmsRepository();
            assertTrue(RepositoryProvider.cmsRetrofit.retrofit.baseUrl().isHttps());
        } finally {
            System.setProperty(RetrofitClient.SERVER_URL_SETTING, server);
        }
    }
}
