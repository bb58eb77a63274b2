package app.util;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own; set by
 * app.util.LibraryInit.init.
 */
public class AppContextHolder {

    private static Context context;

    public static void setContext(Context context) {
        // Keeps the application context rather than the one passed, so no activity is held; null
        // until set.
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
