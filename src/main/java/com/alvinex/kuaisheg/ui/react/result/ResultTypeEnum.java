package com.alvinex.kuaisheg.ui.react.result;

/**
 * Result kinds sent from RN; only NAVIGATION, UNREAD and APPFINISH are acted on.
 */
public enum ResultTypeEnum {
    DEFAULT,//默认
    NATIVE,//本地页
    NAVIGATION,//底部切换
    RN,//rn页
    WEB,//网页
    UNREAD,//未读消息
    APPFINISH//关闭应用
}
