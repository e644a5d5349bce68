/*
 * Describes one table-merge record that links a table name to another table name under a merge id,
 * with a sync timestamp and a flag.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.Date;

public class Mergertablelist implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Every field starts non-null: the timestamp at epoch millisecond 0, the strings empty and the
     * flag at N. A freshly built row therefore serializes with no nulls unless a setter is given
     * null.
     */
    private Date ctimestamp = new Date(0l);
    private String mergerid = "";
    private String tablename = "";
    private String othertablename = "";
    private String flag = "N";


    public Mergertablelist() {
    }

    public Date getCtimestamp() {
        return ctimestamp;
    }

    /**
     * Stores the caller's Date reference, so later changes to that Date object show up here.
     */
    public void setCtimestamp(Date ctimestamp) {
        this.ctimestamp = ctimestamp;
    }

    public String getMergerid() {
        return mergerid;
    }

    public void setMergerid(String mergerid) {
        this.mergerid = mergerid;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public String getOthertablename() {
        return othertablename;
    }

    public void setOthertablename(String othertablename) {
        this.othertablename = othertablename;
    }

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "Mergertablelist [ctimestamp=" + ctimestamp + ", mergerid=" + mergerid + ", tablename=" + tablename
                + ", othertablename=" + othertablename + ", flag=" + flag + "]";
    }

}
