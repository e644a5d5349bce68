package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 点单列表项
 */
public class Orderinfolist implements Serializable {
	private static final long serialVersionUID = 1L;
}
