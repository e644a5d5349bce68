package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 商品信息
 */
public class Goodsinfos implements Serializable {
	private static final long serialVersionUID = 1L;
}
