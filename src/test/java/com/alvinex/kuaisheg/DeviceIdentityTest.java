/*
 * Checks the identity the app attaches to requests. It covers which unique number and type AppInfo
 * picks from the OAID, the Android ID and the user agent, the headers on a CMS query, and which
 * server cookies come back within a run and after a restart. The first test runs the full home
 * flow against the local server. The second calls AppInfo.initUniqueNo directly for each row of a
 * table.
 */
package com.alvinex.kuaisheg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.alvinex.kuaisheg.base.RepositoryProvider;
import com.alvinex.kuaisheg.data.source.http.api.InfoReportApi;
import com.alvinex.kuaisheg.entity.constant.UniqueTypeEnum;
import com.alvinex.kuaisheg.entity.request.ReportEventRequestEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.DeviceInfo;
import app.common.MmkvHolder;
import app.common.AppInfo;
import app.common.RetrofitClient;
import appserver.AppServer;

/**
 * The device's identity on every request.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

    @After
    public void tearDown() {
        AppTestSupport.resetProcessState();
    }

    @Test
    public void requestsCarryTheDeviceIdsHeadersAndCookies() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Set before the start so the Android ID is known when the unique number is chosen.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        AppTestSupport.startHome();
        // The MSA stand-in refuses the certificate: the OAID stored at its answer is empty, so
        // the Android ID is the unique number.
        assertTrue(MmkvHolder.getStore().contains("APP_INFO_OAID"));
        assertEquals("", AppInfo.getOaid());
        assertEquals("a1b2c3d4", AppInfo.getUniqueNo());
        assertEquals(UniqueTypeEnum.ANDROID, AppInfo.getUniqueType());

        // The latest CMS query, made during the home flow.
        AppServer.Request cms = AppTestSupport.server().requests("/api/cms/query").get(
                AppTestSupport.server().requests("/api/cms/query").size() - 1);
        // Only presence is checked for these names; the values with fixed expectations follow.
        for (String name : new String[]{"uniqueno", "uniquetype", "fjbrand", "appversion", "appversioncode", "channel", "package", "user-agent", "log-header"}) {
            assertTrue(name, cms.headers.containsKey(name));
        }
        assertEquals("a1b2c3d4", cms.headers.get("uniqueno"));
        assertEquals("ANDROID", cms.headers.get("uniquetype"));
        // Sent under two spellings of the name, as the client writes them.
        assertEquals("1.0.1,1.0.1", cms.headers.get("appversion"));
        assertEquals("101", cms.headers.get("appversioncode"));
        assertEquals(DeviceInfo.getCachedUserAgent(), cms.headers.get("user-agent"));
        assertEquals("I am the log request header.", cms.headers.get("log-header"));
        // The CMS client is built with an SSL socket factory of its own.
        assertNotNull(RepositoryProvider.cmsRetrofit.okHttpClient.sslSocketFactory());

        // Cookies set by the server come back; after a restart only the one with an expiry.
        int before = AppTestSupport.server().requests("/api/report/event").size();
        RepositoryProvider.getInfoRepository().watchVideo("again");
        String cookies = AppTestSupport.request("/api/report/event", before + 1).headers.get("cookie");
        assertTrue(cookies, cookies.contains("sid=") && cookies.contains("visitor="));
        // A newly built RetrofitClient plays the restarted app; blockingFirst makes the call
        // finish before its request is read.
        new RetrofitClient().createService(InfoReportApi.class).infoReport(new ReportEventRequestEntity()).blockingFirst();
        cookies = AppTestSupport.request("/api/report/event", before + 2).headers.get("cookie");
        assertTrue(cookies, cookies.contains("visitor=") && !cookies.contains("sid="));
    }

    @Test
    public void uniqueNumberIsTheOaidElseTheAndroidIdElseTheUserAgent() {
        Context app = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(app);
        // Traced row by row: a real OAID wins. The all-zero OAID is passed over, so the Android ID
        // a1 is used. With no OAID, the Android ID 1234567890 is not taken and the user agent
        // UA/1.0 becomes the number. With neither, the user agent is used again.
        String[][] cases = {
                // oaid, android id, expected number, expected type
                {"oaid-1", "a1", "oaid-1", "OAID"},
                {"00000000-0000-0000-0000-000000000000", "a1", "a1", "ANDROID"},
                {"", "1234567890", "UA/1.0", "IP_UA"},
                {"", "", "UA/1.0", "IP_UA"},
        };
        for (String[] c : cases) {
            // Clears the default MMKV's backing preferences before each row. A number once chosen
            // is kept, as the end of the test shows, so without this every row would get the first
            // row's oaid-1.
            app.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE).edit().clear().commit();
            MmkvHolder.getStore().putString("APP_INFO_OAID", c[0]);
            // The user agent stored under APP_UA is what getIpUserAgent returns in every row.
            MmkvHolder.getStore().putString("APP_UA", "UA/1.0");
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, c[1]);
            AppInfo.initUniqueNo();
            assertEquals(c[2], AppInfo.getUniqueNo());
            assertEquals(c[3], AppInfo.getUniqueType().name());
            assertEquals("UA/1.0", AppInfo.getIpUserAgent());
        }
        // Once chosen, the number stays.
        MmkvHolder.getStore().putString("APP_INFO_OAID", "oaid-2");
        // Called again without clearing: the last row's UA/1.0 stays even though an OAID is now
        // stored.
        AppInfo.initUniqueNo();
        assertEquals("UA/1.0", AppInfo.getUniqueNo());
        assertFalse(AppInfo.getUniqueNo().equals("oaid-2"));
    }
}
