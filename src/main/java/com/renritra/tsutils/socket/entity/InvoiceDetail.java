package com.renritra.tsutils.socket.entity;

/**
 * 发票明细行(gtsf03 Body.detail)
 */
public class InvoiceDetail {
	private String goodsline;// 行号
	private String goodscode;// 商品编码
	private String goodsname;// 商品名称
	private String unit;// 单位
	private String taxitems;// 税目
	private String price;// 单价
	private String amount;// 金额
	private String taxrate;// 税率
	private String taxamount;// 税额
	private String quantity;// 数量
	private String discountlinecount;// 折扣行数
	private String remark;// 备注
	private String ref01;
	private String ref02;
	private String ref03;
	private String ref04;
	private String ref05;

	public String getGoodsline() {
		return goodsline;
	}
	public void setGoodsline(String goodsline) {
		this.goodsline = goodsline;
	}
	public String getGoodscode() {
		return goodscode;
	}
	public void setGoodscode(String goodscode) {
		this.goodscode = goodscode;
	}
	public String getGoodsname() {
		return goodsname;
	}
	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getTaxitems() {
		return taxitems;
	}
	public void setTaxitems(String taxitems) {
		this.taxitems = taxitems;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getTaxrate() {
		return taxrate;
	}
	public void setTaxrate(String taxrate) {
		this.taxrate = taxrate;
	}
	public String getTaxamount() {
		return taxamount;
	}
	public void setTaxamount(String taxamount) {
		this.taxamount = taxamount;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public String getDiscountlinecount() {
		return discountlinecount;
	}
	public void setDiscountlinecount(String discountlinecount) {
		this.discountlinecount = discountlinecount;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRef01() {
		return ref01;
	}
	public void setRef01(String ref01) {
		this.ref01 = ref01;
	}
	public String getRef02() {
		return ref02;
	}
	public void setRef02(String ref02) {
		this.ref02 = ref02;
	}
	public String getRef03() {
		return ref03;
	}
	public void setRef03(String ref03) {
		this.ref03 = ref03;
	}
	public String getRef04() {
		return ref04;
	}
	public void setRef04(String ref04) {
		this.ref04 = ref04;
	}
	public String getRef05() {
		return ref05;
	}
	public void setRef05(String ref05) {
		this.ref05 = ref05;
	}
}
