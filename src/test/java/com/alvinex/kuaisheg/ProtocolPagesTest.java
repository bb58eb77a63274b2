/*
 * Starts MainActivity and checks the consent dialog's tips text, which holds two clickable spans,
 * each coloured blue. Clicking a span starts either the terms or the privacy screen, picked by the
 * span's text. That screen is then built from the recorded intent and checked by checkPage.
 * checkPage confirms the WebView loads the bundled asset with JavaScript on and exposes a
 * RightsJsInterface as "rightsAndroid". It also checks that the page calls close, that close
 * finishes the screen, and that destroying the screen removes and destroys the WebView.
 */
package com.alvinex.kuaisheg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvinex.kuaisheg.protocol.PrivacyPolicyActivity;
import com.alvinex.kuaisheg.protocol.TermsActivity;
import com.dradeno.box.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;

import jsbridge.RightsJsInterface;

/**
 * The consent dialog's two links open the terms and privacy pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolPagesTest {

    @After
    public void tearDown() {
        AppTestSupport.resetProcessState();
    }

    @Test
    public void linksOpenTheBundledPagesWithRightsAndroid() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The consent dialog is the latest dialog shown during MainActivity's setup.
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Each link is the blue key text of the tips.
        for (ClickableSpan link : links) {
            String linked = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            // colour[0] is the first colour span overlapping the link's range; it must be the blue
            // from resources.
            ForegroundColorSpan[] colour = text.getSpans(text.getSpanStart(link), text.getSpanEnd(link), ForegroundColorSpan.class);
            assertEquals(main.getColor(R.color.colorBlue), colour[0].getForegroundColor());
            // Clicking records an activity start on main. getNextStartedActivity then consumes it,
            // so the next loop pass sees only its own intent.
            link.onClick(tips);
            Intent started = shadowOf(main).getNextStartedActivity();
            // Links are told apart by their text: key1 goes to the terms page, and any other link
            // must be key2 and open the privacy page.
            if (linked.equals(main.getString(R.string.privacy_tips_key1))) {
                assertEquals(TermsActivity.class.getName(), started.getComponent().getClassName());
                checkPage(Robolectric.buildActivity(TermsActivity.class, started), "user_agreement.html");
            } else {
                assertEquals(main.getString(R.string.privacy_tips_key2), linked);
                assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
                checkPage(Robolectric.buildActivity(PrivacyPolicyActivity.class, started), "privacy_policy.html");
            }
        }
    }

    private void checkPage(ActivityController<? extends Activity> controller, String page) throws Exception {
        Activity activity = controller.setup().get();
        // The WebView is not declared in the layout but held as child 0 of the container, which is
        // why the container is checked to be empty after destroy.
        WebView webView = (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.web_view_container)).getChildAt(0);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("file:///android_asset/" + page, shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The shadow returns the object the activity registered under that name; the cast proves
        // it is a RightsJsInterface.
        RightsJsInterface rights = (RightsJsInterface) shadow.getJavascriptInterface("rightsAndroid");
        // Reading the asset ties the page's close button to the bridge call invoked next;
        // try-with-resources closes the stream.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(page)) {
            assertTrue(new String(in.readAllBytes()).contains("rightsAndroid.close()"));
        }
        // The page's close button finishes the screen; destroying it tears the web view down.
        rights.close();
        assertTrue(activity.isFinishing());
        // Destroy is reached through pause and stop so the lifecycle runs in its real order.
        controller.pause().stop().destroy();
        assertTrue(shadow.wasDestroyCalled());
        assertEquals(0, ((android.view.ViewGroup) activity.findViewById(R.id.web_view_container)).getChildCount());
    }
}
