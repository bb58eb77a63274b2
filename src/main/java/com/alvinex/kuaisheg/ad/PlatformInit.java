/*
 * Contract that AdInit.init forwards its arguments to once preInit chose an implementation.
 */
package com.alvinex.kuaisheg.ad;

import android.content.Context;

public interface PlatformInit {
    void init(Context context,String appId, String appKey, Runnable callBack);
}
