/*
 * Carries one tracked event: the caller sets action, custom name, location and param, and the
 * device unique number and its type are read from AppInfo at construction. Unlike AdRequestEntity
 * it carries no user id and does not extend BaseRequest.
 */
package com.alvinex.kuaisheg.entity.request;

import com.alvinex.kuaisheg.entity.constant.UniqueTypeEnum;

import app.common.AppInfo;

public class ReportEventRequestEntity {
    private String uniqueNo;

    private UniqueTypeEnum uniqueType;

    private String action;

    private String customName;

    private String location;

    private String param;

    public ReportEventRequestEntity() {
        // Runs before the two reads below; later changes in AppInfo do not reach this object
        // unless the setters are used.
        AppInfo.initUniqueNo();
        this.uniqueNo = AppInfo.getUniqueNo();
        this.uniqueType = AppInfo.getUniqueType();
    }

    public String getAction() {
        return action;
    }

    public String getCustomName() {
        return customName;
    }

    public String getLocation() {
        return location;
    }

    public String getParam() {
        return param;
    }

    public String getUniqueNo() {
        return uniqueNo;
    }

    public UniqueTypeEnum getUniqueType() {
        return uniqueType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    public void setUniqueType(UniqueTypeEnum uniqueType) {
        this.uniqueType = uniqueType;
    }
}
