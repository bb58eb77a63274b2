/*
 * Builds RnActivity with and without stored consent and checks what appears first. Without
 * consent, the splash stays visible and a PrivacyTipsDialog shows, and no React page is mounted.
 * Clicking enter then stores agreement, fills the cached user agent and mounts the "KSG-RN"
 * module. With consent saved and MMKV initialized before the build, the page mounts during setup
 * with no splash and no dialog.
 */
package com.alvinex.kuaisheg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.alvinex.kuaisheg.ui.react.RnActivity;
import com.dradeno.box.R;
import com.facebook.react.ReactRootView;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.common.DeviceInfo;
import app.common.PrivacyHelper;
import app.dialog.PrivacyTipsDialog;
import splash.SplashController;

/**
 * The React page screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RnActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppTestSupport.resetProcessState();
    }

    /**
     * Returns the content view's first child only when it is a ReactRootView; null means the page
     * is not mounted yet.
     */
    private static ReactRootView page(RnActivity activity) {
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return content instanceof ReactRootView ? (ReactRootView) content : null;
    }

    @Test
    public void beforeConsentTheLaunchScreenAndDialogShowThenAgreeOpensThePage() {
        RnActivity activity = Robolectric.buildActivity(RnActivity.class).setup().get();
        assertTrue(SplashController.isVisible(activity));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyTipsDialog);
        assertNull(page(activity));

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        assertTrue(PrivacyHelper.isAgreed(app));
        // Agreeing also fills the cached user agent.
        assertFalse(DeviceInfo.getCachedUserAgent().isEmpty());
        assertEquals("KSG-RN", page(activity).getModuleName());
    }

    @Test
    public void withConsentThePageShowsAtOnce() {
        // Consent is saved before the activity is built so its setup already sees agreement.
        PrivacyHelper.saveAgreementState(app, 101L, true);
        MMKV.initialize(app);
        RnActivity activity = Robolectric.buildActivity(RnActivity.class).setup().get();
        assertFalse(SplashController.isVisible(activity));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("KSG-RN", page(activity).getModuleName());
    }
}
