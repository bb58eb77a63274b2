/*
 * Checks the web page shown over the home screen. Opened as MainActivity's headWebFragment, it
 * loads the given URL. Either its back button or the back key removes it, clears the field and
 * destroys its web view, after which back reaches the activity and finishes it.
 */
package com.alvinex.kuaisheg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alvinex.kuaisheg.ui.web.HeadWebFragment;
import com.dradeno.box.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The head web page over the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadWebTest {

    @After
    public void tearDown() {
        AppTestSupport.resetProcessState();
    }

    /** Shows a head page as MainActivity's headWebFragment; returns the system web view under X5. */
    private static ShadowWebView open(MainActivity main, String url) {
        // The activity's field is set too, since closing is checked by that field returning to
        // null.
        main.headWebFragment = HeadWebFragment.create(url);
        // commitNow adds the fragment at once, so its view exists for the lookup below;
        // android.R.id.content places it over the whole content area.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main.headWebFragment).commitNow();
        com.tencent.smtt.sdk.WebView web = main.headWebFragment.getView().findViewById(R.id.web);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(100, web.getSettings().getTextZoom());
        // getView() is cast to the platform WebView so that Robolectric's shadow records the last
        // loaded URL and whether destroy was called.
        return shadowOf((WebView) web.getView());
    }

    @Test
    public void headPageLoadsItsUrlAndItsBackButtonOrTheBackKeyClosesIt() {
        MainActivity main = AppTestSupport.startHome();
        ShadowWebView first = open(main, "http://127.0.0.1/promo/1");
        assertEquals("http://127.0.0.1/promo/1", first.getLastLoadedUrl());
        main.headWebFragment.getView().findViewById(R.id.back).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(main.headWebFragment);
        assertTrue(first.wasDestroyCalled());

        // A second page opened on the same activity after the first was closed.
        ShadowWebView second = open(main, "http://127.0.0.1/promo/2");
        assertEquals("http://127.0.0.1/promo/2", second.getLastLoadedUrl());
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(main.headWebFragment);
        assertTrue(second.wasDestroyCalled());
        // With no head page, back goes to the activity again.
        assertFalse(main.isFinishing());
        // The previous back press closed the page; this one finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
