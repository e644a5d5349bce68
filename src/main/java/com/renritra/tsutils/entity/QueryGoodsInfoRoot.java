/*
 * Holds one Goodsinfos object beneath JsonEntity. The field starts null, so getGoodsinfo returns
 * null until setGoodsinfo is called.
 */
package com.renritra.tsutils.entity;

public class QueryGoodsInfoRoot extends JsonEntity {
    private static final long serialVersionUID = 1L;
    private Goodsinfos goodsinfo;

    public QueryGoodsInfoRoot() {

    }

    public Goodsinfos getGoodsinfo() {
        return goodsinfo;
    }

    public void setGoodsinfo(Goodsinfos goodsinfos) {
        this.goodsinfo = goodsinfos;
    }

}
