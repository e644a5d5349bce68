/*
 * Holds a Wi-Fi MAC address string, empty until set.
 */
package com.renritra.modle;

/**
 * wifi信息
 *
 */
public class WifiInfo {
	
	private String macaddress = "";

	public String getMacaddress() {
		return macaddress;
	}

	public void setMacaddress(String macaddress) {
		this.macaddress = macaddress;
	}
	
}
