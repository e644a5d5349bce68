/*
 * Downloads one APK from a given URL into the download directory under a caller-supplied name. The
 * URL must contain a slash, and the name must resolve to a path inside that directory. If both
 * hold, the MD5 and URL are stored in the shared data, and a cached Downloader for the URL is
 * reused or created. Once that downloader is idle and the file is complete, the APK version and
 * name are recorded. The file also has helpers that read an archive's version, the installed app's
 * version and the top activity's package.
 */
package com.renritra.tsutils.downloadapk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 *  
 *  类说明:增收软件专用APK下载
 *
 */
public class DownLoadSoftCollectorAPK {
	private static Logger log = Logger.getLogger(DownLoadSoftCollectorAPK.class);
	public static synchronized void down(String url,String name,String version,String md5,int fileNum,int fileNo) {
		log.info("平台返回的MD5值,准备存储：："+md5);
		File dirFile = new File("/mnt/sdcard/fetchdata/download/");
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}
		// A null url throws here, outside the try below.
		if(!url.contains("/")){
			log.error("下载地址有误！");
		}else if(!(name==null||"".equals(name)) && !isInDir(dirFile, name)){
			log.error("文件名有误！");
		}else if(!(name==null||"".equals(name))){
		// 把待下载的apk相关信息添加进data
		Constant.getConstant().getData().setAPKmd5(md5);// 把待下载的文件的MD5值添加进data
		Constant.getConstant().getData().setAPKDownloadUrl(url);// 把待下载的文件的下载url添加进data
		
		try {
			// 判断 是否之前已经创建了下载器:
			Downloader one = Constant
				.getConstant().getDownloaders().get(url);
			if (one == null) {// 如果不存在下载器对象
				// 开始准备下载任务
				log.error("新建下载地址：" + url);
				// Always type 0 with one thread; fileNo and fileNum pass straight through.
				one = new Downloader(url,name, 1, version, fileNo, fileNum, 0, md5);// 默认1个线程下载
				Constant.getConstant().getDownloaders().put(url, one);
			} 	
			// Same two-step check as the bill path: idle downloader, existing file, end position
			// equal to completed size.
			if (!one.isdownloading()) {// 下载线程不工作且文件已下载完成时，把APK信息添加进data
				File f = new File("/mnt/sdcard/fetchdata/download/"+name);
					if(f.exists()&&one.getInfo().getEndPos()==one.getInfo().getCompeleteSize()){
						// 把待更新的APK相关信息添加进data
						Constant.getConstant().getData().setVersionAPKUp(version);
						Constant.getConstant().getData().setUpAPKName(name);
					}		
			}	
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		}else{
			log.error("下载错误！");
		}
	}
	/**
	 * Same rule as the other getVersion: -1 for an unreadable archive or a non-numeric
	 * versionName.
	 */
	public static synchronized double getVersion(String pkpath) {
		double ver = -1;
		Context app = GabelApplication.getInstance().getApplicationContext();
		PackageInfo pInfo  = app.getPackageManager().getPackageArchiveInfo(pkpath, PackageManager.GET_ACTIVITIES);
		if(pInfo!=null){
		String vername = pInfo.versionName;
		try{
			ver = Double.parseDouble(vername);
		}catch(Exception e){
			ver = -1;
		}

		}
		return ver;	
	}
	public static String getVersionName(Context context) {
	PackageManager packageManager = context.getPackageManager();
	PackageInfo packInfo = null;
	String version = "";
	try {
	    packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
	    version = packInfo.versionName;
	    System.out.println("version=" + version);
	} catch (PackageManager.NameNotFoundException e) {
	    e.printStackTrace();
	}
	return version;
    }
	/**
	 * Canonical paths resolve ".." and links on both sides, e.g. "a.apk" maps to
	 * ".../download/a.apk" and passes, while "../a.apk" maps to ".../fetchdata/a.apk" and fails.
	 * The target must start with base plus a separator, so a name that resolves to the directory
	 * itself also fails, and an IOException gives false.
	 */
	private static boolean isInDir(File dir, String name) {
		try {
			String base = dir.getCanonicalPath();
			String target = new File(dir, name).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	public static String getPackageName(Context mContext){
	    ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
	    // Throws if getRunningTasks returns an empty list.
	    return mActivityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
	}

}
