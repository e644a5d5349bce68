/*
 * Holds the details of one promotion rule: rule and shop ids, goods name and number, order amount
 * bounds, overall start and end times, weekdays and a daily time window, content, link, an md5
 * value, and further rule and activity names and codes. Every field is plain storage with a getter
 * and setter and no initializer, so unset strings are null and the two doubles are 0.0.
 */
package com.renritra.tsutils.entity;

/**
 * 促销详细信息
 */
public class Marketinginfo {
	
	//促销规则id
	private String ruleid;
	//门店id
	private String shopentityid;
	//商品名称
	private String goodsname;	
	//订单最小金额
	private double minconsume;
	//订单最大金额
	private double maxconsume;
	//开始时间
	private String starttime;
	//结束时间	
	private String endtime;
	//有效期周（一到周日）
	private String effectweeks;
	//每天有效期开始时间
	private String effectstime;
	//每天有效期结束时间
	private String effectetime;	
	//内容
	private String content;
	//链接
	private String url;
	
	/**
	 * The accessors from here to setGoodsno use fields declared further down, after md5; Java lets
	 * methods use fields declared anywhere in the class.
	 */
	public String getRuletypename() {
		return ruletypename;
	}
	public void setRuletypename(String ruletypename) {
		this.ruletypename = ruletypename;
	}
	public String getRulename() {
		return rulename;
	}
	public void setRulename(String rulename) {
		this.rulename = rulename;
	}
	public String getRuledes() {
		return ruledes;
	}
	public void setRuledes(String ruledes) {
		this.ruledes = ruledes;
	}
	public String getOrgname() {
		return orgname;
	}
	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}
	/**
	 * maxmconsume and minmconsume are text fields separate from the double maxconsume and
	 * minconsume; setting one pair leaves the other unchanged.
	 */
	public String getMaxmconsume() {
		return maxmconsume;
	}
	public void setMaxmconsume(String maxmconsume) {
		this.maxmconsume = maxmconsume;
	}
	public String getMinmconsume() {
		return minmconsume;
	}
	public void setMinmconsume(String minmconsume) {
		this.minmconsume = minmconsume;
	}
	public String getGoodsno() {
		return goodsno;
	}
	public void setGoodsno(String goodsno) {
		this.goodsno = goodsno;
	}
	//md5值
	private String md5;
	private String activeName;
	private String activeId;
	private String ruletype;
	private String ruleno;
	private String printtype;
	private String ruledes;
	private String rulename;
	private String ruletypename;
	private String orgname;
	private String maxmconsume;
	private String minmconsume;
	private String goodsno;
	public String getActiveName() {
		return activeName;
	}
	public void setActiveName(String activeName) {
		this.activeName = activeName;
	}
	public String getActiveId() {
		return activeId;
	}
	public void setActiveId(String activeId) {
		this.activeId = activeId;
	}
	public String getRuletype() {
		return ruletype;
	}
	public void setRuletype(String ruletype) {
		this.ruletype = ruletype;
	}
	public String getRuleno() {
		return ruleno;
	}
	public void setRuleno(String ruleno) {
		this.ruleno = ruleno;
	}
	public String getPrinttype() {
		return printtype;
	}
	public void setPrinttype(String printtype) {
		this.printtype = printtype;
	}
	public String getRuleid() {
		return ruleid;
	}
	public void setRuleid(String ruleid) {
		this.ruleid = ruleid;
	}
	public String getShopentityid() {
		return shopentityid;
	}
	public void setShopentityid(String shopentityid) {
		this.shopentityid = shopentityid;
	}
	public String getGoodsname() {
		return goodsname;
	}
	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}
	/**
	 * The setters store any values, so nothing here keeps minconsume at or below maxconsume; with
	 * both unset each bound reads 0.0.
	 */
	public double getMinconsume() {
		return minconsume;
	}
	public void setMinconsume(double minconsume) {
		this.minconsume = minconsume;
	}
	public double getMaxconsume() {
		return maxconsume;
	}
	public void setMaxconsume(double maxconsume) {
		this.maxconsume = maxconsume;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	/**
	 * Weekdays, like the start, end and daily times, are held as text in whatever form the setter
	 * receives.
	 */
	public String getEffectweeks() {
		return effectweeks;
	}
	public void setEffectweeks(String effectweeks) {
		this.effectweeks = effectweeks;
	}
	public String getEffectstime() {
		return effectstime;
	}
	public void setEffectstime(String effectstime) {
		this.effectstime = effectstime;
	}
	public String getEffectetime() {
		return effectetime;
	}
	public void setEffectetime(String effectetime) {
		this.effectetime = effectetime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * The md5 value is stored as given; nothing in this class computes it or checks it against the
	 * other fields.
	 */
	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	
	
}
