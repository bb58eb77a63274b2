/*
 * Carries one ad event report. The caller sets the event, while the user id and the device
 * identifiers are copied from UserEntity and AppInfo when the object is built. Setters let callers
 * override most of the captured values, and imei stays null until it is set.
 */
package com.alvinex.kuaisheg.entity.request;

import com.alvinex.kuaisheg.entity.UserEntity;
import com.alvinex.kuaisheg.entity.constant.AdActionEnum;
import com.alvinex.kuaisheg.entity.constant.OsEnum;
import com.alvinex.kuaisheg.entity.constant.UniqueTypeEnum;

import app.common.AppInfo;

public class AdRequestEntity extends BaseRequest {
    /**
     * Defaults to ANDROID; nothing in this class changes it.
     */
    private OsEnum os = OsEnum.ANDROID;

    private AdActionEnum event;

    private Long userId;

    private String imei;

    private String uniqueNo;

    /**
     * Tells which kind of identifier uniqueNo holds; only the constructor assigns it.
     */
    private UniqueTypeEnum uniqueType;

    private String oaid;

    private String androidId;

    private String ipUa;

    /**
     * Identifiers are captured once at construction; later changes in AppInfo do not reach an
     * existing request.
     */
    public AdRequestEntity() {
        // Runs before the AppInfo reads below, in the same order ReportEventRequestEntity uses.
        AppInfo.initUniqueNo();
        // UserEntity.info() is dereferenced directly, so it must not return null when a request is
        // built.
        this.userId = UserEntity.info().getUserId();
        this.uniqueNo = AppInfo.getUniqueNo();
        this.uniqueType = AppInfo.getUniqueType();
        this.oaid = AppInfo.getOaid();
        this.androidId = AppInfo.getAndroidId();
        this.ipUa = AppInfo.getIpUserAgent();
    }

    public String getAndroidId() {
        return androidId;
    }

    public AdActionEnum getEvent() {
        return event;
    }

    public String getImei() {
        return imei;
    }

    public String getIpUa() {
        return ipUa;
    }

    public String getOaid() {
        return oaid;
    }

    public String getUniqueNo() {
        return uniqueNo;
    }

    public Long getUserId() {
        return userId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setEvent(AdActionEnum event) {
        this.event = event;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIpUa(String ipUa) {
        this.ipUa = ipUa;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
