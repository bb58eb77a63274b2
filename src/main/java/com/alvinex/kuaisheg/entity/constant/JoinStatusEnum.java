/*
 * Three join states in order: not joined, joining, joined.
 */
package com.alvinex.kuaisheg.entity.constant;

public enum JoinStatusEnum {
    UN_JOIN,
    JOINING,
    JOINED,
    ;
}
