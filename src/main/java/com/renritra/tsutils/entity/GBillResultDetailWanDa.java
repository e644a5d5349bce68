/*
 * Holds one goods line of a bill as an ORMLite row keyed by the integer ids. The name and barcode
 * are strings that start empty; the unit price, quantity, line total and discount are doubles that
 * start at 0.0. No method computes the line total from price and quantity, so each value is stored
 * exactly as given. toString prints every field except ids.
 */
package com.renritra.tsutils.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class GBillResultDetailWanDa implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(id = true)
    private Integer ids;

    @DatabaseField
    private String goodsname = "";// 商品名称

    @DatabaseField
    private String goodsitemserial = "";// 商品条码

    /**
     * Prices are binary doubles, so decimal amounts such as 0.1 are held inexactly; for example,
     * 0.1 + 0.2 gives 0.30000000000000004. The bill totals in GBillResult use BigDecimal instead.
     */
    @DatabaseField
    private double goodsprice;// 商品单价

    /**
     * The quantity is a double too, so fractional quantities such as 0.5 fit.
     */
    @DatabaseField
    private double goodstotalnum;// 商品数量

    @DatabaseField
    private double goodstotalprice;// 商品总价

    @DatabaseField
    private double goodsdiscountprice;// 优惠价格

    public double getGoodsprice() {
        return goodsprice;
    }

    public void setGoodsprice(double goodsprice) {
        this.goodsprice = goodsprice;
    }

    public double getGoodstotalnum() {
        return goodstotalnum;
    }

    public void setGoodstotalnum(double goodstotalnum) {
        this.goodstotalnum = goodstotalnum;
    }

    public double getGoodstotalprice() {
        return goodstotalprice;
    }

    public void setGoodstotalprice(double goodstotalprice) {
        this.goodstotalprice = goodstotalprice;
    }

    public double getGoodsdiscountprice() {
        return goodsdiscountprice;
    }

    public void setGoodsdiscountprice(double goodsdiscountprice) {
        this.goodsdiscountprice = goodsdiscountprice;
    }

    public String getGoodsname() {
        return goodsname;
    }

    @Override
    public String toString() {
        return "GBillResultDetail [goodsname=" + goodsname + ", goodsitemserial=" + goodsitemserial + ", goodsprice="
                + goodsprice + ", goodstotalnum=" + goodstotalnum + ", goodstotalprice=" + goodstotalprice
                + ",goodsdiscountprice" + goodsdiscountprice + "]";
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getGoodsitemserial() {
        return goodsitemserial;
    }

    public void setGoodsitemserial(String goodsitemserial) {
        this.goodsitemserial = goodsitemserial;
    }

}
