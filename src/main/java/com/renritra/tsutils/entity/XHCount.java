/*
 * Holds aggregate figures: a row count and a goods count as ints defaulting to 0, and a total
 * price as a string. The total price has no initializer, so it is null until set.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 统计数据实体类
 */
public class XHCount implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 条数 */
    private int rows;
    /** 商品数量 */
    private int goodsCount;
    /** 总价  */
    private String totprice;

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    /**
     * Returns null if setTotprice was never called.
     */
    public String getTotprice() {
        return totprice;
    }

    public void setTotprice(String totprice) {
        this.totprice = totprice;
    }

}
