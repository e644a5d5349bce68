/*
 * Finds capture-program files whose platform md5 differs from the locally recorded one, downloads
 * them as one batch and keeps the local md5 records in step. handleUpdate reads the device's
 * function types and the template set from Constant, asks compareVer which files to fetch, then
 * downloads them one by one under a shared batch serial while Constant's downloading flag is set.
 * A failed or rejected file stops the batch and restores the earlier md5 records; a fully
 * successful batch is marked complete and its files are sent to the PC. run brackets each pass
 * with the updater-running flag.
 */
package com.renritra.tsutils.thread;

import com.renritra.modle.NativeFileRecord;
import com.renritra.modle.SoftVersion;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.db.dbService.SendFileDBService;
import com.renritra.tsutils.db.dbService.SoftVersionDBService;
import com.renritra.tsutils.downloadsoftapp.DownloadSoftApp;
import com.renritra.tsutils.entity.Template;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * <p>下载md5与本地记录不一致的软截文件
 */

public class UpdateBillCapturerThread implements Runnable {

	private static UpdateBillCapturerThread thread;

	private Logger log = Logger.getLogger(UpdateBillCapturerThread.class);

	private UpdateBillCapturerThread() {

	}

	public static UpdateBillCapturerThread getThread() {

		if (thread == null) {
			thread = new UpdateBillCapturerThread();
		}
		return thread;
	}

	/**
	 * Selects S_PRO templates whose function type is in funcTypeList and whose md5 differs,
	 * ignoring case, from the local record; a missing local record counts as different, and a null
	 * platform md5 is not selected. An "a&b" type matches if any trimmed part is listed, and the
	 * template's type is overwritten with the first matching part. Nothing is selected while a
	 * download is in progress.
	 */
	private Set<Template> compareVer(Set<Template> billCapturerTemplates,
			List<String> funcTypeList) {
		Set<Template> set = new HashSet<Template>();
		List<String> partFileList = new ArrayList<String>();

		Iterator<Template> it = billCapturerTemplates.iterator();
		
		while (it.hasNext()) {
			Template bct = it.next();
			boolean containsFlag = false;
			
			String functype = bct.getFunctype();
			if(functype ==null){
				log.error("服务器返回值中文件" + bct.getFilename()+"没有\"功能属性\"字段!!");
				continue;
			}
			if(functype.contains("&")){
				String[] functypes = functype.split("&");
				for (int i = 0; i < functypes.length; i++) {
					if(funcTypeList.contains(functypes[i].trim())){
						containsFlag = true;
						bct.setFunctype(functypes[i].trim());
						break;
					}
				}
			}else{
				containsFlag = funcTypeList.contains(functype.trim());
			}
			
			String filename = bct.getFilename();
			if ("S_PRO".equals(bct.getFiletype())
					&& containsFlag
					&& !Constant.getConstant()
							.isBillcaptureFileDownloading()) {
				String md5=bct.getMd5();
				String softFileMd5=SoftVersionDBService.getInstance().queryMd5ByFileName(filename);
				log.info(new StringBuilder("软截文件比对！").append(filename).append("：平台文件md5-").append(md5).append(";本地文件md5-").append(softFileMd5).toString());
				if(md5!=null&&!md5.equalsIgnoreCase(softFileMd5)){
					set.add(bct);
					// Names with "_" and "of" are split parts; the loop below adds every template
					// whose name starts with the text before the first "_", so a changed capA_1of3
					// also pulls in capA_2of3 and capA_3of3, without the type or md5 checks.
					if(filename.contains("_")&&filename.contains("of")){//存在md5不同的分包子文件
						partFileList.add(filename);
					}
				}
				
			}else{
				System.out.println(new StringBuilder().append("S_PRO".equals(bct.getFiletype()))
						.append(",").append(funcTypeList.contains(bct.getFunctype()))
						.append(",").append(!Constant.getConstant().isBillcaptureFileDownloading())
						.toString());
			}
		}
		for (String name : partFileList) {
			log.info("md5不一致的分包子文件："+name);
			String nameHeader = name.substring(0,name.indexOf("_"));
			Iterator<Template> it4 = billCapturerTemplates.iterator();
			while (it4.hasNext()) {
				Template bct = it4.next();
				String fname=bct.getFilename();
				if(fname.startsWith(nameHeader)&&!fname.equals(name)){
					log.info("和分包子文件"+name+"同组的文件："+fname);
					set.add(bct);
				}
			}
		}
		return set;
	}

