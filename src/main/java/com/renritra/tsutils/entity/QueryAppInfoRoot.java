package com.renritra.tsutils.entity;

/**
 * 应用信息查询返回
 */
public class QueryAppInfoRoot extends JsonEntity {
	private static final long serialVersionUID = 1L;
}
