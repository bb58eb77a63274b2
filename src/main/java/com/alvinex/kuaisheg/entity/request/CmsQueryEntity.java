/*
 * Query parameters for CMS content. App code, app version and channel are fixed final values, and
 * location, which defaults to a global scope, is the only one callers can change.
 */
package com.alvinex.kuaisheg.entity.request;

public class CmsQueryEntity extends BaseRequest {

    private final String appCode = "com.dradeno.box";

    private final String appVersion = "1.0.1";

    private String location = "全局";

    private final String channel = "default";

    public String getAppCode() {
        return appCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