	private void handleUpdate() throws IOException {
		String funcType = Constant.getConstant().getData().getBillCaptureFuncType();
		List<String> funcTypeList = new ArrayList<String>();
		// Types are separated by single spaces; an empty setting leaves the list empty, so no
		// template matches.
		if(!"".equals(funcType)){
			if(funcType.contains(" ")){
				String[] funcTypes = funcType.split(" ");
				for (int i = 0; i < funcTypes.length; i++) {
					funcTypeList.add(funcTypes[i]);
				}
			}else{
				funcTypeList.add(funcType);
			}
			
		}
		
		int count =0;
		Set<Template> billCapturerTemplates = Constant.getConstant().getBillCapturerTemplates();
		
		if (billCapturerTemplates != null&& billCapturerTemplates.size()>0) {
			if (Constant.getConstant().isHasSavedBCVerInfo()&& !Constant.getConstant() .isBillcaptureFileDownloading()) {
				String verBig = null;
				boolean isSoftApp = false;
				boolean downloadFlag =  true;  /** 下载结果标识*/
				// One serial for the whole batch, passed to each download and later used to mark
				// the batch complete.
				String softserial = UUIDGenerator.getUUID();
				// The md5 each downloaded file had before this batch (null if none), used to roll
				// back if the batch fails.
				Map<String, String> recorded = new HashMap<String, String>();
				log.info("集合数量："+billCapturerTemplates.size());
				Set<Template> updateFileSet = compareVer(billCapturerTemplates,funcTypeList);
			    log.info("待更新文件的数量："+updateFileSet.size());
				Iterator<Template> it = updateFileSet.iterator();
				while (it.hasNext()) {
					Template bct = it.next();
					// Keeps the big version of the last template processed; the set's order is
					// unspecified.
					verBig = bct.getVerbig().trim();
					String filename = bct.getFilename();
					// A name that resolves outside the download directory stops the batch like a
					// failed download.
					if (!isInsideDir(new File("/mnt/sdcard/fetchdata/download/"), filename)) {
						downloadFlag = false;
						log.error("文件名 "+filename+" 不在下载目录内！！不再下载剩余文件，已下载文件也不会推送给软截！");
						break;
					}
					// Set before the first download and cleared once the batch ends, so later runs
					// can retry after a failure.
					Constant.getConstant().setBillcaptureFileDownloading(true);
					String md5=bct.getMd5();
					count++;
					isSoftApp = true;
					// count is this file's 1-based position and updateFileSet.size() is the batch
					// total.
					boolean downloaded =  DownloadSoftApp.download(filename, bct.getUrl(),bct.getVer(),bct.getMd5(), updateFileSet.size(),  count, softserial, bct.getFunctype());
					downloadFlag &= downloaded; /**
										 * logic and
										 * 全部文件下载成功，才会返回true,有一个下载失败返回false
										 */
					log.info("第"+count+"个文件\""+filename+"\"是否下载成功："+downloaded);
					if(downloaded){
						String result = SoftVersionDBService.getInstance().queryMd5ByFileName(filename);
						recorded.put(filename, result);
						// Inserts a record on a first download, otherwise overwrites the stored
						// md5.
						if (result == null) {
	
							SoftVersion sv = new SoftVersion();
							sv.setFilename(filename);
							sv.setFilemd5(md5);
							SoftVersionDBService.getInstance().saveSoftVersionToDb(sv);
						}else{
							SoftVersionDBService.getInstance().updateFileMD5(filename, md5);							
						}
						
					}else{
						//下载失败的文件删除本地文件
						File f=new File("/mnt/sdcard/fetchdata/download/",filename);
						if(f.exists()){
							f.delete();
						}
						log.error("文件 "+filename+" 下载失败！！不再下载剩余文件，已下载文件也不会推送给软截！");
						break;
					}
				}
				// After a failure, each file downloaded in this batch gets its previous md5 back,
				// so compareVer selects it again on the next pass.
				if(!downloadFlag){
					for (Map.Entry<String, String> e : recorded.entrySet()) {
						SoftVersionDBService.getInstance().updateFileMD5(e.getKey(), e.getValue());
					}
				}
				// Cleared on both the success and failure paths that reach this point.
				Constant.getConstant().setBillcaptureFileDownloading(false);
				// isSoftApp stays false for an empty update set, so nothing is sent then.
				if(isSoftApp&&downloadFlag){
					SendFileDBService.getInstance().updateFileComplete(softserial);
					// 下载完成的文件经USB发给PC（0xA0），PC确认后USBListener删除文件和记录
					for (NativeFileRecord nfr : SendFileDBService.getInstance().queryData("Y")) {
						new DownloadSoftApp().sendUpdateFileToPC(new File(nfr.getFilepath()).getName(), nfr.getFileversion());
					}
					if(verBig != null){
						Constant.getConstant().getData() .setWillBillCaptureBigVer(verBig);
					}
				}
			}else{
				log.info("未获取到本地软件截获最新版本信息或软截文件正在下载中！！");
			}
		}else{
			log.info("软截程序文件不需要下载更新！");
		}
	}

	/**
	 * Compares canonical paths, so ".." parts and symbolic links are resolved first; the trailing
	 * separator rejects the directory itself and siblings such as download2. For example "../x"
	 * resolves beside the directory and returns false. A null or empty name returns false.
	 */
	private static boolean isInsideDir(File dir, String name) throws IOException {
		if (name == null || name.length() == 0) {
			return false;
		}
		String base = dir.getCanonicalPath();
		String target = new File(dir, name).getCanonicalPath();
		return target.startsWith(base + File.separator);
	}

	@Override
	public void run() {
		// The finally block clears this flag even when handleUpdate throws.
		Constant.getConstant().setUpateThreadRunning(true);
		try {
			
			
			handleUpdate(); // 检测版本信息 开始处理更新
		} catch (Exception e) {
			log.error("UpdateBillCapturerThread", e);
		} finally {
			Constant.getConstant().setUpateThreadRunning(false);

		}

	}

}
