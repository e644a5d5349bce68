/*
 * Groups a stmac value, two shop ids and a list of GDetail goods entries for one screen upload.
 * Only the list has an initializer, so stmac, shopid and shopentityid stay null until set.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 上传大屏数据实体类 */
public class UpScreenData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String stmac;
    /** 门店id */
    private String shopid;
    /** 门店实体id */
    private String shopentityid;
    /** 大屏商品信息集合 */
    private List<GDetail> posscreengoodsinfolist = new ArrayList<GDetail>();

    public String getStmac() {
        return stmac;
    }

    public void setStmac(String stmac) {
        this.stmac = stmac;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopentityid() {
        return shopentityid;
    }

    public void setShopentityid(String shopentityid) {
        this.shopentityid = shopentityid;
    }

    /**
     * Returns the live list, so callers that append to it modify this object.
     */
    public List<GDetail> getPosscreengoodsinfolist() {
        return posscreengoodsinfolist;
    }

    public void setPosscreengoodsinfolist(List<GDetail> posscreengoodsinfolist) {
        this.posscreengoodsinfolist = posscreengoodsinfolist;
    }

}
