package com.renritra.tsutils.entity;

/**
 * 刷卡校验返回
 */
public class SwipeCardRoot extends JsonEntity {
	private static final long serialVersionUID = 1L;
}
