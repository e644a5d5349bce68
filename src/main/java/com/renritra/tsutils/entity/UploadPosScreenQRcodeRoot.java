package com.renritra.tsutils.entity;

/**
 * 上传POS屏幕账单返回
 */
public class UploadPosScreenQRcodeRoot extends JsonEntity {
	private static final long serialVersionUID = 1L;
}
