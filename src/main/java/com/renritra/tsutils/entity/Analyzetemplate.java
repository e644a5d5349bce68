package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 解析模板项
 */
public class Analyzetemplate implements Serializable {
	private static final long serialVersionUID = 1L;
}
