package com.alvinex.kuaisheg.entity.constant;

/**
 * Ad conversion events reported through AdRequestEntity.
 */
public enum AdActionEnum {
    DOWNLOAD, // 下载
    ACTIVE, // 激活
    REGISTER, // 注册
    WATCH_VIP_PAGE, // 查看vip页
    PAYING, // 支付
    ;
}
