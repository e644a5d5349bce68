package com.renritra.gfetchdata.util;

import android.app.ActivityManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 正在运行的应用信息
 */
public class RunningAppInfo {

	private String appLabel;
	private Drawable appIcon;
	private String pkgName;
	private int pid;
	private String processName;
	private File apkFile;
	private String appSize;
	/** 应用的各个进程 */
	private List<ActivityManager.RunningAppProcessInfo> appInfos;

	public String getAppLabel() {
		return appLabel;
	}

	public void setAppLabel(String appLabel) {
		this.appLabel = appLabel;
	}

	public Drawable getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}

	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public File getApkFile() {
		return apkFile;
	}

	public void setApkFile(File apkFile) {
		this.apkFile = apkFile;
	}

	public String getAppSize() {
		return appSize;
	}

	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}

	public List<ActivityManager.RunningAppProcessInfo> getAppInfos() {
		return appInfos;
	}

	/**
	 * 当前时间，用于上传文件名，如 20240101120000
	 */
	public static String getCurDate() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
