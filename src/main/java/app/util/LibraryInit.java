package app.util;

import android.app.Application;


/**
 * Start-up of the app's support libraries; runs first in MainApplication.onCreate.
 */
public class LibraryInit {

    public static void init(Application application) {
        // Must run before AdCodeProvider.getInstance, which reads this context.
        AppContextHolder.setContext(application);
    }
}
