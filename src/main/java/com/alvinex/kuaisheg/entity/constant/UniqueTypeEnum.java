package com.alvinex.kuaisheg.entity.constant;

/**
 * Kind of identifier held in uniqueNo, chosen by AppInfo.
 */
public enum UniqueTypeEnum {
    IDFA,
    IMEI,
    ANDROID, // androidId
    OAID,
    IP_UA, // ip 和 userAgent
    MAC,
    ;
}
