/*
 * Wraps a list of Orderbaseinfo orders beneath JsonEntity, starting from an empty list that the
 * getter returns by reference.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderRoot extends JsonEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<Orderbaseinfo> orderbaseinfo = new ArrayList<>();

    public OrderRoot() {
        super();

    }

    public List<Orderbaseinfo> getOrderbaseinfo() {
        return orderbaseinfo;
    }

    public void setOrderbaseinfo(List<Orderbaseinfo> orderbaseinfo) {
        this.orderbaseinfo = orderbaseinfo;
    }

    /**
     * Each order prints through Orderbaseinfo.toString, which includes its detail items and
     * coupons.
     */
    @Override
    public String toString() {
        return "OrderRoot [orderbaseinfo=" + orderbaseinfo + "]";
    }

}
