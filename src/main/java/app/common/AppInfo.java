/*
 * Reads device-identity values from the shared MMKV store and, once per store, chooses the unique
 * number that requests carry. Only initUniqueNo writes the unique number, its type, both
 * user-agent keys and the androidId key, so until it runs those getters return empty strings or
 * the OAID default. getBrand fills its own key lazily on first use.
 */
package app.common;

import com.alvinex.kuaisheg.entity.constant.UniqueTypeEnum;

public class AppInfo {

    /**
     * 获取oaid
     *
     * @return 当前oaid
     */
    public static String getOaid() {
        return MmkvHolder.getStore().getString("APP_INFO_OAID", "");
    }

    /**
     * 获取androidId
     *
     * @return 当前androidId
     */
    public static String getAndroidId() {
        return MmkvHolder.getStore().getString("APP_INFO_ANDROID_ID", "");
    }

    /**
     * 获取设备的品牌
     *
     * @return 当前设备的获取品牌
     */
    public static String getBrand() {
        // The first call caches BrandInfo's value and later calls read it back; if the cached
        // brand is empty, the lookup repeats on every call.
        String brand = MmkvHolder.getStore().getString("APP_INFO_BRAND", "");
        if ("".equals(brand)) {
            brand = BrandInfo.getBrand();
            MmkvHolder.getStore().putString("APP_INFO_BRAND", brand);
        }
        return brand;
    }

    /**
     * 获取ua
     *
     * @return 当前ua
     */
    public static String getUserAgent() {
        return MmkvHolder.getStore().getString("APP_INFO_UA", "");
    }

    /**
     * 获取ipUa
     *
     * @return 当前ipUa
     */
    public static String getIpUserAgent() {
        return MmkvHolder.getStore().getString("APP_INFO_IP_UA", "");
    }

    /**
     * 获取唯一码
     *
     * @return 获取唯一码
     */
    public static String getUniqueNo() {
        return MmkvHolder.getStore().getString("APP_INFO_UNIQUE_NO", "");
    }

    /**
     * 获取唯一码类型
     *
     * @return 获取唯一码类型
     */
    public static UniqueTypeEnum getUniqueType() {
        // Falls back to OAID when the key is absent; valueOf throws if the stored name matches no
        // constant.
        return UniqueTypeEnum.valueOf(MmkvHolder.getStore().getString("APP_INFO_UNIQUE_TYPE", UniqueTypeEnum.OAID.name()));
    }

    /**
     * 初始化唯一码
     */
    public static void initUniqueNo() {
        // Guarded by the unique-number key, so the choice is made once and later changes to oaid
        // or androidId have no effect.
        if (!MmkvHolder.getStore().contains("APP_INFO_UNIQUE_NO")) {
            String uniqueNo = "", oaid = getOaid(), userAgent = DeviceInfo.getCachedUserAgent(), androidId = DeviceInfo.getAndroidId();
            UniqueTypeEnum uniqueType = UniqueTypeEnum.OAID;

            // The same cached user agent fills both UA keys.
            MmkvHolder.getStore().putString("APP_INFO_UA", userAgent);
            MmkvHolder.getStore().putString("APP_INFO_IP_UA", userAgent);
            MmkvHolder.getStore().putString("APP_INFO_ANDROID_ID", androidId);

            // The fallback order is oaid, then androidId, then the user agent. For example, an
            // empty oaid with androidId "abc" gives uniqueNo "abc" and type ANDROID; if androidId
            // is also empty, or equals the fixed string checked here, the result is the user agent
            // with type IP_UA.
            if ("00000000-0000-0000-0000-000000000000".equals(oaid) || "".equals(oaid)) {
                uniqueType = UniqueTypeEnum.ANDROID;
                uniqueNo = "1234567890".equals(androidId) || "".equals(androidId) ? userAgent : androidId;
                if ("1234567890".equals(androidId) || "".equals(androidId)) {
                    uniqueType = UniqueTypeEnum.IP_UA;
                }
            } else {
                uniqueNo = oaid;
            }
            MmkvHolder.getStore().putString("APP_INFO_UNIQUE_NO", uniqueNo);
            MmkvHolder.getStore().putString("APP_INFO_UNIQUE_TYPE", uniqueType.name());
        }
    }
}
