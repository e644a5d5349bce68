/*
 * Groups a list of OrderAddOrSubdetailinfo entries under a single desk number.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderAddOrSubbaseinfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The only field here with no default. It stays null until setDeskno is called, and until then
     * toString prints null for it.
     */
    private String deskno;

    /**
     * Starts as an empty list, which the getter hands out by reference.
     */
    private List<OrderAddOrSubdetailinfo> orderAddOrSubdetailinfo = new ArrayList<>();

    public OrderAddOrSubbaseinfo() {

    }

    public String getDeskno() {
        return deskno;
    }

    public void setDeskno(String deskno) {
        this.deskno = deskno;
    }

    public List<OrderAddOrSubdetailinfo> getOrderAddOrSubdetailinfo() {
        return orderAddOrSubdetailinfo;
    }

    public void setOrderAddOrSubdetailinfo(List<OrderAddOrSubdetailinfo> orderAddOrSubdetailinfo) {
        this.orderAddOrSubdetailinfo = orderAddOrSubdetailinfo;
    }

    @Override
    public String toString() {
        return "OrderAddOrSubbaseinfo [deskno=" + deskno + ", orderAddOrSubdetailinfo=" + orderAddOrSubdetailinfo + "]";
    }

}
