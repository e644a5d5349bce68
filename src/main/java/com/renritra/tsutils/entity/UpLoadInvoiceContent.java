package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 上传发票内容项
 */
public class UpLoadInvoiceContent implements Serializable {
	private static final long serialVersionUID = 1L;
}
