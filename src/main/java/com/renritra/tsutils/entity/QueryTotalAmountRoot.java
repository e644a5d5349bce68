/*
 * Carries a total amount and a trade serial as strings beneath JsonEntity. Both default to empty,
 * and the amount is stored as received text and never parsed here, so callers must convert it
 * themselves.
 */
package com.renritra.tsutils.entity;

public class QueryTotalAmountRoot extends JsonEntity {
    private static final long serialVersionUID = 1L;
    private String totalamount = "";
    private String tradeserial = "";// 交易号

    public QueryTotalAmountRoot() {
        super();
    }

    public String getTradeserial() {
        return tradeserial;
    }

    public void setTradeserial(String tradeserial) {
        this.tradeserial = tradeserial;
    }

    public String getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

}
