/*
 * Takes the path of an incoming zip and chooses what to do from its file name. A name containing
 * "Restart" resets the bill and data counters in Constant, and a name containing "OK.zip" sends
 * every saved detail as JSON and then clears them. Any other name must hold a six-digit bill
 * number just before the first '$' and a four-digit data number just after the last '$'. These are
 * checked against the stored counters, and old or repeated files are deleted. An accepted file is
 * unzipped next to the zip, and the ".spt" file with the same base name goes to the parser picked
 * by shop type. The method is synchronized, so each file's check-and-update of the counters on the
 * singleton runs one file at a time.
 */
package com.renritra.tsutils.files.listener;

import com.alibaba.fastjson.JSONArray;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.files.listener.resolveimpl.ResolveHTImpl;
import com.renritra.tsutils.files.listener.resolveimpl.ResolveNTCImpl;
import com.renritra.tsutils.files.listener.resolveimpl.ResolveNTImpl;
import com.renritra.tsutils.files.listener.resolveimpl.ResolveTestImpl;
import com.renritra.tsutils.zip.ZipUtils;

import java.io.File;
import java.io.IOException;

public class ResolveFile {
	private static final String NULL = "";
	/**
	 * Shop-type codes matched against Constant.getShoptype; any other value means no parser runs.
	 */
	public static final int SHOPTYPENOHAVE = 1;
	public static final int SHOPTYPEHAVETIT = 2;
	public static final int SHOPTYPENHC = 3;
	public static final int TEST = 4;
	private static ResolveFile mResolveFile;
	private static final String SPT = ".spt";
	private static final String GCOLDETAILERROR = "GcolDetail未设置或异常";
	/**
	 * Result code sent through reMsg when no column configuration is set.
	 */
	private static final int GCOLDETAILINT = -3;

	private ResolveFile() {
	}

	public static ResolveFile getInstance() {
		if (mResolveFile == null) {
			// Created on first use and reused afterwards.
			mResolveFile = new ResolveFile();
		}
		return mResolveFile;
	}

