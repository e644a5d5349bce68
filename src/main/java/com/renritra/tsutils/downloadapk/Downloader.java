/*
 * Downloads one URL into the download directory on a background thread started by the constructor.
 * getDownloaderInfors uses Dao.isHasInfors to pick a path. On false, it re-reads the size and
 * loads the stored DownloadInfo. On true, init() preallocates the file and a new DownloadInfo is
 * built and saved. download() then asks only for the bytes still missing, writes them at the
 * resume offset and saves the completed size after each buffer. state stays DOWNLOADING until
 * download() sees the file complete, and callers poll it through isdownloading(). For .apk and
 * .patch files an MD5 mismatch deletes the record and repeats the whole process, at most three
 * times.
 */
package com.renritra.tsutils.downloadapk;

import android.util.Log;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.md5.MD5Util;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;

/**
 * 
 * 类说明:下载器
 *
 */
public class Downloader {
	
	private static Logger log = Logger.getLogger(Downloader.class);
	private static String TAG = "Downloader";
	private static final String ZIP = ".zip"; 
	private static final String APK = ".apk";
	private static final String PATCH = ".patch";
	private static final int INIT = 1;// 初始化状态
	private static final int DOWNLOADING = 2;// 正在下载状态
	public static final String ISAREADY = "已下载完成："; // 已下载状态//下载完毕

	/**
	 * Stays DOWNLOADING if info is never loaded, the size can't be read, or the transfer throws.
	 */
	private int state = DOWNLOADING;// 状态
	private DownloadInfo info;// 下载的信息
	/**
	 * Holds the Content-Length, which is -1 when the server sends none and stays 0 if no request
	 * succeeds.
	 */
	private int fileSize;// 文件的长度
	private int threadcount; // 线程数
	
	
	private String urlstr;// 下载的地址
	private String localfile;// 本地文件名
	private int type;//升级包种类
	private String md5;// MD5值

	
	private String mver;// 压缩包版本号
	private int filesNo;//版本文件号
	private int filesNum;//版本文件总数
	/**
	 * Limits MD5 retries to three.
	 */
	private int filecount=0;//MD5不一致时已重新下载的次数
	/**
	 * 
	 * 方法说明：构造函数 getDownloaderInfors开始下载
	 */

	public Downloader(String urlstr, String localfile, int threadcount,
			String ver, int filesNo, int filesNum,int type,String md5) {// threadCount线程数
		this.filesNo = filesNo;// 所在压缩包号
		this.filesNum = filesNum;
		this.mver = ver;
		this.urlstr = urlstr;
		this.localfile = localfile;
		this.threadcount = threadcount;
		this.md5 = md5;
		log.info("链接URL：" + urlstr + "\n本地地址：" + localfile + "\n线程数："
				+ threadcount + "\n版本：" + ver + "\n文件号：" + filesNo + "\n文件总数："
				+ filesNum);
		// Because the work starts here, getInfo() may return null until the thread has set info.
		new Thread() {// 根据urlstr网址开始下载文件//启动另外一个线程，进行下载，同时退出该方法
			public void run() {				
				getDownloaderInfors();
			}
		}.start();
	}
	
	public DownloadInfo getInfo() {
		return info;
	}

	public void setInfo(DownloadInfo info) {
		this.info = info;
	}

	/**
	 * 
	 * 方法说明:下载是否正在进行
	 */
	public boolean isdownloading() {
		return state == DOWNLOADING;
	}

