package com.alvinex.kuaisheg.entity.request;

/**
 * Base of the request bodies posted to the app's servers: where in the app the request was made.
 */
public class BaseRequest {

    /**
     * Null unless set; subclasses carry it in every request body.
     */
    private String appLocation;

    public String getAppLocation() {
        return appLocation;
    }

    public void setAppLocation(String appLocation) {
        this.appLocation = appLocation;
    }
}
