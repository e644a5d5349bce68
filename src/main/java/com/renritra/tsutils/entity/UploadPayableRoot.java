package com.renritra.tsutils.entity;

/**
 * 上传应付金额返回
 */
public class UploadPayableRoot extends JsonEntity {
	private static final long serialVersionUID = 1L;
}
