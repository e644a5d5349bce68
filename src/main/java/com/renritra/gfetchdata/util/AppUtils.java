/*
 * Looks up installed applications by process name. The constructor takes a one-time snapshot of
 * the package manager's installed-application list, including packages flagged as uninstalled.
 * Both lookups scan that snapshot in order, so apps installed later are not seen. Matching goes
 * through isProcessOf, and the first match ends the scan.
 */
package com.renritra.gfetchdata.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppUtils {

	private List<ApplicationInfo> appList;
	
	public AppUtils(Context context) {
		super();
		appList=context.getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
	}
	/**
	 * AppUtils.java	
	 * getApplicationInfo:根据进程名得到对应的app,如果没找到就返回null
	 */
	public ApplicationInfo getApplicationInfo(String processname){
		if(null==processname){
			return null;
		}
		for (Iterator<ApplicationInfo> itr = appList.iterator(); itr.hasNext();) {
			ApplicationInfo appinfo = itr.next();
			if( isProcessOf(processname, appinfo)){
				return appinfo;
			}
		}
		return null;
	}
	
	/**
	 * The app's own process or one of its ":" sub-processes, e.g. "com.a:remote" belongs to app
	 * "com.a"; "com.ab" does not.
	 */
	private static boolean isProcessOf(String processname, ApplicationInfo appinfo) {
		return processname.equals(appinfo.processName) || processname.startsWith(appinfo.processName + ":");
	}

	/**
	 * 
	 * AppUtils.java	
	 * getProcessName:若该名称是某app的进程名或其":"子进程名且不含"/",返回只含该名称的列表,否则返回NULL
	 * processName  applicationInfo的进程名
	 */
	public List<String> getProcessName(String processname){
		if(null==processname){
			return null;
		}
		List<String> processNameLists=new ArrayList<String>();
		for (Iterator<ApplicationInfo> itr = appList.iterator(); itr.hasNext();) {
			ApplicationInfo appinfo = itr.next();
			// A name containing "/" is rejected even when isProcessOf accepts it, e.g. "com.a:x/y"
			// under app "com.a".
			if( isProcessOf(processname, appinfo)&&!processname.contains("/")){
				processNameLists.add(processname);
				return processNameLists;
			}
		}
		// No match yields null rather than an empty list.
		return null;
	}
}
