/*
 * Serializable member-card definition with a shop ID, validity dates, a discount value, a numeric
 * range, flag-like text fields, code and image strings, and deletion and timestamp data. Every
 * field is a reference type with no initializer, so anything not set stays null. The class holds
 * no logic beyond getters and setters, so any rule about how fields relate must be kept by the
 * code that fills it.
 */
package com.braveren.entity.card;

import java.io.Serializable;
import java.util.Date;

/**
 *@describe 会员卡实体
 */
public class MemberCard implements Serializable{

	/**
	 * Declared explicitly, so the serialization version stays the same when the class is
	 * recompiled; serialized copies still load after compatible member changes.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String cardType;
	private String name;
	private String shopId;
	/**
	 * startDate and expireDate are set independently, and nothing here checks that one comes
	 * before the other.
	 */
	private Date startDate;
	private Date expireDate;
	/**
	 * Boxed Double, so an unset discount reads null, and unboxing it into a double throws
	 * NullPointerException.
	 */
	private Double percentDisaccount;
	/**
	 * beginNo and endNo are Doubles with no ordering enforced between them; either may be null.
	 */
	private Double beginNo;
	private Double endNo;
	/**
	 * needVerify, needShare, isAskFor and isPhysical hold flags as strings, so comparisons depend
	 * on the exact text callers store.
	 */
	private String needVerify;
	private String description;
	private String needShare;
	/**
	 * Integer rather than int, so an unset count is null, which is distinct from zero.
	 */
	private Integer shareTimes;
	private String isAskFor;
	private String oneDimensionalCode;
	private String twoDimensionalCode;
	private String isPhysical;
	private String reportInfo;
	
	
	
	private String cardHeader;
	private String cardBody;
	private String cardBgImage;
	private String cardPhyicalImage;
	/**
	 * isDel and useLimited are Integers whose values this class gives no meaning to, and they stay
	 * null until set.
	 */
	private Integer isDel;
	private Integer useLimited;
	private Date createDate;
	/**
	 * The accessor is spelled getcTimeStamp with a lower-case c, so JavaBeans introspection
	 * reports the property as cTimeStamp, matching the field name.
	 */
	private Date cTimeStamp;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getExpireDate() {
		return expireDate;
	}
	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}
	public Double getPercentDisaccount() {
		return percentDisaccount;
	}
	public void setPercentDisaccount(Double percentDisaccount) {
		this.percentDisaccount = percentDisaccount;
	}
	public Double getBeginNo() {
		return beginNo;
	}
	public void setBeginNo(Double beginNo) {
		this.beginNo = beginNo;
	}
	public Double getEndNo() {
		return endNo;
	}
	public void setEndNo(Double endNo) {
		this.endNo = endNo;
	}
	public String getNeedVerify() {
		return needVerify;
	}
	public void setNeedVerify(String needVerify) {
		this.needVerify = needVerify;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getNeedShare() {
		return needShare;
	}
	public void setNeedShare(String needShare) {
		this.needShare = needShare;
	}
	public Integer getShareTimes() {
		return shareTimes;
	}
	public void setShareTimes(Integer shareTimes) {
		this.shareTimes = shareTimes;
	}
	public String getIsAskFor() {
		return isAskFor;
	}
	public void setIsAskFor(String isAskFor) {
		this.isAskFor = isAskFor;
	}
	public String getOneDimensionalCode() {
		return oneDimensionalCode;
	}
	public void setOneDimensionalCode(String oneDimensionalCode) {
		this.oneDimensionalCode = oneDimensionalCode;
	}
	public String getTwoDimensionalCode() {
		return twoDimensionalCode;
	}
	public void setTwoDimensionalCode(String twoDimensionalCode) {
		this.twoDimensionalCode = twoDimensionalCode;
	}
	public String getIsPhysical() {
		return isPhysical;
	}
	public void setIsPhysical(String isPhysical) {
		this.isPhysical = isPhysical;
	}
	public String getReportInfo() {
		return reportInfo;
	}
	public void setReportInfo(String reportInfo) {
		this.reportInfo = reportInfo;
	}
	public String getCardHeader() {
		return cardHeader;
	}
	public void setCardHeader(String cardHeader) {
		this.cardHeader = cardHeader;
	}
	public String getCardBody() {
		return cardBody;
	}
	public void setCardBody(String cardBody) {
		this.cardBody = cardBody;
	}
	public String getCardBgImage() {
		return cardBgImage;
	}
	public void setCardBgImage(String cardBgImage) {
		this.cardBgImage = cardBgImage;
	}
	public String getCardPhyicalImage() {
		return cardPhyicalImage;
	}
	public void setCardPhyicalImage(String cardPhyicalImage) {
		this.cardPhyicalImage = cardPhyicalImage;
	}
	public Integer getIsDel() {
		return isDel;
	}
	public void setIsDel(Integer isDel) {
		this.isDel = isDel;
	}
	public Integer getUseLimited() {
		return useLimited;
	}
	public void setUseLimited(Integer useLimited) {
		this.useLimited = useLimited;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public Date getcTimeStamp() {
		return cTimeStamp;
	}
	public void setcTimeStamp(Date cTimeStamp) {
		this.cTimeStamp = cTimeStamp;
	}
	
}
