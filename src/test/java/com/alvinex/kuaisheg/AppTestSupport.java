package com.alvinex.kuaisheg;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import app.common.MmkvHolder;

/**
 * What the tests share: the local server of stubs/server (started once, before any client is
 * made), waiting on the main looper, and a reset of the state the app keeps in statics between
 * tests, as a new process would start.
 */
public final class AppTestSupport {

    private static AppServer server;

    public static synchronized AppServer server() {
        if (server == null) {
            try {
                server = AppServer.startForApp();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 5 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits for the n-th request to a path and returns it. */
    public static AppServer.Request request(String path, int count) {
        waitFor(() -> server().requests(path).size() >= count);
        List<AppServer.Request> requests = server().requests(path);
        return requests.get(count - 1);
    }

    public static void resetProcessState() {
        MainApplication.reactNativeHost = null;
        MainApplication.mainActivity = null;
        MmkvHolder.instance = null;
    }
}
