/*
 * Logs an error with its throwable under the single tag LogUtils.
 */
package app.util;

import android.util.Log;

public class LogUtils {

    public static final String TAG = "LogUtils";

    public static void error(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }
}
