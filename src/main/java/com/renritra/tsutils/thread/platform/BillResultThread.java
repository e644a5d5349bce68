/*
 * Uploads parsed bill results to the platform as encrypted gtsa08 socket messages. Each pass
 * rereads LocalBakConfig.ini. When the socket is connected, uploads are enabled and no bill detail
 * file is being saved, it walks the stored results from last to first. For each bill it attaches
 * the goods details and settlement ways loaded by bill id, with their local ids cleared, plus the
 * bill picture bytes when a path is set. It stores the bill id and message serial in Constant,
 * encrypts the JSON body with the secret key, sends it, and waits up to 10 s on
 * Constant.socketBillResult before the next bill.
 */
package com.renritra.tsutils.thread.platform;

import com.alibaba.fastjson.JSON;
import com.renritra.tsutils.MySP;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.db.BillResultDBService;
import com.renritra.tsutils.db.dbService.BillResultSettlementService;
import com.renritra.tsutils.db.dbService.GoodsDetailDBService;
import com.renritra.tsutils.des.DesUtil;
import com.renritra.tsutils.entity.GBillResult;
import com.renritra.tsutils.entity.GoodsDetail;
import com.renritra.tsutils.entity.SettlementWay;
import com.renritra.tsutils.files.WriteFile;
import com.renritra.tsutils.socket.SocketThread;
import com.renritra.tsutils.socket.SocketUtils;
import com.renritra.tsutils.socket.entity.BasicInfo;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.socket.entity.Header;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 上传账单解析结果到平台
 * 
 * 
 */
public class BillResultThread extends Thread {
	private static BillResultThread thread;
	private Logger log = Logger.getLogger(BillResultThread.class);
	private static final int SLEEPTIME = 400;

	private BillResultThread() {
	}

	public static BillResultThread getBillResultThread() {
		if (thread == null)
			thread = new BillResultThread();
		return thread;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		log.info("------BillResultThread----------");
		while (Constant.getConstant().isThreadBool()) {
			// Reading the ini on every pass means a new isUpLoadSuccessParseZip value takes effect
			// on the next loop without restarting the thread.
			MySP.readSDFile("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini");
			// The value stays 1 when the key is missing. It also stays 1 when the key is not a
			// number, because a parse failure only logs.
			int isUpLoadSuccessParseZip = 1;// isUpLoadSuccessParseZip，0不上传；1上传
			if (MySP.get("isUpLoadSuccessParseZip") != null) {
				try {
					isUpLoadSuccessParseZip = Integer.parseInt(MySP
							.get("isUpLoadSuccessParseZip"));
				} catch (NumberFormatException e) {
					log.error("error", e);
				}
			}
			try {
				if (Constant.getConstant().isSocketConnect()) {
					List<GBillResult> list = BillResultDBService.getInstance()
							.queryData();
					if (list != null && list.size() > 0
							&& !Constant.getConstant().isSaveBillDetailFile()
							&& isUpLoadSuccessParseZip == 1) {
						Thread.sleep(SLEEPTIME);
						// The loop runs from the last index down to 0, so with three results it
						// uploads index 2, then 1, then 0.
						for (int i = list.size() - 1; i > -1; i--) {
							GBillResult gbill = list.get(i);
							log.error("账单号：" + gbill.getBillno()
									+ "，通过gtsa08上传。。。。。。。。。:");
							byte[] allBuffer = null;
							String billpicpath = gbill.getBillpicpath();
							if (billpicpath != null
									&& !(billpicpath.equals(""))) {
								File BillPic = new File(billpicpath);
								allBuffer = WriteFile
										.getBytesFromFile(BillPic);
							}
							String id = gbill.getId();

							// The id is stored in Constant before the send and is also the key for
							// loading this bill's goods details and settlement ways below.
							Constant.getConstant().setgBillResultId(id);

							List<GoodsDetail> listgoodsDetail = GoodsDetailDBService
									.getInstance().queryData(id);
							// Local row ids and bill file names are set to null on the loaded
							// objects. fastjson skips null fields by default, so they are left out
							// of the body.
							for (GoodsDetail goodsDetail : listgoodsDetail) {
								goodsDetail.setId(null);
								goodsDetail.setBillfilename(null);
							}
							gbill.setGoodsdetails(listgoodsDetail);

							List<SettlementWay> listSettlement = BillResultSettlementService
									.getInstance().query(id);
							for (SettlementWay sWay : listSettlement) {
								sWay.setId(null);
							}
							gbill.setSettlementway(listSettlement);
							// One new UUID per bill serves as the header serial and is also saved
							// in Constant.
							String serial = UUIDGenerator.getUUID();
							// 上传billresult成功或者失败时
							Constant.getConstant().setUploadBillResultUuid(
									serial);
							String uaddress = Constant.getConstant().getData()
									.getMacAddressNOSymbol();
							Header header = new Header(0, 1,
									serial, "gtsa08", Header.VERSION_2,
									uaddress, Constant.getConstant()
											.getSysTimeToS());
							Body<BigDecimal> body = new Body<BigDecimal>();
							body.setShopid(Constant.getConstant().getData()
									.getShopId());
							body.setShopentityid(Constant.getConstant()
									.getData().getShopentityid());
							body.setTerminalnumber(uaddress);
							body.setBillResult2Body(gbill);

							String key = Constant.getConstant().getSecretKey();
							// With no key, the thread sleeps 60 s and breaks out of the bill loop.
							// The outer loop then rereads the config and tries again.
							if (key == null) {
								Thread.sleep(60000);
								log.error("密钥读取异常！！");
								break;
							}

							// 加密
							log.info("body:" + JSON.toJSONString(body));
							// Only the encrypted string goes into the outgoing body's param. The
							// header is sent as plain JSON beside it, together with the picture
							// bytes.
							String bodyStr = DesUtil.en_decrypt(
									JSON.toJSONString(body), key, 1);
							Body<String> newBody = new Body<String>();
							newBody.setParam(bodyStr);

							BasicInfo info = new BasicInfo(header, newBody);

							// 上传封装好的数据
							SocketThread.getThread().sendContent(
									SocketUtils.COMM_TYPE,
									JSON.toJSONString(info), allBuffer);
							// The wait ends after at most 10 s even without a notify, and the next
							// bill is sent regardless of the outcome.
							synchronized (Constant.socketBillResult) {
								Constant.socketBillResult.wait(10000);
							}
						}
					}

				}
				Thread.sleep(100);

			} catch (Exception e) {
				log.error("error", e);
			}
		}
	}

	/**
	 * 根据文件名称判断是否符合上传的要求
	 * 
	 * @param fileName
	 * @return true 文件要读取，false 文件不满足
	 */
	public boolean validateFileName(String fileName) {
		// The name must contain both "$" and ".zip" or ".ZIP" to give true, and a null name gives
		// false.
		boolean validate = true;
		try {
			boolean isnotice = fileName.contains("$");// 是否是符合要求的通知文件
			boolean iszip = false;
			if (fileName.contains(".zip") || fileName.contains(".ZIP"))// 判断是否zip文件格式
				iszip = true;
			if (!(iszip & isnotice)) {
				validate = false;
			}
		} catch (Exception e) {
			validate = false;
		}
		return validate;
	}
}
