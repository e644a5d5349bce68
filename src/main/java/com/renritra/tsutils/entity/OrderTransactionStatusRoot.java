/*
 * Holds a single transaction status string on top of JsonEntity. It defaults to empty, so the
 * getter returns non-null unless the setter is given null.
 */
package com.renritra.tsutils.entity;

public class OrderTransactionStatusRoot extends JsonEntity {

    private static final long serialVersionUID = 1L;
    private String transactionstatus = "";

    public OrderTransactionStatusRoot() {
        super();
    }

    public String getTransactionstatus() {
        return transactionstatus;
    }

    public void setTransactionstatus(String transactionstatus) {
        this.transactionstatus = transactionstatus;
    }

}