	/**
	 * 解析文件
	 * 
	 * @param filePath
	 *            包含文件名的绝对路径 fileName文件名，为空时取自filePath
	 */
	public synchronized void onResolveFile(String filePath, String fileName) {
		if (filePath == null) {
			return;
		}
		if (filePath != null && fileName == null) {
			// The name is taken after the last '/': "/d/ab000012$0003.zip" gives
			// "ab000012$0003.zip".
			fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
		}
		// 确保截图目录存在
		File fileico = new File("/mnt/sdcard/fetchdata/screenshot/");
		// Runs on every call, whatever the file turns out to be.
		if (!fileico.exists() || !fileico.isDirectory()) {
			fileico.mkdirs();// 创建文件夹
		}
		File resolveFileZip = new File(filePath);
		if (resolveFileZip.exists()) {
			// "Restart" is tested before "OK.zip", so a name containing both is treated as a
			// restart.
			if (fileName.contains("Restart")) {
				// 如果文件是服务器启动时的数据，则从0开始接收数据。
				Constant.getConstant().setCurrentBillNumber(0);
				Constant.getConstant().setCurrentDataNumber(0);
				resolveFileZip.delete();
			} else if (fileName.contains("OK.zip")) {
				// Sends even when nothing is saved; the list is cleared afterwards, so the next
				// "OK.zip" sends only details saved since.
				ResolveNTCImpl.reMsg(ResolveBase.ISOKINT, ResolveBase.ISOK,
						JSONArray.toJSONString((Constant.getConstant()
								.getAlreadySavedGD())));
				System.out.println("Constant.getConstant().getAlreadySavedGD()="
						+ Constant.getConstant().getAlreadySavedGD());
				Constant.getConstant().getAlreadySavedGD().clear();

				resolveFileZip.delete();
			} else {
				int currentBillNumber = Constant.getConstant()
						.getCurrentBillNumber();
				int currentBillNumberNow;
				try {
					// "ab000012$0003.zip" gives bill 12. A name without '$', or with fewer than
					// six characters before it, throws and the zip is deleted.
					String currentBillNumberNowString = fileName.substring(
							fileName.indexOf("$") - 6, fileName.indexOf("$"));
					currentBillNumberNow = Integer
							.parseInt(currentBillNumberNowString);
				} catch (Exception e) {
					resolveFileZip.delete();
					return;
				}

				// Checked before the counters are touched, so a missing configuration leaves them
				// unchanged.
				if (Constant.getConstant().getGcolDetail() == null) {
					ResolveBase.reMsg(GCOLDETAILINT, GCOLDETAILERROR, NULL);// 不成功
																	// gcol未设置
					resolveFileZip.delete();
				} else {
					try {
						// With stored bill 12 and data 3, file "ab000012$0004.zip" is accepted and
						// data becomes 4, while "ab000012$0003.zip" is dropped.
						if (currentBillNumber == currentBillNumberNow) {
							// 同一个账单数据
							int currentDataNumber = Constant.getConstant()
									.getCurrentDataNumber();
							String currentDataNumberNowString = fileName
									.substring(fileName.lastIndexOf("$") + 1,
											fileName.lastIndexOf("$") + 5);

							int currentDataNumberNow = Integer
									.parseInt(currentDataNumberNowString);
							// A file repeating the current number counts as already sent and is
							// dropped, as are lower numbers.
							if (currentDataNumber >= currentDataNumberNow) {
								resolveFileZip.delete();
								return;
								// 如果当前账单数据号大于新数据号，表示当前数据已经发送过。
							} else {
								// 继续发送 设置当前账单数据号
								Constant.getConstant().setCurrentDataNumber(
										currentDataNumberNow);
							}

						} else if (currentBillNumber < currentBillNumberNow) {
							// 当前账单 小于新账单 继续发送 设置最新的账单号
							int firstDataNumberNow = Integer.parseInt(fileName
									.substring(fileName.lastIndexOf("$") + 1,
											fileName.lastIndexOf("$") + 5));
							Constant.getConstant().setCurrentBillNumber(
									currentBillNumberNow);
							// A newer bill stores the file's own data number, so later files of
							// that bill are checked against it.
							Constant.getConstant().setCurrentDataNumber(
									firstDataNumberNow);
						} else {
							// 账单号低于当前本地保存的账单，此时作为已经解析过，不进行解析。
							resolveFileZip.delete();
							return;
						}
					} catch (Exception e) {
						// A data number that is not four digits after the last '$' ends here with
						// the zip deleted.
						resolveFileZip.delete();
						return;
					}

					try {
						// The counters were already updated, so if extraction fails, a resend of
						// the same file is later dropped as a repeat.
						ZipUtils.unzip(resolveFileZip.getPath(),
								resolveFileZip.getParent());
					} catch (IOException e) {
						// 解压异常时把zip文件删除
						resolveFileZip.delete();
						return;
					}

					StringBuffer buffer = new StringBuffer();
					// The extension is swapped at the last '.' of the full path:
					// "/d/ab000012$0003.zip" gives "/d/ab000012$0003.spt".
					buffer.append(filePath.substring(0,
							filePath.lastIndexOf(".")));
					buffer.append(SPT);
					String resolveFilePath = buffer.toString();
					File resolveFile = new File(resolveFilePath);
					// If no ".spt" was extracted, nothing more happens and the zip stays on disk.
					if (resolveFile.exists()) {
						// 根据店铺类型选择解析方式
						switch (Constant.getConstant().getShoptype()) {// 店铺类型
																// 1：没有商品列表，
																// 2：有商品列表有小计
																// 3：多支付没有商品列表
																// 4：TEST
						case SHOPTYPENOHAVE:// 没有商品列表
							// Each file gets a fresh parser instance, which receives both the
							// extracted file and the zip.
							new ResolveNTImpl().resolveImpl(resolveFile,
									resolveFileZip);
							break;
						case SHOPTYPEHAVETIT:// 带标题
							new ResolveHTImpl().resolveImpl(resolveFile,
									resolveFileZip);
							break;
						case SHOPTYPENHC:// 多支付没有商品列表
							new ResolveNTCImpl().resolveImpl(resolveFile,
									resolveFileZip);
							break;
						case TEST:// test
							new ResolveTestImpl().resolveImpl(resolveFile,
									resolveFileZip);
							break;
						}
					}
				}
			}
		}
	}
}
