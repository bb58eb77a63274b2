/*
 * Checks that an activation report made through the info repository reaches the local server with
 * its action, its location and the app's package header.
 */
package com.alvinex.kuaisheg;

import static org.junit.Assert.assertEquals;

import com.alvinex.kuaisheg.base.RepositoryProvider;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AppServerTest {

    @After
    public void tearDown() {
        AppTestSupport.resetProcessState();
    }

    @Test
    public void appRequestReachesTheServerThroughTheSetting() {
        // Counts earlier requests on this path, because the server is shared by every test in the
        // run.
        int before = AppTestSupport.server().requests("/api/report/event").size();
        // No activity starts here, so MMKV is initialised before the repository is used.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        RepositoryProvider.getInfoRepository().deviceActive("AppServerTest");
        AppServer.Request request = AppTestSupport.request("/api/report/event", before + 1);
        assertEquals("APP_ACTIVE", request.body.get("action").getAsString());
        assertEquals("AppServerTest", request.body.get("location").getAsString());
        assertEquals("com.dradeno.box", request.headers.get("package"));
    }
}
