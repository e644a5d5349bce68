package com.renritra.tsutils.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 账单支付方式，按账单id(id列)存取，主键ids自动生成
 */
public class SettlementWay implements Serializable {
	private static final long serialVersionUID = 1L;
	@DatabaseField(generatedId = true)
	private Integer ids;// 主键
	@DatabaseField
	private String id;// 账单id

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
