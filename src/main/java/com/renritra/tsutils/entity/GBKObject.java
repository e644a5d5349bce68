/*
 * Pairs a byte buffer with an int length that is stored on its own. Nothing ties strLen to
 * strBuf.length, and the setter keeps the caller's array rather than a copy.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 通过GB2312转码后的字节数组实体类
 * 
 */
public class GBKObject implements Serializable {
    private static final long serialVersionUID = 1L;
    private byte[] strBuf;
    private int strLen;

    public byte[] getStrBuf() {
        return strBuf;
    }

    public void setStrBuf(byte[] strBuf) {
        this.strBuf = strBuf;
    }

    public int getStrLen() {
        return strLen;
    }

    public void setStrLen(int strLen) {
        this.strLen = strLen;
    }

}
