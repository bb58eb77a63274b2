package app.common;

import android.app.Application;


/**
 * Start-up of the data the app's modules share: the MMKV store, once MMKV runs, and the device
 * brand cached in it.
 */
public class ModuleInit {

    private static Application application;

    public static void preInit(Application app) {
        application = app;
    }

    /**
     * Does nothing until preInit has set the application; the store is opened before the brand is
     * cached in it.
     */
    public static void init() {
        if (application != null) {
            MmkvHolder.getStore();
            AppInfo.getBrand();
        }
    }
}
