/*
 * Checks a first start: the Application is the app's own and finished its setup, and launching the
 * main activity shows the privacy dialog with the tips text from resources.
 */
package com.alvinex.kuaisheg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.dradeno.box.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dialog.PrivacyTipsDialog;

import com.alvinex.kuaisheg.ad.AdInit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartShowsThePrivacyDialog() {
        // Robolectric creates the manifest's Application before the test body runs, so this
        // confirms the manifest names MainApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        // MainApplication.onCreate ran to its end: the ad platform is chosen last.
        assertEquals(AdInit.Platform.TOP_ON, AdInit.getInstance().getPlatform());
        Robolectric.buildActivity(MainActivity.class).setup();
        // Runs any tasks posted during setup before the latest dialog is looked up.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyTipsDialog);
        assertTrue(dialog.isShowing());
        String tips = ((TextView) dialog.findViewById(R.id.tv_privacy_tips)).getText().toString();
        // Compared with the string resource itself, so the check does not depend on the wording.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.privacy_tips), tips);
    }
}
