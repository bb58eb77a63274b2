/*
 * Covers consent on start. Agreeing stores the consent against the running version code and starts
 * the SDKs. A stored consent for the same version skips the dialog, one for another version brings
 * it back, and exit asks for confirmation before closing. Each test starts from the process state
 * that tearDown resets.
 */
package com.alvinex.kuaisheg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import com.dradeno.box.R;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.common.DeviceInfo;
import app.common.PrivacyHelper;
import app.common.SharedPrefs;
import app.dialog.ExitConfirmDialog;
import app.dialog.PrivacyTipsDialog;

/**
 * Start and consent.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * The Application Robolectric made for this test; consent is stored and read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppTestSupport.resetProcessState();
    }

    /**
     * Builds the activity through resume and runs posted main-looper tasks, so any dialog shown on
     * start is up.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void agreeSavesConsentForThisVersionAndStartsTheSdks() {
        // Started first so that the clients made after consent send to it.
        AppTestSupport.server();
        MainActivity activity = start();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.btn_enter).performClick();
        // Advances the main looper 200 ms so the work queued by the click runs before the checks.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertFalse(privacy.isShowing());
        assertEquals(app.getString(R.string.confirmed), ShadowToast.getTextOfLatestToast());
        // Consent is stored as the version code it was given for, 101 here.
        assertEquals(101L, SharedPrefs.get(app, "KSG_VERSION_CODE_2", 0L));
        assertTrue(PrivacyHelper.isAgreed(app));
        // The SDKs run: MMKV holds the user agent cached at consent, the React modules exist.
        assertFalse(DeviceInfo.getCachedUserAgent().isEmpty());
        assertTrue(MMKV.defaultMMKV().contains("APP_INFO_OAID"));
        assertTrue(((MainApplication) app).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule("RnData") != null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void laterStartSkipsTheDialogUntilTheVersionChanges() {
        AppTestSupport.server();
        // Consent stored for version 101, the running version, so this start goes straight on.
        PrivacyHelper.saveAgreementState(app, 101L, true);
        MMKV.initialize(app);
        start();
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Consent given to another version of the app asks again.
        PrivacyHelper.saveAgreementState(app, 100L, true);
        // A second start in the same test; 100 no longer matches 101, so the privacy dialog is the
        // latest dialog again.
        start();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyTipsDialog);
    }

    @Test
    public void exitAsksAgainThenClosesOrGoesBack() {
        // No server is started: nothing in this test gets past the privacy dialog.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();

        privacy.findViewById(R.id.btn_exit).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitConfirmDialog);
        // The confirm dialog's enter button only closes that dialog and leaves the privacy dialog
        // up.
        exit.findViewById(R.id.btn_enter).performClick();
        assertFalse(exit.isShowing());
        assertTrue(privacy.isShowing());
        assertFalse(controller.get().isFinishing());

        privacy.findViewById(R.id.btn_exit).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        // Each press of exit makes a new confirm dialog rather than showing the first one again.
        assertNotSame(exit, second);
        second.findViewById(R.id.btn_exit).performClick();
        assertTrue(controller.get().isFinishing());
        // Leaving this way stores no consent.
        assertFalse(PrivacyHelper.isAgreed(app));
    }
}
