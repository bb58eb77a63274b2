/*
 * Exercises the native modules the React side calls on a running app after startHome. RnResult
 * drives tabs, badges, the bottom bar and finishing. RnData stores typed values that survive a
 * rebuilt store and React context, and RnReport sends watch reports carrying the stored user
 * token. SplashScreen toggles the splash and answers device identifiers, and JPushModule answers
 * the brand. Answers go through one Callback into a queue that is read in call order.
 */
package com.alvinex.kuaisheg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.alvinex.kuaisheg.pushnotify.jpush.JPushModule;
import com.alvinex.kuaisheg.splash.SplashScreenModule;
import com.alvinex.kuaisheg.ui.react.data.RnDataModule;
import com.alvinex.kuaisheg.ui.react.report.RnReportModule;
import com.alvinex.kuaisheg.ui.react.result.RnResultModule;
import com.chaychan.library.BottomBarLayout;
import com.dradeno.box.R;
import com.facebook.react.bridge.Callback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.DeviceInfo;
import app.common.MmkvHolder;
import appserver.AppServer;
import splash.SplashController;

/**
 * The native modules the JS side calls on the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class JsModulesTest {

    /**
     * Answers in the order the callback received them.
     */
    private final List<Object> answers = new ArrayList<>();
    /**
     * Keeps only the first argument of each invocation.
     */
    private final Callback callback = args -> answers.add(args[0]);

    @After
    public void tearDown() {
        AppTestSupport.resetProcessState();
    }

    /**
     * Takes the oldest answer; throws IndexOutOfBoundsException if none has arrived, so each
     * getter must have answered before this is called.
     */
    private Object answer() {
        return answers.remove(0);
    }

    /**
     * Advances the main looper's clock by the given time and runs the tasks due by then.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void resultCallbacksSwitchTabsSetBadgesToggleTheBarAndFinish() {
        MainActivity main = AppTestSupport.startHome();
        // Each module is looked up by the name the JS side uses.
        for (String name : new String[]{"RnAd", "RnData", "RnReport", "RnResult", "SplashScreen", "JPushModule"}) {
            assertNotNull(name, AppTestSupport.module(name));
        }
        RnResultModule result = AppTestSupport.module("RnResult");
        BottomBarLayout bar = main.findViewById(R.id.bottom_bar);

        // Mine is the fourth tab, index 3.
        result.callback("{\"type\":\"NAVIGATION\",\"router\":\"Mine\"}");
        idle(300);
        assertEquals(3, main.currentTab);
        // Badge counts: 5 shows as "Home (5)"; 120, above 99, shows as "Order (99+)".
        result.callback("{\"type\":\"UNREAD\",\"barIndex\":1,\"unreadNum\":5}");
        result.callback("{\"type\":\"UNREAD\",\"barIndex\":2,\"unreadNum\":120}");
        idle(10);
        assertEquals("Home (5)", bar.getBottomItem(1).getText().toString());
        assertEquals("Order (99+)", bar.getBottomItem(2).getText().toString());
        // No type: only the bar flag applies.
        result.callback("{\"showNavigationBar\":false}");
        idle(10);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(3, main.currentTab);
        // Type and bar flag together: the bar shows again and Home, index 1, is selected.
        result.callback("{\"type\":\"NAVIGATION\",\"router\":\"Home\",\"showNavigationBar\":true}");
        idle(300);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(1, main.currentTab);
        assertFalse(main.isFinishing());
        result.callback("{\"type\":\"APPFINISH\"}");
        // Runs what the finish callback posted before the check.
        idle(150);
        assertTrue(main.isFinishing());
    }

    @Test
    public void dataIsKeptAcrossRestartsAndTheStoredUserTokenGoesOnRequests() {
        AppTestSupport.startHome();
        RnDataModule data = AppTestSupport.module("RnData");
        data.setBool("sound", true);
        data.setString("nick", "box fan");
        // 4200000000 is above the int maximum of 2147483647, so this checks that the value is kept
        // as a long.
        data.setLong("coins", 4200000000L);
        // 0.75 is exact in float, so the equality check later is exact too.
        data.setFloat("ratio", 0.75f);
        // Stored through the JS data module under the key the app reads the user from.
        data.setString("HSDD-USER", "{\"userId\":7,\"token\":\"tok-7\"}");

        // A new process: new stores, new React context and modules over the same files.
        MainApplication.reactNativeHost = null;
        // Dropping the holder makes the next store access open MMKV anew over the same files.
        MmkvHolder.instance = null;
        // Builds a new React context with new module instances, as a fresh start would.
        MainApplication.instance.getReactNativeHost().getReactInstanceManager().createReactContextInBackground();
        RnDataModule again = AppTestSupport.module("RnData");
        // A different instance shows that the values below come from storage, not from the old
        // module.
        assertNotSame(data, again);
        again.getBool("sound", callback);
        again.getString("nick", callback);
        again.getLong("coins", callback);
        again.getFloat("ratio", callback);
        // The getters answered synchronously, in the order they were called.
        assertEquals(true, answer());
        assertEquals("box fan", answer());
        assertEquals(4200000000L, answer());
        assertEquals(0.75f, answer());
        // Unset keys answer the defaults.
        again.getBool("none", callback);
        again.getString("none", callback);
        again.getLong("none", callback);
        again.getFloat("none", callback);
        assertEquals(false, answer());
        assertEquals("", answer());
        assertEquals(0L, answer());
        assertEquals(0f, answer());

        int before = AppTestSupport.server().requests("/api/report/event").size();
        RnReportModule report = AppTestSupport.module("RnReport");
        report.watchVideo("content-9");
        AppServer.Request watch = AppTestSupport.request("/api/report/event", before + 1);
        // tok-7 comes from the HSDD-USER JSON stored above.
        assertEquals("tok-7", watch.headers.get("token"));
    }

    @Test
    public void reportWatchVideoReportsAtThatLocation() {
        AppTestSupport.startHome();
        int before = AppTestSupport.server().requests("/api/report/event").size();
        RnReportModule report = AppTestSupport.module("RnReport");
        report.watchVideo("content-1");
        report.watchVideo("content-2");
        AppTestSupport.request("/api/report/event", before + 2);
        // The two calls run in parallel and may reach the server in either order.
        List<String> locations = new ArrayList<>();
        // Only the two new requests, picked out by the count taken before.
        for (AppServer.Request request : AppTestSupport.server().requests("/api/report/event").subList(before, before + 2)) {
            assertEquals("APP_WATCH", request.body.get("action").getAsString());
            // Not logged in: no token header.
            assertFalse(request.headers.containsKey("token"));
            locations.add(request.body.get("location").getAsString());
        }
        Collections.sort(locations);
        assertEquals(Arrays.asList("content-1", "content-2"), locations);
    }

    @Test
    public void splashScreenModuleShowsHidesAndAnswersDeviceInfo() {
        MainActivity main = AppTestSupport.startHome();
        SplashScreenModule splash = AppTestSupport.module("SplashScreen");
        // show and hide take effect at once, with no looper run in between.
        splash.show();
        assertTrue(SplashController.isVisible(main));
        splash.hide();
        assertFalse(SplashController.isVisible(main));

        // Consent was given in startHome, so this answers true.
        splash.isAgreePrivate(callback);
        assertEquals(true, answer());
        splash.getUA(callback);
        assertEquals(DeviceInfo.getCachedUserAgent(), answer());
        assertFalse(DeviceInfo.getCachedUserAgent().isEmpty());
        // The MSA SDK refuses the missing certificate: no OAID.
        splash.getOAID(callback);
        assertEquals("", answer());
        // Without the phone permission there is no IMEI.
        shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE)).setImei(0, "860000000000001");
        splash.getIMEI(callback);
        assertEquals("", answer());
        // Once the permission is granted, the same getter returns the IMEI.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        splash.getIMEI(callback);
        assertEquals("860000000000001", answer());
        // Set after the start; getAndroidId answers the current setting.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        splash.getAndroidId(callback);
        assertEquals("a1b2c3d4", answer());
    }

    @Test
    public void pushModuleAnswersTheDeviceBrand() {
        AppTestSupport.startHome();
        // Sets Build.BRAND, which getDeviceBrand answers with.
        ShadowBuild.setBrand("Xiaomi");
        JPushModule push = AppTestSupport.module("JPushModule");
        push.getDeviceBrand(callback);
        assertEquals("Xiaomi", answer());
        push.appInfo(callback);
        assertEquals("", answer());
    }
}
