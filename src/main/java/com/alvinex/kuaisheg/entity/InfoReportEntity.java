package com.alvinex.kuaisheg.entity;

/**
 * 信息上报实体
 */
public class InfoReportEntity {
}