	/**
	 * 
	 * 方法说明:获取每个线程已下载的长度，并开始下载
	 */
	public void getDownloaderInfors() {
		// 获取文件大小的尝试次数，最多三次
		int count = 0;
		// The branch depends only on Dao.isHasInfors for this URL.
		if(!isFirst(urlstr)){
			// 下载过副本信息，不是第一次下载
			log.info("不是第一次下载!");	
			
			// Up to three attempts; a non-200 reply or an exception tries again, and a 200 breaks
			// out.
			while (count < 3) {
			count++;
			try {
				URL url = new URL(urlstr);
				// 根据URL打开连接
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.setConnectTimeout(15000);
				conn.setRequestMethod("GET");
				int code = conn.getResponseCode();
				if (code == 200) {
					// 与服务器成功连接后
					// 获取下载总大小
					fileSize = conn.getContentLength();
					// Shares the size through the global data.
					Constant.getConstant().getData().setFileSize(fileSize);
					conn.disconnect();
				} else {
					log.info("下载器初始化异常！网络响应状态码：" + code);
					conn.disconnect();
					continue;
				}
				break;
			} catch (Exception e) {
				e.printStackTrace();
			}
			}
			// 根据下载的号码从数据库中查询相应的下载信息，如果没有，则创建新的下载信息放到数据库中，反之，则继续下载
			info = Dao.getDao().getInfo(urlstr);//查询下载的信息
			log.info("info的值：：" + info);
		} else {
			// 第一次下载
			Log.v("TAG", "isFirst");
			//在数据库中查不到相关的下载信息，就创建新的下载信息DownloadInfo对象
			init();// 首先获取下载文件的总大小
			// A size of 0 means every init attempt failed, and -1 means there was no
			// Content-Length; removing the map entry lets the next down or loadURL call build a
			// new Downloader.
			if (fileSize <= 0) {
				// 取不到大小：去掉缓存的下载器，下次调用时重新下载
				Constant.getConstant().getDownloaders().remove(urlstr);
				return;
			}
			// 设置每个线程的下载长度
			int range = fileSize / threadcount;
				// With one thread and 1000 bytes this passes (0, 0, 1000, 0, url).
				info = new DownloadInfo(threadcount - 1, (threadcount - 1)
						* range, fileSize, 0, urlstr);// 初始化下载信息
				info.setType(type);
				info.setNo(filesNo);
				info.setNum(filesNum);
				info.setMver(mver);
				info.setFileName(localfile);
				info.setMd5(md5);
				log.info("设置下载文件的MD5值：：->"+md5);
			//将最新的下载信息写入数据库
			    Dao.getDao().saveInfo(info);
			}
		if(count<3){
			log.info("若三次都无法获取文件大小则不下载");
		}
		// Runs on the same background thread, after info is set or left null.
		download();
	}

