/* Stand-in for SoLoader: the served library's init reads the app's native library folder, which
 * a JVM host has not got, and React Native's native code does not run here anyway. Its init only
 * logs; no library is loaded. */
package com.facebook.soloader;

import android.content.Context;
import android.util.Log;

public class SoLoader {
    public static void init(Context context, boolean nativeExopackage) {
        Log.i("SoLoader", "init: exopackage " + nativeExopackage);
    }
}
