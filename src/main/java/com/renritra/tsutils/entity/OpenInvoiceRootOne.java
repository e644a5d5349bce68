/*
 * Single-invoice counterpart of OpenInvoiceRoot: it holds one Openinvoiceinfo rather than a list.
 * That object is created eagerly, so getOpeninvoiceinfo never returns null unless the setter is
 * given null.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

public class OpenInvoiceRootOne extends JsonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Openinvoiceinfo openinvoiceinfo = new Openinvoiceinfo();

    public OpenInvoiceRootOne() {
    }

    public Openinvoiceinfo getOpeninvoiceinfo() {
        return this.openinvoiceinfo;
    }

    public void setOpeninvoiceinfo(Openinvoiceinfo openinvoiceinfo) {
        this.openinvoiceinfo = openinvoiceinfo;
    }

    @Override
    public String toString() {
        return "OpenInvoiceRootOne [openinvoiceinfo=" + this.openinvoiceinfo + "]";
    }

}
