/*
 * Extends JsonEntity with a list of Updatepeoplenumslist records, one per table guest-count
 * update. The list starts empty rather than null.
 */
package com.renritra.tsutils.entity;

import java.util.ArrayList;
import java.util.List;

/** 人数更新通知类 */
public class UpdatePeopleNumsRoot extends JsonEntity {
    private static final long serialVersionUID = 1L;

    private List<Updatepeoplenumslist> updatepeoplenumslist = new ArrayList<Updatepeoplenumslist>();

    /**
     * Returns the live list, not a copy.
     */
    public List<Updatepeoplenumslist> getUpdatepeoplenumslist() {
        return updatepeoplenumslist;
    }

    public void setUpdatepeoplenumslist(
            List<Updatepeoplenumslist> updatepeoplenumslist) {
        this.updatepeoplenumslist = updatepeoplenumslist;
    }

}
