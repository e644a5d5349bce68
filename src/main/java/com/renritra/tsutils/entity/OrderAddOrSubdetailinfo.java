package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 加减菜明细项
 */
public class OrderAddOrSubdetailinfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
