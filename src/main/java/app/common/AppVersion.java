/*
 * Reads the app's own version code from the package manager, using getLongVersionCode on Android P
 * and later and the int versionCode before that, and returns 0 when the package lookup fails.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class AppVersion {

    public static final String TAG = "AppVersion";

    public static long getAppVersionCode(Context context) {
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }

        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged, and the caller gets 0.
            Log.e(TAG, "[getAppVersionCode]-error：" + e.getMessage());
        }
        return appVersionCode;
    }

}
