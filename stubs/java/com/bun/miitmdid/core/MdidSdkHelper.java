/* Stand-in for the MSA OAID SDK (not served by any registry here). It answers as on a device
 * without a working certificate: InitCert refuses every certificate, and InitSdk then returns the
 * "cert not init or check not pass" code, so the caller falls back to empty ids. */
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20220520;

    private static final int INFO_CODE_CERT_ERROR = 1008616;

    private static long globalTimeout;

    public static boolean InitCert(Context context, String certPem) {
        Log.w("MdidSdkHelper", "InitCert: certificate refused (" + (certPem == null ? 0 : certPem.length()) + " chars)");
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
        globalTimeout = timeoutMillis;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean oaidReq, boolean vaidReq, boolean aaidReq, IIdentifierListener listener) {
        return INFO_CODE_CERT_ERROR;
    }
}