	/**
	 * 
	 * 执行首次下载相关的初始化操作
	 */
	private void init() {
		// 初始化相关信息,说明文件若存在，假如我们退出应用程序，重新下载的时候，不需要重新创建File，而是删除再创建
		File saveFile = new File("/mnt/sdcard/fetchdata/download/",
				localfile);
		// Deletes any old copy so the file is preallocated fresh.
		if (saveFile.exists())
			saveFile.delete();
		// 连接异常时最多尝试三次
		int count = 0;
		// Only exceptions lead to another attempt; a 200 or a non-200 reply both reach the break.
		while (count < 3) {
		try {
			URL url = new URL(urlstr);
			// 根据URL打开连接
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(15000);
			conn.setRequestMethod("GET");
			int code = conn.getResponseCode();
			if (code == 200) {
				// 与服务器成功连接后
				// 获取下载总大小
				fileSize = conn.getContentLength();
				RandomAccessFile accessFile = new RandomAccessFile(new File(
						"/mnt/sdcard/fetchdata/download/", localfile), "rwd");// 创建RandomAccessFile进行写数据
				try {
					// Preallocates the full length; in "rwd" mode each content write goes to the
					// device synchronously.
					accessFile.setLength(fileSize);
				} finally {
					accessFile.close();//在设定长度后，就关闭文件
					conn.disconnect();
				}
			} else {
				log.info("下载器初始化异常！网络响应状态码：" + code);
				conn.disconnect();
			}
			break;
		} catch (Exception e) {
			e.printStackTrace();
		}
		count++;
		}
	}
	/**
	 * 
	 * 方法说明:根据urlstr号码从数据库中查询有没有下载信息，有 就继续下载，反之就创建新的
	 */
	private boolean isFirst(String urlstr) {
		return Dao.getDao().isHasInfors(urlstr);
	}
	
	
	/**
	 * 
	 * 方法说明:从断点位置开始下载，完成后校验APK文件的MD5值
	 */
	public void download() {
		if (info != null) {
			// Already complete, so the downloader is marked idle without any network call.
			if (info.getEndPos() == info.getCompeleteSize()) {
				log.info("info.getEndPos() == info.getCompeleteSize()，返回，不下载");
				state = INIT;
				return;
			} else {
				HttpURLConnection conn = null;
				RandomAccessFile randOut = null;
				InputStream inStream = null;
				int startPos = info.getStartPos();// 开始位置
				int endPos = info.getEndPos();// 结束位置
				int compeleteSize = info.getCompeleteSize();// 完成度
				String urlstr = info.getUrl();// 下载地址

					try {
						URL url = new URL(urlstr);
						// 根据URL打开连接
						conn = (HttpURLConnection) url.openConnection();
						conn.setConnectTimeout(15000);
						conn.setReadTimeout(15000);
						// The range starts at startPos+compeleteSize and ends at endPos-1 because
						// HTTP ranges include both ends, e.g. start 0, done 400, end 1000 gives
						// "bytes=400-999".
						conn.setRequestMethod("GET");
						// 设置范围，格式为Range：bytes x-y;
						conn.setRequestProperty(
								"Range",
								"bytes=" + (startPos + compeleteSize) + "-"
										+ (endPos - 1));// 设置获取实体数据的范围 这样就可以实现断点续传了

						// 打开本地文件，从断点位置继续写入
						randOut = new RandomAccessFile(
								"/mnt/sdcard/fetchdata/download/" + localfile, "rwd");
						// Uses the same offset as the range start so the received bytes land in
						// the right place.
						randOut.seek(startPos + compeleteSize);// 分段下载时文件开始的位置不是0，有时开始指针位置最后也不是文件末尾。伴随着下载的进行，剩余的存放文件的指针就这样慢慢的向前移动。
											// 从指定位置开始写数据randomAccessFile对象进行读取文件，可以从中间开始
						inStream = conn.getInputStream(); // 结果是返回一个输入的数据流
						byte[] buffer = new byte[4096];// 缓冲区大小
						int len = 0;
						while ((len = inStream.read(buffer)) != -1) {// 开始读取数据，并响应写入文件
							randOut.write(buffer, 0, len);// 把读取到的数据写入文件，len是读的数据长度
							compeleteSize += len;
							// Progress is saved after every read of up to 4096 bytes, so an
							// interrupted run resumes from the last saved count.
							Dao.getDao().updataInfos(compeleteSize, urlstr);//更新下载信息												
						}
						
						//判断文件是否下载完成，进行后续工作
						if(fileSize == compeleteSize ){
							log.info("-------------->文件下载完成-------->");
					
							File saveFile = new File("/mnt/sdcard/fetchdata/download/", localfile);
							if(saveFile.exists()){							
								log.info("compare md5! urlmd5="+md5);
								log.info("本地apk文件的MD5Util.getFileMD5String(file)::->"+MD5Util.getFileMD5String(saveFile));
							}
							// Nothing sets state back to DOWNLOADING, so isdownloading() returns
							// false from here on, even during an MD5 retry below.
							state = INIT;
							if(localfile.contains(APK)||localfile.contains(PATCH)){
								System.out.println("contains apk or patch文件");
								//判断MD5是否一致，若不一致就删除数据库中的缓存信息，并重新下载
								saveFile = new File("/mnt/sdcard/fetchdata/download/", localfile);
								// Upper-cases the stored MD5 before comparing, e.g. "ab12" becomes
								// "AB12"; a null stored MD5 throws and lands in the catch below.
								boolean md5Matches = saveFile.exists() && info.getMd5().toUpperCase().equals(MD5Util.getFileMD5String(saveFile));
								// Closes everything, then re-runs getDownloaderInfors recursively
								// on this thread; the finally block closes again when the call
								// returns.
								if (saveFile.exists() && !md5Matches && filecount<3) {
									filecount++;
									delete(urlstr);//通过下载路径来删除数据库中的缓存信息				
									if (inStream != null)
										inStream.close();
									if (randOut != null)
										randOut.close();
									if (conn != null)
										conn.disconnect();
									Dao.getDao().closeDb();
									getDownloaderInfors();
								}else if (md5Matches) {
									log.info("compare md5! urlmd5=,md5一致不下载文件");
									// 将最新的APK版本，APK文件名保存进data
									Constant.getConstant().getData().setVersionAPKUp(mver);
									// 待更新的APK相关信息添加进data
									Constant.getConstant().getData().setUpAPKName(localfile);
								}
						}						
					}					
				} catch (Exception e) {
						// This Downloader is left in the DOWNLOADING state and drops out of the
						// map.
						e.printStackTrace();
						// 下载中断：去掉缓存的下载器，下次调用时从断点续传
						Constant.getConstant().getDownloaders().remove(urlstr);
				}  finally {
					try {
						if (inStream != null)
							inStream.close();
						if (randOut != null)
							randOut.close();
						if (conn != null)
							conn.disconnect();
						// The database is closed after every attempt, successful or not.
						Dao.getDao().closeDb();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * Removes the stored progress record for this URL through Dao.
	 */
	public void delete(String urlstr) {//删除下载的相关信息信息
		Dao.getDao().delete(urlstr);
	}
}
