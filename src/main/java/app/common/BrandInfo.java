package app.common;

import android.os.Build;

/**
 * Source of the device brand; AppInfo.getBrand caches what this returns.
 */
public class BrandInfo {

    /**
     * 获取设备品牌
     *
     * @return the brand of the device, as android.os.Build gives it
     */
    public static String getBrand() {
        return Build.BRAND;
    }
}
