/*
 * Reads three Android system properties through reflection and stores each value in the shared
 * data object returned by Constant.getConstant().getData(). getDeviceProperties runs the
 * board-platform, model and fingerprint lookups in that order, each going through
 * getDevicesProperties; a null result leaves the matching field as it was.
 */
package com.renritra.tsutils.mac;

import com.renritra.tsutils.constant.Constant;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;

/**
 * 获取设备信息的类 : ro.board.platform ro.product.model ro.build.fingerprint
 */

public class GetDevicesInfo {

    static Logger log = Logger.getLogger(GetDevicesInfo.class);

    public static void getDeviceProperties() {
        getBoardPlatform();
        getProductModel();
        getBuildFingerprint();
    }

    /**
     * 获取主板平台代号
     */
    private static void getBoardPlatform() {

        String result = getDevicesProperties("ro.board.platform");
        if (result != null) {
            Constant.getConstant().getData().setBoardPlatform(result);
        }
    }

    /**
     * 获取型号
     */
    private static void getProductModel() {
        String result = getDevicesProperties("ro.product.model");
        if (result != null) {
            Constant.getConstant().getData().setProductModel(result);
        }
    }

    /**
     * 获取系统构建指纹
     */
    private static void getBuildFingerprint() {
        String result = getDevicesProperties("ro.build.fingerprint");
        if (result != null) {
            Constant.getConstant().getData().setBuildFingerprint(result);
        }

    }

    /**
     * Returns null only when the reflective call throws, after logging it; an unset property comes
     * back from SystemProperties.get as an empty string, which the callers still store.
     */
    private static String getDevicesProperties(String param) {
        String result = null;
        try {
            Class<?> sp = Class.forName("android.os.SystemProperties");
            Class<?> pTypes = Class.forName("java.lang.String");
            Method method = sp.getMethod("get", pTypes);
            // get is static, so invoke ignores the instance passed here and uses only param.
            result = (String) method.invoke(sp.newInstance(), param);
            System.out.println("result = " + result);
        } catch (Exception e) {
            log.error("error", e);
        }
        return result;
    }

}
