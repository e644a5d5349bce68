/*
 * Holds one member card record as a serializable bean: identifiers, name, type, image or link
 * text, shop, deletion and physical-card markers, and a timestamp. Each field is read and written
 * through a plain getter and setter pair, with no validation.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.Date;

public class MemberCard implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cardid;
    private String cardname;
    private String cardtype;
    private String cardurl;
    /**
     * Every field here starts as null, unlike the other entities in this package, so callers must
     * null-check before use. getCtimestamp returns the stored Date object itself, so changing that
     * Date changes this card.
     */
    private Date ctimestamp;
    private String isdel;
    private String isphysical;
    private String shopid;

    public MemberCard() {

    }

    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getIsphysical() {
        return isphysical;
    }

    public void setIsphysical(String isphysical) {
        this.isphysical = isphysical;
    }

    public String getCardurl() {
        return cardurl;
    }

    public void setCardurl(String cardurl) {
        this.cardurl = cardurl;
    }

    public Date getCtimestamp() {
        return ctimestamp;
    }

    public void setCtimestamp(Date ctimestamp) {
        this.ctimestamp = ctimestamp;
    }

    /**
     * Lists the fields in a different order from their declaration, and prints an unset field as
     * the text null.
     */
    @Override
    public String toString() {
        return "MemberCard [cardid=" + cardid + ", cardtype=" + cardtype + ", cardname=" + cardname + ", shopid=" + shopid
                + ", isphysical=" + isphysical + ", cardurl=" + cardurl + ", isdel=" + isdel + ", ctimestamp=" + ctimestamp
                + "]";
    }
}
