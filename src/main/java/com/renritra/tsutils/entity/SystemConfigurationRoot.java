/*
 * Aggregates a shop's system configuration on JsonEntity: one Shopinfo plus lists of payment
 * methods, analysis templates and marketing entries. Every field starts as an empty object or
 * list, so the getters return non-null values unless a setter has stored null. The setters keep
 * the caller's reference rather than copying it.
 */
package com.renritra.tsutils.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统配置信息
 * 
 * 
 */
public class SystemConfigurationRoot extends JsonEntity {

	private static final long serialVersionUID = 1L;
	/** 基础信息 */
	private Shopinfo shopinfo = new Shopinfo();
	/** 支付方式列表 */
	private List<Paymentmethodlist> paymentmethodlist = new ArrayList<Paymentmethodlist>();
	/** 运营分析模版列表 */
	private List<Analyzetemplate> analyzetemplate = new ArrayList<Analyzetemplate>();
	
	/**
	 * Marketing entries use the same Marketinginfolist type that ShopData holds in its own list.
	 */
	private List<Marketinginfolist> marketingInfos = new ArrayList<Marketinginfolist>();
	
	

	public List<Marketinginfolist> getMarketingInfos() {
		return marketingInfos;
	}

	public void setMarketingInfos(List<Marketinginfolist> marketingInfos) {
		this.marketingInfos = marketingInfos;
	}

	public List<Analyzetemplate> getAnalyzetemplate() {
		return analyzetemplate;
	}

	public void setAnalyzetemplate(List<Analyzetemplate> analyzetemplate) {
		this.analyzetemplate = analyzetemplate;
	}

	public Shopinfo getShopinfo() {
		return shopinfo;
	}

	public void setShopinfo(Shopinfo shopinfo) {
		this.shopinfo = shopinfo;
	}

	public List<Paymentmethodlist> getPaymentmethodlist() {
		return paymentmethodlist;
	}

	public void setPaymentmethodlist(List<Paymentmethodlist> paymentmethodlist) {
		this.paymentmethodlist = paymentmethodlist;
	}

}
