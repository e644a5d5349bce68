/*
 * Starts downloads described by a WebSKMessage and hands finished files on to the rest of the app.
 * Type 2 messages are split into one or more URLs and type 0 messages give one APK URL; each URL
 * goes through loadURL. loadURL keeps one Downloader per URL in Constant's map, so repeated calls
 * reuse it. Once that downloader is idle and its file is complete, a type 2 file is queued in
 * UpQueueList and QueueList, and a type 0 file has its version and name written to the shared
 * data. down, loadURL and getVersion are static synchronized, so calls to them run one at a time
 * on the class lock.
 */
package com.renritra.tsutils.downloadapk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.WebSKMessage;
import com.renritra.tsutils.files.WriteFile;
import com.renritra.tsutils.queue.QueueList;
import com.renritra.tsutils.queue.UpQueueList;
import com.renritra.tsutils.usb.USBOptions;

import java.io.File;

/**
 *  
 *  类说明:用于下载APK和ZIP,并把下载完成的文件添加进发送队列
 *
 */
public class DownLoadAPK {
	/**
	 * Type codes compared with ws.getType(); any other type is ignored by down.
	 */
	private static final int APKTYPE = 0;
	private static final int BILLTYPE = 2;
	/**
	 * Files whose URL contains this suffix get UPDATE appended to their version in loadURL.
	 */
	private static final String ZIPOK = ".zip.ok";
	private static final String UPDATE = "UPDATE";
	public static synchronized void down(WebSKMessage ws) {
		// mkdir creates only the last directory level, not missing parents.
		File dirFile = new File("/mnt/sdcard/fetchdata/download/");
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}
		if (ws != null) {
			if (BILLTYPE == ws.getType()) {
				Constant.getConstant().getData().setVersionBillUp(ws.getMver());// 把版本信息添加进data
				// Splits on both ASCII and full-width commas, e.g. "a,b，c" gives three parts.
				if(String.valueOf(ws.getLoad()).contains(",") || String.valueOf(ws.getLoad()).contains("，")){
					String[]fileStrs = String.valueOf(ws.getLoad()).split("[,，]");
					if(fileStrs == null || fileStrs.length == 0){
						fileStrs = String.valueOf(ws.getLoad()).split("，");
					}
					// Parts are numbered from 1, e.g. "u1,u2" calls loadURL(ws,1,2,"u1") then
					// loadURL(ws,2,2,"u2").
					for (int i = 0; i < fileStrs.length; i++) {
						loadURL(ws,i+1,fileStrs.length, fileStrs[i]);
					}
				}else{
					loadURL(ws, 1, 1, ws.getLoad());
				}
				
			} else if(ws.getType() == APKTYPE) {
				// File number -1 marks an APK so loadURL skips the ZIPOK check.
				loadURL(ws, -1, -1, ws.getLoad());
				Constant.getConstant().getData().setAPKmd5(ws.getMd5());
			}
		}
	}

	/**
	 * 
	 * 方法说明:开启下载器线程下载相关数据
	 */
	public static synchronized void loadURL(WebSKMessage ws,int fileNo,int fileNum,String load) {
		try {
			String localfile =null;
			// 判断 是否之前已经创建了下载器:
			Downloader one = Constant.getConstant().getDownloaders().get(load);
			// The Downloader constructor starts its own thread, so this call returns at once and
			// the map entry lets later calls for the same URL find it.
			if(one == null){
				// Local name is the text after the last slash, e.g. "x/y/a.zip.ok" gives
				// "a.zip.ok".
				localfile = load.substring(load.lastIndexOf("/") + 1);// 本地文件名 	
				Log.i("info", "新建下载地址：" + load);
					if(fileNo == -1){
						one = new Downloader(load, localfile, 1, ws.getMver(),fileNo, fileNum, ws.getType(),ws.getMd5());
					}else{
						if(load.contains(ZIPOK)){
							// Version gets the suffix appended, e.g. mver "3" becomes "3UPDATE".
							one = new Downloader(load, localfile, 1, ws.getMver()+UPDATE, fileNo, fileNum, ws.getType(),ws.getMd5());	
						}else{
							one = new Downloader(load, localfile, 1, ws.getMver(),fileNo, fileNum, ws.getType(),ws.getMd5());
						}					
					}
				Constant.getConstant().getDownloaders().put(load, one);
			}else{
				localfile = load.substring(load.lastIndexOf("/") + 1);// 本地文件名 		
			}
			// A new Downloader starts in the downloading state, so this branch is normally reached
			// on a later call for the same URL.
			if (!one.isdownloading()) {// 下载线程不工作且文件已下载完成时，把文件加入发送队列或把APK信息添加进data
				File f = new File("/mnt/sdcard/fetchdata/download/"+localfile);
				if(f.exists()&&one.getInfo().getEndPos()==one.getInfo().getCompeleteSize()){					
					if(BILLTYPE == ws.getType()){
						String billName = "";
						// The name travels with its byte length; names over 50 bytes are not
						// queued.
						if(billName.getBytes().length <=50){
							UpQueueList.getQueueList().addQueue(localfile);								
								// Builds an AD packet with command byte -96, the file's byte
								// length, the part count, the part number, the name length and the
								// name bytes.
								QueueList.getQueueList().addQueue(USBOptions.
										AD((byte) -96, WriteFile.getBytes("/mnt/sdcard/fetchdata/download/"+
												localfile).length,fileNum, fileNo,billName.getBytes().length,billName.getBytes()));
							
												 
				}	
					}else if(ws.getType() ==APKTYPE){
						Constant.getConstant().getData().setVersionAPKUp(ws.getMver());// 把版本信息添加进data
						// 待更新的APK相关信息添加进data
						Constant.getConstant().getData().setUpAPKName(localfile);
				
					}
				}			
				}
				
		} catch (Exception e1) {
			// Failures are only printed; callers get no sign that the download did not start.
			e1.printStackTrace();
		}
	}
	/**
	 * 
	 * 方法说明:通过包的绝对路径得到包的版本号
	 */
	public static synchronized double getVersion(String pkpath) {
		// Returns -1 when the archive can't be read or versionName isn't a number, e.g. "2.5"
		// gives 2.5 but "2.5.1" or null gives -1.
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
	/**
	 * Returns the installed app's versionName, or "" if the package lookup fails.
	 */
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
}
