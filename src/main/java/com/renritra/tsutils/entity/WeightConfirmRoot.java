/*
 * Extends JsonEntity with a list of Weightconfirmlist weighing confirmations. The list starts
 * empty, so callers can add to it without a null check.
 */
package com.renritra.tsutils.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 称重确认通知类
 */
public class WeightConfirmRoot extends JsonEntity {
    private static final long serialVersionUID = 1L;

    private List<Weightconfirmlist> weightconfirmlist = new ArrayList<Weightconfirmlist>();

    /**
     * Returns the live list, not a copy.
     */
    public List<Weightconfirmlist> getWeightconfirmlist() {
        return weightconfirmlist;
    }

    public void setWeightconfirmlist(
            List<Weightconfirmlist> weightconfirmlist) {
        this.weightconfirmlist = weightconfirmlist;
    }

}
