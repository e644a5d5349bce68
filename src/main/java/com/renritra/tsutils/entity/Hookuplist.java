package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 挂账列表项
 */
public class Hookuplist implements Serializable {
	private static final long serialVersionUID = 1L;
}
