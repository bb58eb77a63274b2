package com.alvinex.kuaisheg.entity.constant;

/**
 * Prize categories a pond entry can hold.
 */
public enum VipPondTypeEnum {
    DEBRIS, // 碎片
    SCORE, // 积分
    COUPON, // 优惠券
    SUBSIDY, // 补贴券
    BIG_REWARD, // 大奖
    ;
}
