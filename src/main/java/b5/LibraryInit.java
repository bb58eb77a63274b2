package b5;

import android.app.Application;

import app.util.AppContextHolder;

/**
 * Start-up of the app's support libraries; runs first in MainApplication.onCreate.
 */
public class LibraryInit {

    public static void init(Application application) {
        AppContextHolder.setContext(application);
    }
}
