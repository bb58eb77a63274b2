/*
 * Runs both WeChat callback activities under Robolectric and checks that creating each one passes
 * its launching intent to WeChatModule, read back through the static getLastIntent, and leaves the
 * activity finishing.
 */
package com.alvinex.kuaisheg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dradeno.box.wxapi.WXEntryActivity;
import com.dradeno.box.wxapi.WXPayEntryActivity;
import com.theweflex.react.WeChatModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The WeChat callback screens.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

    @Test
    public void callbackScreensHandTheirIntentToTheModuleAndClose() {
        Class<?>[] screens = {WXEntryActivity.class, WXPayEntryActivity.class};
        for (Class<?> screen : screens) {
            // Tagging the extra with the screen's own class name, such as WXPayEntryActivity, lets
            // the assertion tell this screen's intent apart from the one the previous pass of the
            // loop left in the module.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("_wxapi_command_type", screen.getSimpleName());
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen, intent).create().get();
            assertEquals(screen.getSimpleName(), WeChatModule.getLastIntent().getStringExtra("_wxapi_command_type"));
            assertTrue(activity.isFinishing());
        }
    }
}
