// Stand-in for the TopOn ad SDK (not served by any registry here): how a splash ad was dismissed.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    public static final int DISMISS_SKIP = 1;
    public static final int DISMISS_TIMEOVER = 2;
    private final int dismissType;

    public ATSplashAdExtraInfo(int dismissType) {
        this.dismissType = dismissType;
    }

    public int getDismissType() {
        return dismissType;
    }
}
