/*
 * Carries a list of Openinvoiceinfo invoice requests under the JsonEntity base type. The list
 * starts empty, and getOpeninvoiceinfo returns it by reference.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OpenInvoiceRoot extends JsonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Openinvoiceinfo> openinvoiceinfo = new ArrayList<>();

    public OpenInvoiceRoot() {
    }

    public List<Openinvoiceinfo> getOpeninvoiceinfo() {
        return this.openinvoiceinfo;
    }

    public void setOpeninvoiceinfo(List<Openinvoiceinfo> openinvoiceinfo) {
        this.openinvoiceinfo = openinvoiceinfo;
    }

    /**
     * The output relies on Openinvoiceinfo.toString, which leaves out each invoice's detail list.
     */
    @Override
    public String toString() {
        return "OpenInvoiceRoot [openinvoiceinfo=" + this.openinvoiceinfo + "]";
    }

}
