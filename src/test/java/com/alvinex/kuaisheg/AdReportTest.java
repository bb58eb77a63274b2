/*
 * Checks that each ad report from AdRepository posts its event to the ad-report path with the
 * device fields and the logged-in user, and that one failed report does not stop the next. The
 * test runs the home flow, stores a user, fires five reports at once, then checks only the
 * requests that arrived after its starting count, in any order.
 */
package com.alvinex.kuaisheg;

import static org.junit.Assert.assertEquals;

import com.alvinex.kuaisheg.base.RepositoryProvider;
import com.alvinex.kuaisheg.data.AdRepository;
import com.alvinex.kuaisheg.entity.request.AdRequestEntity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.DeviceInfo;
import app.common.MmkvHolder;
import app.common.AppInfo;
import appserver.AppServer;

/**
 * Ad event reports.
 */
@RunWith(RobolectricTestRunner.class)
public class AdReportTest {

    private static final String PATH = "/api/ad/notify/report";

    @After
    public void tearDown() {
        AppTestSupport.resetProcessState();
    }

    @Test
    public void eachReportPostsItsEventWithTheDeviceIdsAndUser() {
        AppServer server = AppTestSupport.server();
        AppTestSupport.startHome();
        // Stored in the form the app reads the logged-in user from; the userId 42 checked on every
        // body comes from here.
        MmkvHolder.getStore().putString("HSDD-USER", "{\"userId\":42,\"token\":\"t\"}");
        AdRepository ads = RepositoryProvider.getAdRepository();
        // Requests already made during startHome are counted so that only the five reports below
        // are inspected.
        int before = server.requests(PATH).size();
        ads.active(new AdRequestEntity());
        ads.register(new AdRequestEntity());
        ads.paying(new AdRequestEntity());
        ads.watchVideo(new AdRequestEntity());
        ads.watchVipPage(new AdRequestEntity());
        // Listed in sorted order because the received events are sorted before they are compared.
        List<String> events = Arrays.asList("ACTIVE", "PAYING", "PAYING", "REGISTER", "WATCH_VIP_PAGE");
        // Blocks until all five new reports have reached the server.
        AppTestSupport.request(PATH, before + events.size());
        // The calls run in parallel, so the server may get them in any order.
        List<String> got = new ArrayList<>();
        for (AppServer.Request request : server.requests(PATH).subList(before, before + events.size())) {
            JsonObject body = request.body;
            got.add(body.get("event").getAsString());
            assertEquals("ANDROID", body.get("os").getAsString());
            assertEquals(42, body.get("userId").getAsLong());
            assertEquals(AppInfo.getUniqueNo(), body.get("uniqueNo").getAsString());
            assertEquals(AppInfo.getUniqueType().name(), body.get("uniqueType").getAsString());
            // No OAID is known in this run, so the body carries an empty string.
            assertEquals("", body.get("oaid").getAsString());
            assertEquals(AppInfo.getAndroidId(), body.get("androidId").getAsString());
            assertEquals(DeviceInfo.getCachedUserAgent(), body.get("ipUa").getAsString());
        }
        Collections.sort(got);
        assertEquals(events, got);

        // A failed report is dropped quietly; the next one goes out as usual.
        server.failNext(PATH);
        ads.register(new AdRequestEntity());
        // The server still records the failed report, which is why the wait counts it as one more
        // request.
        AppTestSupport.request(PATH, before + events.size() + 1);
        ads.active(new AdRequestEntity());
        // The report after the failure is the next one recorded, two past the first batch.
        assertEquals("ACTIVE", AppTestSupport.request(PATH, before + events.size() + 2).body.get("event").getAsString());
    }
}
