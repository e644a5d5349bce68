/*
 * Reads the Wi-Fi adapter's MAC address through the system WifiManager, switching Wi-Fi on first
 * when it is off, and stores the address uppercased in the shared data from Constant.
 */
package com.renritra.tsutils.mac;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;

/**
 * 获取mac地址-wifi
 */
public class GetMacAddress {

    /**
     * android 系统下本地网卡地址常量<br>
     * 用来描述当前网卡mac地址
     */
    public static String MACADDRESSFILEETH0PATH = "/sys/class/net/eth0/address";
    public static String MACADDRESSFILEWLAN0PATH = "/sys/class/net/wlan0/address";

    /**
     * 获取本地物理网络地址-适配普通api的方式
     */
    public static void getLocalMacAddress() {
        WifiManager wifi = (WifiManager) GabelApplication.getInstance()
                .getSystemService(Context.WIFI_SERVICE);
        if (!wifi.isWifiEnabled()) {
            // wifi未打开时先打开，否则取不到mac地址
            wifi.setWifiEnabled(true);
        }

        WifiInfo info = wifi.getConnectionInfo();
        // A null connection info or a null or empty address leaves the stored MAC unchanged;
        // otherwise any lowercase hex letters are uppercased before storing.
        if (info != null && info.getMacAddress() != null
                && !"".equals(String.valueOf(info.getMacAddress()))) {
            System.out.println("wifi mac=" + info.getMacAddress());
            Constant.getConstant().getData()
                    .setMacAddress(String.valueOf(info.getMacAddress().toUpperCase()));
        }
    }

}
