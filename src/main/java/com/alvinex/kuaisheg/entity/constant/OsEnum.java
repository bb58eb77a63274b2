/*
 * Operating system tags: iOS, Android, or an unknown fallback.
 */
package com.alvinex.kuaisheg.entity.constant;

public enum OsEnum {
    IOS,
    ANDROID,
    UNKNOW,
    ;
}
