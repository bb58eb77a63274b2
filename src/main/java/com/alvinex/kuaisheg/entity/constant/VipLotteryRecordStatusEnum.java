/*
 * Two states a lottery record can hold: initial and exchanged.
 */
package com.alvinex.kuaisheg.entity.constant;

public enum VipLotteryRecordStatusEnum {
    INIT,
    EXCHANGE,
}
