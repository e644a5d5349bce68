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
		// Installed apps are read once here, so apps added later are not seen by this instance.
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
			// Substring match with the first hit winning, e.g. "com.a:remote" returns app "com.a".
			// List order decides when several match.
			if( processname.contains(appinfo.processName)){
				return appinfo;
			}
		}
		return null;
	}
	
	/**
	 * 
	 * AppUtils.java	
	 * getProcessName:若有app的进程名包含在该名称中且名称不含"/",返回只含该名称的列表,否则返回NULL
	 * processName  applicationInfo的进程名
	 */
	public List<String> getProcessName(String processname){
		if(null==processname){
			return null;
		}
		List<String> processNameLists=new ArrayList<String>();
		for (Iterator<ApplicationInfo> itr = appList.iterator(); itr.hasNext();) {
			ApplicationInfo appinfo = itr.next();
			// Holds at most one element, the given name itself. A name containing "/" always
			// yields null.
			if( processname.contains(appinfo.processName)&&!processname.contains("/")){
				processNameLists.add(processname);
				return processNameLists;
			}
		}
		return null;
	}
}
