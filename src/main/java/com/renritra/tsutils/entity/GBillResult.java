/*
 * Holds one bill as a flat record for receipts. Each @DatabaseField field maps to a column of an
 * ORMLite table keyed by the string id; the payment-method and goods-detail lists carry no
 * annotation, so that table does not store them. String fields start as empty strings and
 * BigDecimal amounts start as null, so code that reads amounts must handle null until a setter or
 * a loaded row fills them. Every accessor stores or returns the value as given, with no checks or
 * copies, and a bill read back from the table has both lists null until something sets them.
 */
package com.renritra.tsutils.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 账单实体
 * 
 */
public class GBillResult implements Serializable {

    /**
     * Fixed at 1, so Java deserialization accepts streams written before fields were added or
     * removed. A field missing from the stream gets the Java default, which is null for the
     * Strings too, because field initializers do not run when this class is deserialized.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key column, which ORMLite uses to find and update rows. It starts as an empty string
     * rather than null, so every new bill starts with the same key value and needs its own value
     * before it is inserted.
     */
    @DatabaseField(id = true)
    private String id = "";// 主键
    @DatabaseField
    private String billfilename = "";// 订单ID
    @DatabaseField
    private String billno = "";// 订单号
    @DatabaseField
    private String intercepttime = "";// 截取时间
    @DatabaseField
    private String shopentityfullname = "";// 实体商家名称
    @DatabaseField
    private String shopentityaddress = "";// 实体商家地址
    @DatabaseField
    private String telephone = "";// 服务电话
    @DatabaseField
    private String saler = "";// 营业员
    @DatabaseField
    private String checkstand = "";// 柜台
    @DatabaseField
    private String cashier = "";// 收银员
    /**
     * This field and the other BigDecimal fields have no initializer and stay null until set. A
     * call such as getTotalfee().add(x) on an unfilled bill therefore throws NullPointerException.
     */
    @DatabaseField
    private BigDecimal totalfee;// 应收总额
    @DatabaseField
    private BigDecimal totalnum;// 总金额
    @DatabaseField
    private String billserialnumber = "";// 流水号
    @DatabaseField
    private String saletime = "";// 销售日期
    /**
     * No method derives one amount from another, and changeamount is stored as given. For example,
     * with paidamount 100 and receivableamount 86, the class does not produce 14 by itself.
     */
    @DatabaseField
    private BigDecimal receivableamount;// 应收总额
    @DatabaseField
    private BigDecimal paidamount;// 实交金额
    @DatabaseField
    private BigDecimal discountamount;// 优惠金额
    @DatabaseField
    private BigDecimal couponamount;// 优惠券金额
    @DatabaseField
    private BigDecimal changeamount;// 找零金额
    @DatabaseField
    private String membercardnumber = "";// 会员卡号
    /**
     * Cumulative consumption is text, unlike the money fields, so it keeps whatever formatting the
     * setter received and compares as a string in database queries.
     */
    @DatabaseField
    private String totalconsumption = "";// 累计消费
    @DatabaseField
    private String website = "";// 网址
    @DatabaseField
    private String billimage = "";// 宣传图片
    @DatabaseField
    private String roomno = "";// 房号
    @DatabaseField
    private String checkinname = "";// 居住人姓名
    @DatabaseField
    private String deskno = "";// 台号
    /**
     * The head count is a BigDecimal and, like the amounts, is null until set.
     */
    @DatabaseField
    private BigDecimal consumenum;// 人数
    @DatabaseField
    private String text = "";// 宣传语
    @DatabaseField
    private String intime = "";// checkin时间
    @DatabaseField
    private String outtime = "";// checkout时间,预结单或结单时为null，
    /**
     * Compared as a plain string code, so "1" and "01" are different values; nothing in this class
     * limits it to the listed codes.
     */
    @DatabaseField
    private String billtype = "";// billtype1为预结单，2为支付单，3为加单，4为退单，9为结单
                                 // billtype9为订单已完成，此时显示的为结单
    @DatabaseField
    private String billpicpath = "";// 二维码相应的图片路径
    @DatabaseField
    private String billsource = "";// 小票类型

    /**
     * Neither list is annotated, so ORMLite creates no column for them and leaves them null on
     * loaded rows. Java serialization still writes them, and it throws NotSerializableException if
     * an element's class is not serializable.
     */
    private List<SettlementWay> settlementway;// 支付方式
    private List<GoodsDetail> goodsdetails;// 账单的详细信息

    /**
     * ORMLite builds instances through this no-argument constructor when it reads rows. The field
     * initializers above supply the empty-string defaults before any column values are set.
     */
    public GBillResult() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBillfilename() {
        return billfilename;
    }

