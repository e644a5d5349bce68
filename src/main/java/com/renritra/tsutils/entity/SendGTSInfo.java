/*
 * Carries a terminal's status report and serializes it by hand. The report holds a MAC address,
 * binding and connection flags, component versions, uptime text, and error and message strings.
 * toString builds a JSON object string from most fields, passing each string through esc so that
 * quotes, backslashes and control characters cannot break the output. toGetString produces a
 * separate short payload holding only msg. String fields default to "" and both booleans to false,
 * so a fresh instance serializes without nulls.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

public class SendGTSInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**mac地址 */
    private String macaddress = "";
    /**收银机是否绑定 */
    private boolean posstate = false;
    /** GTSDesk的版本 */
    private String gtsversion = "";
    /** GTSUDesk的版本 */
    private String gtsupversion = "";
    /** 电脑运行时间 */
    private String opencomputertime = "";
    /** 异常信息 */
    private String errormsg = "";
    /** 消息 */
    private String msg = "";
    /** 发送BillCapture的名称 */
    private String billcapturerName = "";
    /** 发送BillCapture的Ver */
    private String billcapturerVer = "";
    /** 发送ConvertImageVer的Ver */
    private String ConvertImageVer = "";
    /** 发送PortMonVer的Ver */
    private String PortMonVer = "";
    /** 发送updateVer的Ver */
    private String updateVer = "";
    /** 发送iniVer的Ver */
    private String iniVer = "";
    
    /** websocket是否正常连接中 */
    private boolean webSocketstate=false;

    public String getBillcapturerName() {
        return billcapturerName;
    }

    public void setBillcapturerName(String billcapturerName) {
        this.billcapturerName = billcapturerName;
    }

    public String getGtsupversion() {
        return gtsupversion;
    }

    public void setGtsupversion(String gtsupversion) {
        this.gtsupversion = gtsupversion;
    }


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isWebSocketstate() {
		return webSocketstate;
	}

	public void setWebSocketstate(boolean webSocketstate) {
		this.webSocketstate = webSocketstate;
	}

	public String getBillcapturerVer() {
		return billcapturerVer;
	}

	public void setBillcapturerVer(String billcapturerVer) {
		this.billcapturerVer = billcapturerVer;
	}

	public String getConvertImageVer() {
		return ConvertImageVer;
	}

	/**
	 * Assigns to the capitalized field without "this.", which works because the parameter name
	 * differs in case; setPortMonVer relies on the same thing.
	 */
	public void setConvertImageVer(String convertImageVer) {
		ConvertImageVer = convertImageVer;
	}

	public String getPortMonVer() {
		return PortMonVer;
	}

	public void setPortMonVer(String portMonVer) {
		PortMonVer = portMonVer;
	}

	public String getUpdateVer() {
		return updateVer;
	}

	public void setUpdateVer(String updateVer) {
		this.updateVer = updateVer;
	}

	public String getIniVer() {
		return iniVer;
	}

	public void setIniVer(String iniVer) {
		this.iniVer = iniVer;
	}

	public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public String getOpencomputertime() {
        return opencomputertime;
    }

    public void setOpencomputertime(String opencomputertime) {
        this.opencomputertime = opencomputertime;
    }

    public String getGtsversion() {
        return gtsversion;
    }

    public void setGtsversion(String gtsversion) {
        this.gtsversion = gtsversion;
    }


    public String getMacaddress() {
        return macaddress;
    }

    public void setMacaddress(String macaddress) {
        this.macaddress = macaddress;
    }

    public boolean isPosstate()
    {
        return posstate;
    }

    public void setPosstate(boolean posstate)
    {
        this.posstate = posstate;
    }

    @Override
    public String toString() {
        // Emits macaddress, posstate, gtsversion, opencomputertime, errormsg, billcapturerVer,
        // ConvertImageVer, PortMonVer, updateVer, iniVer and webSocketstate; msg, gtsupversion and
        // billcapturerName are not included. Booleans are written inside quotes, so posstate true
        // yields "posstate":"true".
        return "{\"macaddress\":\""+esc(macaddress)+"\", \"posstate\":\""+posstate+
                "\", \"gtsversion\":\""+esc(gtsversion)+
                "\", \"opencomputertime\":\""+esc(opencomputertime)+
                "\", \"errormsg\":\""+esc(errormsg)+
                "\", \"billcapturerVer\":\""+esc(billcapturerVer)+
                "\", \"ConvertImageVer\":\""+esc(ConvertImageVer)+
                "\", \"PortMonVer\":\""+esc(PortMonVer)+"\", \"updateVer\":\""+esc(updateVer)+"\", \"iniVer\":\""+esc(iniVer)+"\", \"webSocketstate\":\""+webSocketstate+"\"}";
    }

    /**
     * Escapes a value for placement between double quotes in the hand-built output. A null input
     * becomes the four letters null, which the callers then wrap in quotes like any other string.
     */
    private static String esc(String s) {
        if (s == null) {
            return "null";
        }
        // The capacity is the input length plus 8, which leaves room for a few escape sequences
        // before the builder has to grow.
        StringBuilder b = new StringBuilder(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        b.append(String.format("\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
            }
        }
        return b.toString();
    }

    public String toGetString() {
        // For example, msg set to say "hi" yields {msg:"say \"hi\""}, because the quotes pass
        // through esc.
        return "{msg:\""+esc(msg)+"\"}";
    }



}
