/*
 * Holds a message pushed to a terminal: its text, a type code in tp, and three version strings. No
 * field has an initializer, so every getter returns null until its setter runs. Each setter stores
 * its argument unchanged. No method here formats or checks the values.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

public class SendGtInfoMSG implements Serializable
{
    private static final long serialVersionUID = 1L;
    /** 推送终端的消息 */
    private String msg;
    /** 推送终端的类型 */
    private String tp;
    /** 新版本的软件名称 */
    private String billver;
    /** 新版本的软件名称 */
    private String apkver;
    /** 新版本的软件名称 */
    private String apkverup;

    public String getApkverup() {
        return apkverup;
    }

    public void setApkverup(String apkverup) {
        this.apkverup = apkverup;
    }

    public String getApkver() {
        return apkver;
    }

    public void setApkver(String apkver) {
        this.apkver = apkver;
    }

    public String getBillver() {
        return billver;
    }

    public void setBillver(String billver) {
        this.billver = billver;
    }


    public String getTp()
    {
        return tp;
    }

    public void setTp(String tp)
    {
        this.tp = tp;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }
}
