/*
 * Wraps a list of Orderinfolist entries beneath JsonEntity. The list starts empty, the getter
 * exposes it directly for appending, and the setter swaps in the caller's list.
 */
package com.renritra.tsutils.entity;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsRoot extends JsonEntity {

    private static final long serialVersionUID = 1L;

    private List<Orderinfolist> orderinfolist = new ArrayList<>();

    public OrderGoodsRoot() {
        super();
    }

    public List<Orderinfolist> getOrderinfolist() {
        return orderinfolist;
    }

    public void setOrderinfolist(List<Orderinfolist> orderinfolist) {
        this.orderinfolist = orderinfolist;
    }

}
