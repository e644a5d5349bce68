/*
 * Uploads bill, log and checkout files kept under /mnt/sdcard/fetchdata, either over the app's
 * socket or as an HTTP multipart POST, then acts on the server's reply. uploadBillXML picks the
 * directory from mark, posts the file and, on failure, hands it to save2HistoryDir. For a bill,
 * the JSON reply parsed into XMLResult decides what happens next: the file is deleted, moved to an
 * error folder, or followed by payment polling in runThread and image printing in runPrintThread.
 * The fields xmlResult and result carry the latest replies from the upload thread into the
 * UI-thread dialogs built by showInfo. Both upload methods are synchronized on the instance.
 */
package com.renritra.tsutils.files.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.renritra.modle.UploadHistoryFile;
import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.db.dbService.UpLoadFileDBService;
import com.renritra.tsutils.entity.GPrintTextProperty;
import com.renritra.tsutils.entity.OrderTransactionStatusRoot;
import com.renritra.tsutils.entity.XMLResult;
import com.renritra.tsutils.json.FastJsonUtils;
import com.renritra.tsutils.json.JSONRequest;
import com.renritra.tsutils.loadimg.BitmapUtil;
import com.renritra.tsutils.md5.MD5Util;
import com.renritra.tsutils.print.PrintToPos;
import com.renritra.tsutils.share.SharepreferenceData;
import com.renritra.tsutils.socket.SocketThread;
import com.renritra.tsutils.socket.SocketUtils;
import com.renritra.tsutils.socket.entity.Gtsb01;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class UploadData {
	private static final String TAG = "UploadData";
	/**
	 * Compared with the part of a bill file name before its first "&"; a bill whose prefix equals
	 * this value never starts payment polling.
	 */
	private static final String ZEROFILENAME = "00000000";
	/**
	 * Transaction status that runThread and showInfo treat as a completed payment.
	 */
	private static final String ISTRANSACTIONSTATUS = "0000";
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static UploadData uploadData = null;
	GabelApplication gabelApplication = null;
	Context context = null;
	private Dialog waitDialog;
	private Dialog alertDialog;
	SharepreferenceData sharepreferenceData = null;
	/**
	 * Last reply parsed by uploadBillXML; runThread, getData and the print thread read its bill
	 * number and images, so an upload must have set it first.
	 */
	private XMLResult xmlResult = null;
	private static final String MEAL = "meal";
	/**
	 * Latest transaction-status reply from getData or runThread, read again inside the UI-thread
	 * Runnable that shows it.
	 */
	private OrderTransactionStatusRoot result;

	/**
	 * Needs GabelApplication to be initialized already, since the context and preference store
	 * both come from its instance.
	 */
	public UploadData() {
		gabelApplication = GabelApplication.getInstance();
		context = gabelApplication.getApplicationContext();
		sharepreferenceData = SharepreferenceData
				.getInstance(gabelApplication);
	}

	public static UploadData getInstance() {

		if (uploadData == null) {
			uploadData = new UploadData();
		}
		return uploadData;

	}

	/**
	 * 上传账单，返回结果
	 */
	public synchronized XMLResult uploadBillSocket(String fileName, String url,
			int mark, boolean copyToHistoryResult) {

		// The returned object carries only the zip name unless the missing-file branch below fills
		// in its message and flag.
		XMLResult uploadResult = new XMLResult();

		uploadResult.setZipName(fileName);

		String path = "";
		// mark 1 is a bill (billhistory when copyToHistoryResult is set, else bill), 2 is a log
		// and 3 is a checkout; any other value leaves path as "", which does not exist, so the
		// method returns early.
		if (mark == 1) {
			if (copyToHistoryResult) {
				path = "/mnt/sdcard/fetchdata/billhistory/" + fileName;
			} else {
				path = "/mnt/sdcard/fetchdata/bill/" + fileName;
			}

		} else if (mark == 2) {
			path = "/mnt/sdcard/fetchdata/log/" + fileName;
		} else if (mark == 3) {
			path = "/mnt/sdcard/fetchdata/checkout/" + fileName;
		}

		File filePath = new File(path);
		if (!filePath.exists()) {

			uploadResult.setMsg("目标文件不存在");
			uploadResult.setResult(false);
			Log.i(TAG, "文件地址：" + path);
			return uploadResult;
		}

		String zeroString = "";
		try {
			// With no "&" in the name, indexOf gives -1 and substring throws, so the prefix falls
			// back to ""; "00000000&12.zip" gives "00000000".
			zeroString = fileName.substring(0, fileName.indexOf("&"));
		} catch (Exception e3) {
			zeroString = "";
		}
		// JSON header describing the file, sent ahead of its raw bytes.
		Gtsb01 base = new Gtsb01();
		base.setUuid(UUIDGenerator.getUUID());
		base.setItype("gtsb01");
		base.setFilename(fileName);
		base.setMac(Constant.getConstant().getData().getMacAddress());

		// Reads the whole file into memory so its length can be sent with the header.
		byte[] buf = getBytes(path);
		String basicstr = JSON.toJSONString(base);
		// Nothing is sent while the socket is down, but the wait below still happens.
		if (Constant.getConstant().isSocketConnect()) {
			Constant.getConstant().setSocketBillPath(path);
			SocketUtils.sendFile(SocketThread.getThread()
					.getSocketOutputStream(), basicstr, buf.length, buf);
		}
		// 让线程等待，直到服务端返回消息释放
		synchronized (Constant.socketObj) {
			try {
				// Blocks at most 5000 ms, whether or not the server answers; nothing after the
				// send sets the result flag or message.
				Constant.socketObj.wait(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return uploadResult;
	}

	/**
	 * Uses the same path choice and existence check as uploadBillSocket, then posts the file as
	 * multipart form data and handles the reply according to mark. The result flag is set true
	 * only for a bill whose reply parses with result true; for marks 2 and 3, success shows only
	 * as the file being deleted.
	 */
	public synchronized XMLResult uploadBillXML(String fileName, String url,
			int mark, boolean copyToHistoryResult) {

		XMLResult uploadResult = new XMLResult();

		uploadResult.setZipName(fileName);

		String path = "";
		if (mark == 1) {
			if (copyToHistoryResult) {
				path = "/mnt/sdcard/fetchdata/billhistory/" + fileName;
			} else {
				path = "/mnt/sdcard/fetchdata/bill/" + fileName;
			}

		} else if (mark == 2) {
			path = "/mnt/sdcard/fetchdata/log/" + fileName;
		} else if (mark == 3) {
			path = "/mnt/sdcard/fetchdata/checkout/" + fileName;
		}

		File filePath = new File(path);
		if (!filePath.exists()) {

			uploadResult.setMsg("目标文件不存在");
			uploadResult.setResult(false);
			Log.i(TAG, "文件地址：" + path);
			return uploadResult;
		}

		String zeroString = "";
		try {
			zeroString = fileName.substring(0, fileName.indexOf("&"));
		} catch (Exception e3) {
			zeroString = "";

		}
		try {

			HttpClient httpclient = new DefaultHttpClient();

			// 设置连接超时和 Socket 超时
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
			// The connection must open within 10 s, and then each read may wait up to 20 s.
			httpclient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, 20000);
			// 设置认证信息
			CredentialsProvider credsProvider = new BasicCredentialsProvider();
			UsernamePasswordCredentials nameAndPwd = new UsernamePasswordCredentials(
					"YOUR_USERNAME", "YOUR_PASSWORD");
			// The same basic credentials are offered to any host and port that asks for them.
			credsProvider.setCredentials(new AuthScope(AuthScope.ANY_HOST,
					AuthScope.ANY_PORT), nameAndPwd);
			((DefaultHttpClient) httpclient)
					.setCredentialsProvider(credsProvider);

			HttpPost httppost = new HttpPost(url);

			FileBody file = new FileBody(filePath);

			MultipartEntity reqEntity = new MultipartEntity();
			reqEntity.addPart("imgFile", file);
			reqEntity.addPart("fileName", new StringBody(fileName));
			reqEntity.addPart("module",
					new StringBody("bill"));
			reqEntity.addPart("imagenum", new StringBody("1"));
			reqEntity.addPart("imagePath", new StringBody("pending/"));
			// Size comes from getFileByte, which gives 0 if the file can't be opened.
			reqEntity.addPart("fileSize",
					new StringBody(getFileByte(filePath) + ""));

			// The MD5 digest of the file contents is sent alongside the file itself.
			reqEntity.addPart("fileMD5", new StringBody(MD5Util
					.getFileMD5String(filePath).toString()));
			reqEntity.addPart("mac",
					new StringBody(sharepreferenceData.getMacAddress()));

			httppost.setEntity(reqEntity);

			HttpResponse response = httpclient.execute(httppost);
			Log.i("info",
					"上传账单服务端状态码：" + response.getStatusLine().getStatusCode());
			if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {

				HttpEntity httpEntity = response.getEntity();
				if (httpEntity != null) {
					String resultxml = "";
					if (mark == 1) {
						// Keeps the greatest "-ROW" name seen, by case-insensitive string order.
						// With "A-ROW2" stored, "A-ROW10" does not replace it, because '1' sorts
						// below '2'.
						if (file.getFilename().contains("-ROW")) {
							if (file.getFilename().compareToIgnoreCase(
									Constant.getConstant().getMaxRowFileName()) > 0) {
								Constant.getConstant().setMaxRowFileName(
										file.getFilename());
							}
						}

						System.out.println("filebodyname=" + file.getFilename());

						/* 将返回的响应内容转换成String */
						resultxml = EntityUtils.toString(httpEntity, "utf-8");

						// A reply that fails to parse gives a null xmlResult, not the result of an
						// earlier upload: the file stays for a later try.
						try {
							xmlResult = FastJsonUtils.getSingleBean(resultxml,
									XMLResult.class);
						} catch (Exception e) {
							e.printStackTrace();
							xmlResult = null;
						}
						System.out.println("xmlResult:" + xmlResult);

						if (xmlResult == null || !xmlResult.getResult()) {

							// A reply that parsed but reports failure moves the file to
							// billserror, deletes the original, and prints when server printing is
							// on.
							if (xmlResult != null) {
								Constant.copyfile(filePath, new File(
										"/mnt/sdcard/fetchdata/billserror/"
												+ fileName), true);

								Constant.getConstant().setFileName(fileName);
								if (filePath.exists()) {
									filePath.delete();
								}
								if (Constant.getConstant().getData()
										.getServerPrint()) {
									PrintToPos.printTB(null, null);
								}

							}

						} else if (xmlResult.getResult()) {

							uploadResult.setResult(true);

							/* 删除文件 */
							if (filePath.exists()) {
								filePath.delete();
							}
							// A null bill number becomes "null" through String.valueOf, which is
							// non-empty, so only the bill type and the file-name prefix can stop
							// polling.
							if (MEAL.equals(xmlResult.getBillType())
									&& !"".equals(String.valueOf(xmlResult
											.getBillNo()))
									&& !String.valueOf(zeroString).equals(
											ZEROFILENAME)) {
								((Activity) Constant.getConstant().getContext())
										.runOnUiThread(new Runnable() {

											@Override
											public void run() {
												// Built on the UI thread; dismissing it clears the
												// POS state flag, which ends the loop in runThread.
												waitDialog = new AlertDialog.Builder(
														Constant.getConstant()
																.getContext())
														.setTitle("等待支付结果")
														.setMessage(
																"读取中，请稍后")
														.create();
												waitDialog
														.setOnDismissListener(new DialogInterface.OnDismissListener() {

															@Override
															public void onDismiss(
																	DialogInterface dialog) {
																Constant.getConstant()
																		.setPosState(
																				false);
															}
														});
												// System-alert type lets the dialog be shown from
												// the application context, outside any one Activity
												// window.
												waitDialog
														.getWindow()
														.setType(
																WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
												waitDialog.show();
											}
										});
								// Runs on this upload thread and keeps the instance lock until
								// payment succeeds or the POS state flag is false.
								runThread();
							} else {
								// Bills that don't start polling record their file name in
								// Constant instead.
								Constant.getConstant().setFileName(fileName);
							}
							if (Constant.getConstant().getData()
									.getServerPrint()) {
								System.out.println("print server qrcode");
								// Printing runs on its own thread with this reply, so the upload
								// doesn't wait for image downloads.
								runPrintThread(xmlResult);

							}

						}

					} else if (mark == 2) {
						resultxml = EntityUtils.toString(httpEntity, "utf-8");
						// Log and checkout replies are not parsed; any reply text containing
						// "true" counts as success.
						if (resultxml.contains("true")) {
							/* 删除文件 */
							if (filePath.exists()) {
								filePath.delete();
							}
						}
					} else if (mark == 3) {
						/* 将返回的响应内容转换成String */
						resultxml = EntityUtils.toString(httpEntity, "utf-8");
						Log.i(TAG, "上传快速退房信息=================>" + resultxml);
						if (resultxml.contains("true")) {
							/* 删除文件 */
							if (filePath.exists()) {
								filePath.delete();
							}
						}
					}

				}

			} else {
				// Any non-200 status skips parsing; after save2HistoryDir the thread pauses 3.5 s
				// before returning.
				save2HistoryDir(fileName, filePath, copyToHistoryResult);
				Thread.sleep(3500);
				return uploadResult;

			}
			httpclient.getConnectionManager().shutdown();
		} catch (Exception e) {
			e.printStackTrace();
			uploadResult.setMsg("网络异常");
			uploadResult.setResult(false);
			save2HistoryDir(fileName, filePath, copyToHistoryResult);
		}

		return uploadResult;
	}

	private void save2HistoryDir(String fileName, File filePath,
			boolean copyToHistoryResult) {
		// Files already taken from billhistory are left alone. A "-ROW" file is deleted unless its
		// name matches the tag-map entry for the current bill number. Any other file is copied to
		// billhistory, deleted, and recorded in the database. Errors are only logged.
		if (!copyToHistoryResult) {
			try {
				String fileNameLast = Constant.getConstant()
						.getBillTagMap()
						.get(Constant.getConstant().getBillNum());
				if (fileName.contains("-ROW")) {
					if (fileNameLast == null
							|| !fileNameLast.equals(fileName)) {
						if (filePath.exists()) {
							filePath.delete();
						}
					}
				} else {
					Constant.copyfile(filePath, new File(
							"/mnt/sdcard/fetchdata/billhistory/" + fileName),
							true);
					if (filePath.exists()) {
						filePath.delete();
					}

					UploadHistoryFile uploadHistoryFile = new UploadHistoryFile();
					uploadHistoryFile.setFileName(fileName);
					uploadHistoryFile
							.setFilepath("/mnt/sdcard/fetchdata/billhistory/"
									+ fileName);
					UpLoadFileDBService.getInstance().saveHistoryInfoToDb(
							uploadHistoryFile);

					Log.i(TAG, "copy to History-->" + filePath.getPath());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Measures the file through available() on a freshly opened stream, returning 0 when the file
	 * can't be opened.
	 */
	public long getFileByte(File file) {
		long size = 0;
		try {

			FileInputStream fio = new FileInputStream(file);

			try {

				size = fio.available();

			} catch (IOException e1) {
				e1.printStackTrace();

			} finally {
				try {
					fio.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		} catch (FileNotFoundException e2) {
			e2.printStackTrace();
		}
		return size;
	}

	/**
	 * Must run on the UI thread, after uploadBillXML has created waitDialog. The success dialog's
	 * OK button finishes the Activity held in Constant.
	 */
	public void showInfo(OrderTransactionStatusRoot result, String billno) {
		if (waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		if (result.getTransactionstatus().equals(ISTRANSACTIONSTATUS)) {

			AlertDialog.Builder builder = new AlertDialog.Builder(Constant.getConstant()
					.getContext()).setTitle("支付结果").setMessage("支付成功！")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							if (alertDialog.isShowing()) {
								alertDialog.dismiss();
							}
							((Activity) Constant.getConstant().getContext())
									.finish();
						}
					});
			alertDialog = builder.create();
		}

		alertDialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.show();
	}

	/**
	 * Fetches the status on the calling thread, then shows it on the UI thread using xmlResult's
	 * bill number rather than billno.
	 */
	public void getData(String billno) {
		result = JSONRequest.jsonDDJYJG(sharepreferenceData.getServiceURL(),
				sharepreferenceData.getMacAddress(), billno);

		((Activity) Constant.getConstant().getContext())
				.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						showInfo(result, xmlResult.getBillNo());
					}
				});
	}

	/**
	 * Downloads the trade QR image and any marketing images on a new thread, then prints them
	 * together in one printTB call.
	 */
	public void runPrintThread(final XMLResult xmlResult) {
		Runnable printThread = new Runnable() {

			@Override
			public void run() {
				Bitmap bitmap = null;
				GPrintTextProperty gPrintTextProperty = null;
				List<Bitmap> bitmaps = new ArrayList<Bitmap>();

				boolean isNull = true;
				if (!TextUtils.isEmpty(xmlResult.getTradeqrcode())) {
					String url = xmlResult.getTradeqrcode();
					// The QR URL may arrive with "&amp;" escapes, which are turned back into "&"
					// before loading.
					if (url.contains("&amp;")) {
						String urlnew = url.replace("&amp;", "&");
						bitmap = BitmapUtil.loadImageFromUrl(urlnew, false);
					} else {
						bitmap = BitmapUtil.loadImageFromUrl(url, false);
					}
					System.out.println("bitmap1=" + (bitmap == null));
					if (bitmap != null) {
						bitmaps.add(bitmap);
						isNull = false;
					}
				}

				if (!TextUtils.isEmpty(xmlResult.getMarketinginfo())) {
					// Marketing info may list several URLs separated by commas; "u1,u2" loads two
					// images, and any URL that fails to load is skipped.
					if (xmlResult.getMarketinginfo().contains(",")) {
						String[] mkturls = xmlResult.getMarketinginfo().split(
								",");
						for (String string : mkturls) {
							bitmap = BitmapUtil.loadImageFromUrl(string, false);
							System.out.println("bitmap2=" + bitmap);
							if (bitmap != null) {
								bitmaps.add(bitmap);
								isNull = false;
							}
						}
					} else {
						bitmap = BitmapUtil.loadImageFromUrl(xmlResult
								.getMarketinginfo(), false);
						System.out.println("bitmap3=" + bitmap);
						if (bitmap != null) {
							bitmaps.add(bitmap);
							isNull = false;
						}
					}
				}
				System.out.println("print-----------" + isNull);
				// isNull stays true when no image loaded, so nothing is printed.
				if (!isNull) {

					Constant.getConstant().printTB(gPrintTextProperty, bitmaps);
				}

				// bitmap holds the last image assigned to it, which is recycled after printTB
				// returns.
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
		};

		Thread thread = new Thread(printThread);
		thread.start();
	}

	/**
	 * Polls the status every 2.5 s while the POS state flag is true. It stops on a non-null reply
	 * with result set and status "0000"; String.valueOf turns a null status into "null", so that
	 * case keeps polling.
	 */
	public void runThread() {
		while (Constant.getConstant().isPosState()) {
			result = JSONRequest.jsonDDJYJG(
					sharepreferenceData.getServiceURL(),
					sharepreferenceData.getMacAddress(), xmlResult.getBillNo());

			if (result != null
					&& result.isResult()
					&& String.valueOf(result.getTransactionstatus()).equals(
							ISTRANSACTIONSTATUS)) {
				if (waitDialog.isShowing()) {
					waitDialog.dismiss();
				}

				((Activity) Constant.getConstant().getContext())
						.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								showInfo(result, xmlResult.getBillNo());
							}
						});
				break;
			} else {
				try {
					Thread.sleep(2500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Copies the file in 1000-byte chunks into memory; returns null when the file is missing or a
	 * read fails.
	 */
	public static byte[] getBytes(String path) {
		byte[] buffer = null;
		try {
			File file = new File(path);
			FileInputStream fis = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
			byte[] b = new byte[1000];
			int n;
			while ((n = fis.read(b)) != -1) {
				bos.write(b, 0, n);
			}
			fis.close();
			bos.close();
			buffer = bos.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer;
	}

}
