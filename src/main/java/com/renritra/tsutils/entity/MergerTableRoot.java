/*
 * Wraps a list of Mergertablelist rows beneath the JsonEntity base type. The list starts empty,
 * and the getter returns it by reference, so callers can append to it. The setter replaces it
 * outright.
 */
package com.renritra.tsutils.entity;

import java.util.ArrayList;
import java.util.List;

public class MergerTableRoot extends JsonEntity {
    private static final long serialVersionUID = 1L;
    private List<Mergertablelist> mergertablelist = new ArrayList<>();

    public MergerTableRoot() {
        super();
    }

    public List<Mergertablelist> getMergertablelist() {
        return mergertablelist;
    }

    public void setMergertablelist(List<Mergertablelist> mergertablelist) {
        this.mergertablelist = mergertablelist;
    }

}