    public void setBillfilename(String billfilename) {
        this.billfilename = billfilename;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getIntercepttime() {
        return intercepttime;
    }

    public void setIntercepttime(String intercepttime) {
        this.intercepttime = intercepttime;
    }

    public String getShopentityfullname() {
        return shopentityfullname;
    }

    public void setShopentityfullname(String shopentityfullname) {
        this.shopentityfullname = shopentityfullname;
    }

    public String getShopentityaddress() {
        return shopentityaddress;
    }

    public void setShopentityaddress(String shopentityaddress) {
        this.shopentityaddress = shopentityaddress;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSaler() {
        return saler;
    }

    public void setSaler(String saler) {
        this.saler = saler;
    }

    public String getCheckstand() {
        return checkstand;
    }

    public void setCheckstand(String checkstand) {
        this.checkstand = checkstand;
    }

    public String getCashier() {
        return cashier;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    /**
     * Returns null on a bill whose total has not been set.
     */
    public BigDecimal getTotalfee() {
        return totalfee;
    }

    public void setTotalfee(BigDecimal totalfee) {
        this.totalfee = totalfee;
    }

    public BigDecimal getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(BigDecimal totalnum) {
        this.totalnum = totalnum;
    }

    public String getBillserialnumber() {
        return billserialnumber;
    }

    public void setBillserialnumber(String billserialnumber) {
        this.billserialnumber = billserialnumber;
    }

    public String getSaletime() {
        return saletime;
    }

    public void setSaletime(String saletime) {
        this.saletime = saletime;
    }

    public BigDecimal getReceivableamount() {
        return receivableamount;
    }

    public void setReceivableamount(BigDecimal receivableamount) {
        this.receivableamount = receivableamount;
    }

    public BigDecimal getPaidamount() {
        return paidamount;
    }

    public void setPaidamount(BigDecimal paidamount) {
        this.paidamount = paidamount;
    }

    public BigDecimal getDiscountamount() {
        return discountamount;
    }

    public void setDiscountamount(BigDecimal discountamount) {
        this.discountamount = discountamount;
    }

    public BigDecimal getCouponamount() {
        return couponamount;
    }

    public void setCouponamount(BigDecimal couponamount) {
        this.couponamount = couponamount;
    }

    public BigDecimal getChangeamount() {
        return changeamount;
    }

    public void setChangeamount(BigDecimal changeamount) {
        this.changeamount = changeamount;
    }

    public String getMembercardnumber() {
        return membercardnumber;
    }

    public void setMembercardnumber(String membercardnumber) {
        this.membercardnumber = membercardnumber;
    }

    public String getTotalconsumption() {
        return totalconsumption;
    }

    public void setTotalconsumption(String totalconsumption) {
        this.totalconsumption = totalconsumption;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getBillimage() {
        return billimage;
    }

    public void setBillimage(String billimage) {
        this.billimage = billimage;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it appear in this bill and in
     * toString.
     */
    public List<SettlementWay> getSettlementway() {
        return settlementway;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later edits to that list change this bill.
     */
    public void setSettlementway(List<SettlementWay> settlementway) {
        this.settlementway = settlementway;
    }

    public List<GoodsDetail> getGoodsdetails() {
        return goodsdetails;
    }

    public void setGoodsdetails(List<GoodsDetail> goodsdetails) {
        this.goodsdetails = goodsdetails;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getCheckinname() {
        return checkinname;
    }

    public void setCheckinname(String checkinname) {
        this.checkinname = checkinname;
    }

    public String getDeskno() {
        return deskno;
    }

    public void setDeskno(String deskno) {
        this.deskno = deskno;
    }

    public BigDecimal getConsumenum() {
        return consumenum;
    }

    public void setConsumenum(BigDecimal consumenum) {
        this.consumenum = consumenum;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getOuttime() {
        return outtime;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }

    public String getBilltype() {
        return billtype;
    }

    /**
     * Accepts any string, including codes outside the listed set and null.
     */
    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }

    public String getBillpicpath() {
        return billpicpath;
    }

    public void setBillpicpath(String billpicpath) {
        this.billpicpath = billpicpath;
    }

    public String getBillsource() {
        return billsource;
    }

    public void setBillsource(String billsource) {
        this.billsource = billsource;
    }

    /**
     * Concatenates every field except id. Null amounts print as "null", and both lists print
     * through their elements' toString, so a bill with many goods lines yields a long string.
     */
    @Override
    public String toString() {
        return "GBillResult [billfilename=" + billfilename + ", billno=" + billno + ", intercepttime="
                + intercepttime + ", shopentityfullname=" + shopentityfullname + ", shopentityaddress="
                + shopentityaddress + ", telephone=" + telephone + ", saler=" + saler + ", checkstand=" + checkstand
                + ", cashier=" + cashier + ", totalfee=" + totalfee + ", totalnum=" + totalnum + ", billserialnumber="
                + billserialnumber + ", saletime=" + saletime + ", receivableamount=" + receivableamount
                + ", paidamount=" + paidamount + ", discountamount=" + discountamount + ", couponamount="
                + couponamount + ", changeamount=" + changeamount + ", membercardnumber=" + membercardnumber
                + ", totalconsumption=" + totalconsumption + ", website=" + website + ", billimage=" + billimage
                + ", roomno=" + roomno + ", checkinname=" + checkinname + ", deskno=" + deskno + ", consumenum="
                + consumenum + ", text=" + text + ", intime=" + intime + ", outtime=" + outtime + ", billtype="
                + billtype + ", billpicpath=" + billpicpath + ", billsource=" + billsource + ", settlementway="
                + settlementway + ", goodsdetails=" + goodsdetails + "]";
    }

}
