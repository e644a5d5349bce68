package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 催单列表项
 */
public class Horderinfolist implements Serializable {
	private static final long serialVersionUID = 1L;
}
