/*
 * Wraps a list of Opentablelist open-table rows beneath JsonEntity. The list starts empty, and the
 * getter returns that same list, so additions made through it are kept.
 */
package com.renritra.tsutils.entity;

import java.util.ArrayList;
import java.util.List;

public class OpenTableRoot extends JsonEntity {
    private static final long serialVersionUID = 1L;
    private List<Opentablelist> opentablelist = new ArrayList<>();

    public OpenTableRoot() {
        super();
    }

    public List<Opentablelist> getOpentablelist() {
        return opentablelist;
    }

    public void setOpentablelist(List<Opentablelist> opentablelist) {
        this.opentablelist = opentablelist;
    }

}
