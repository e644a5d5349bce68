package com.renritra.tsutils.entity;

/**
 * 快速取单返回
 */
public class QuictGetBillRoot extends JsonEntity {
	private static final long serialVersionUID = 1L;
}
