/*
 * Keeps a Jetty WebSocket link to a push server and turns its JSON frames into local actions on
 * the device. getConnection opens the link, and keepalive then sends the MAC-address
 * identification until a frame titled "success" sets mark; after that it sends status and version
 * reports instead. Each parsed frame goes through handleData, which picks a branch by its function
 * code and fires Android broadcasts, runs an order lookup in an AsyncTask, stores invoices, or
 * writes zip files under the sdcard fetchdata folders. The frame is then acknowledged with its
 * uuid. The connection, mark, the flag counter and the last parsed message are instance state
 * shared by these paths, and getConnection or reConnect must run before keepalive or sendToOne can
 * send anything.
 */
package com.renritra.tsutils.websocket;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.db.dbService.InvoiceDBService;
import com.renritra.tsutils.downloadapk.DownLoadAPK;
import com.renritra.tsutils.entity.NewInvoiceInfo;
import com.renritra.tsutils.entity.OrderRoot;
import com.renritra.tsutils.entity.QuicklyBillDetail;
import com.renritra.tsutils.entity.SendGTSInfoUUID;
import com.renritra.tsutils.entity.SendGtInfoMSG;
import com.renritra.tsutils.entity.SendGtInfoSID;
import com.renritra.tsutils.entity.WebSKMessage;
import com.renritra.tsutils.files.WriteFile;
import com.renritra.tsutils.impl.InvoiceImpl;
import com.renritra.tsutils.json.FastJsonUtils;
import com.renritra.tsutils.json.JSONRequest;
import com.renritra.tsutils.json.quicklyjson.JsonQuicklyData;
import com.renritra.tsutils.loadimg.BitmapUtil;
import com.renritra.tsutils.test.TestDemo;
import com.renritra.tsutils.thread.unused.SendGTSInfoThread;
import com.renritra.tsutils.zip.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.websocket.WebSocket;
import org.eclipse.jetty.websocket.WebSocketClient;

/**
 * 长连接java类
 */
@Deprecated
public class KeepalivedConnet {
    private static final String TAG = "KeepalivedConnet";
    /**
     * Address opened by getConnection.
     */
    public static final String URLWK = "ws://push.example:8888";

    public static final String URLWK_WANDA = "ws://testpush.example:8888";
    /**
     * Function codes that handleData compares with String.valueOf(message.getFunction()) to choose
     * a branch.
     */
    public static final String GTSF01 = "gtsf01";
    public static final String GTSF02 = "gtsf02";
    public static final String GTSF03 = "gtsf03";
    public static final String GTSF04 = "gtsf04";
    public static final String GTSF05 = "gtsf05";
    public static final String GTSF06 = "gtsf06";
    public static final String GTSF07 = "gtsf07";
    public static final String GTSF08 = "gtsf08";
    public static final String GTSF09 = "gtsf09";
    public static final String GTSF10 = "gtsf10"; // 退房快取消
    public static final String GTSF11 = "gtsf11";
    /**
     * Used only as a prefix in log lines for outgoing payloads.
     */
    public static final String ISOPEN = "ISOPEN";
    /**
     * tp value on the acknowledgement that onMessage sends back after each parsed frame.
     */
    public static final String SENDRECV = "F"; // 接收到数据发送回调信息
    /**
     * Optional handler; handleData posts INVOICENUMSTXT to it after saving an invoice, and skips
     * the post while it is null.
     */
    private Handler mHandler;
    /**
     * The "what" code of the empty message sent to mHandler when the stored invoice count changes.
     */
    public static final int INVOICENUMSTXT = 2000;

    /**
     * May be called at any time; it only affects invoice notifications that come after the call.
     */
    public void setmHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * 发送mac 或者 sn标示
     */
    public static final String SENDMACTP = "L";
    /**
     * 发送操作结果
     */
    public static final String SENDMSGRE = "Y";
    /**
     * 发送带有 mac和版本号 或者 sn和版本号
     */
    public static final String SENDMSGTP = "M";
    /**
     * 握手标记
     */
    private boolean mark = false;
    /**
     * 延时连接标记
     */
    private int flag = 0;
    /**
     * Set by getConnection, replaced by reConnect, and set to null by close or by a failed open;
     * keepalive and sendToOne check it before sending.
     */
    WebSocket.Connection connection = null;
    /**
     * Overwritten by every frame that parses, and sendMessage broadcasts this field rather than a
     * parameter.
     */
    WebSKMessage message = new WebSKMessage();
    private WebSocketClient webSocketClient;
    /**
     * Reused identification payload (tp SENDMACTP plus the MAC address) sent by keepalive before
     * the handshake and by reConnect.
     */
    private SendGtInfoSID gtInfo = new SendGtInfoSID();
    /**
     * Reused status payload sent by keepalive once mark is true.
     */
    private SendGtInfoMSG infoMSG = new SendGtInfoMSG();
    /**
     * Reused acknowledgement payload; its uuid and function are overwritten for each frame.
     */
    private SendGTSInfoUUID gtInfoUUID = new SendGTSInfoUUID();

    /**
     * Only stores the client; no connection is opened until getConnection is called.
     */
    public KeepalivedConnet(WebSocketClient webSocketClient) {
        this.webSocketClient = webSocketClient;
    }

    /**
     * Opens the socket and blocks for up to 5000 ms on the returned future. Any failure, such as a
     * timeout, an interrupt or a refused connection, marks the service state false and returns
     * null, so callers must check the result before sending.
     */
    public WebSocket.Connection getConnection() {
        try {
            connection = webSocketClient.open(new URI(URLWK),
                    new WebSocket.OnTextMessage() {
                        @Override
                        public void onOpen(WebSocket.Connection connection) {
                            // Setting the shared websocket state here lets other code see the link
                            // as up before any frame arrives.
                            Constant.getConstant().setWebststate(true);
                        }

                        @Override
                        public void onClose(int closeCode, String message) {
                        }

                        // Synchronized so frames are handled one at a time, since handleData and
                        // the acknowledgement share the message and gtInfoUUID fields.
                        @Override
                        public synchronized void onMessage(String data) {
                            Log.i(TAG, "收到消息 = " + data);
                            /* 收到消息后就发送回执给服务端 */
                            Constant.getConstant().getData().setServiceStat(true);
                            // Any incoming frame, even the bare status reply, proves the link is
                            // alive, so the reConnect countdown starts again from zero.
                            flag = 0;
                            // A frame equal to SENDMSGRE is the server's short reply to a status
                            // report. It carries no JSON, so it returns here without parsing,
                            // dispatch or acknowledgement.
                            if (data != null && data.equals(SENDMSGRE)) {
                                return;
                            }
                            Constant.getConstant().setWebststate(true);

                            try {
                                // Parse errors are caught below, so one malformed frame is logged
                                // and the next frame is still handled.
                                message = FastJsonUtils.getSingleBean(data,
                                        WebSKMessage.class);
                                if (message != null) {
                                    // Dispatch runs before the acknowledgement, so an exception in
                                    // handleData skips the acknowledgement. Work that handleData
                                    // hands to threads or AsyncTasks does not delay it.
                                    handleData(message);
                                    /** 接收到数据,发送一条消息给服务器.不处理相关业务 */
                                    gtInfoUUID.setTp(SENDRECV);
                                    gtInfoUUID.setUuid(message.getUuid());
                                    gtInfoUUID.setFunction(message.getFunction());
                                    // Sends through the connection field, which is the connection
                                    // this listener was opened for unless reConnect has replaced
                                    // it.
                                    connection.sendMessage(JSON
                                            .toJSONString(gtInfoUUID));
                                    Log.i(TAG, "ISOPENrecv: "
                                            + JSON.toJSONString(gtInfoUUID));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).get(5000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "KeepalivedConnet getConnection()出现异常");
            // Clearing the service state makes keepalive skip sends until a frame arrives and sets
            // it true again.
            Constant.getConstant().getData().setServiceStat(false);
            connection = null;
        }
        return connection;
    }

    /**
     * Requires a non-null connection, so call it only after getConnection has returned one.
     */
    public void close() {
        connection.close();
        connection = null;
    }

    /**
     * Messages are silently dropped while there is no open connection, and a send failure is only
     * logged, so callers get no signal that delivery failed.
     */
    public void sendToOne(String msg) {
        if (connection != null && connection.isOpen()) {
            try {
                connection.sendMessage(msg);
            } catch (IOException e) {
                Log.i(TAG, "connection.sendMessage(message)出现异常");
            }
        }
    }

    /**
     * Sends one heartbeat per call while a connection exists and the service state is true.
     * Example: right after connecting, mark is false and the MAC identification is sent. The
     * server then answers with title "success", handleData sets mark, and the next call sends the
     * status report with position state and APK and bill versions.
     */
    public void keepalive() {
        try {
            if (connection != null
                    && Constant.getConstant().getData().getServiceStat()) {
                Constant.getConstant().setWebststate(true);
                if (mark) {
                    infoMSG.setTp(SENDMSGRE);
                    infoMSG.setMsg(Constant.getConstant().getData()
                            .getPosStat() + "");
                    infoMSG.setApkver(Constant.getConstant().getData()
                            .getVersionAPK());
                    infoMSG.setApkverup(Constant.getConstant().getData()
                            .getVersionAPKUp());
                    infoMSG.setBillver(Constant.getConstant().getData()
                            .getVersionBillUp());
                    Log.i(TAG, ISOPEN + " " + JSON.toJSONString(infoMSG));
                    connection.sendMessage(JSON.toJSONString(infoMSG));
                } else {
                    gtInfo.setTp(SENDMACTP);
                    gtInfo.setSid(Constant.getConstant().getData()
                            .getMacAddress()
                            + "");
                    Log.i(TAG, ISOPEN + " " + JSON.toJSONString(gtInfo));
                    connection.sendMessage(JSON.toJSONString(gtInfo));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed send clears the service state, which stops further heartbeats until the
            // server sends another frame.
            Constant.getConstant().getData().setServiceStat(false);
        }
    }

    /**
     * 延时重新连接
     */
    public synchronized void reConnect() {
        // Meant to be called repeatedly. It only reconnects once flag exceeds 3: calls one to
        // three raise flag to 1, 2 and 3 and do nothing, and the fourth call without an incoming
        // frame (flag 4) reconnects. onMessage resets flag to 0.
        try {
            flag++;
            if ((flag - 3) > 0) {
                if (connection != null) {
                    // The old connection is closed first so two sockets do not both deliver frames
                    // to the handler.
                    connection.close();
                }
                connection = getConnection();
                if (connection != null) {
                    /* 准备重新握手 */
                    Constant.getConstant().setWebststate(false);
                    mark = false;
                    gtInfo.setTp(SENDMACTP);
                    gtInfo.setSid(Constant.getConstant().getData()
                            .getMacAddress()
                            + "");
                    connection.sendMessage(JSON.toJSONString(gtInfo));
                    Log.i(TAG, ISOPEN + " " + JSON.toJSONString(gtInfo));
                    Log.i(TAG, "websocket RE---");
                }
                // Reset even when the reconnect failed, so the next attempt again waits for four
                // calls.
                flag = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理数据
     *
     * @param message
     */
    public void handleData(WebSKMessage message) {
        // The handshake is completed by the title alone, whatever function the frame carries.
        if ("success".equals(String.valueOf(message.getTitle()))) {
            mark = true;
        }
        // String.valueOf turns a null function into "null", which matches no code, so such a frame
        // only gets the title check.
        if (GTSF01.equals(String.valueOf(message.getFunction()))) {
            /* 下载APK */
            SendGTSInfoThread.getSendGTSInfoThread().getBack(
                    String.valueOf(message.getLoad()));
            // Passes the whole message to the APK download helper after reporting its load value.
            DownLoadAPK.down(message);
        } else if (GTSF02.equals(String.valueOf(message.getFunction()))) {// 接收到下载的文件
            TestDemo.writeFile(message);
        } else if (GTSF03.equals(String.valueOf(message.getFunction()))) {// 广播
            // Stores the message for other readers, then sends it to every output whose setting is
            // on. One message can therefore reach the TV broadcast, both PC zip types, the USB
            // invoice file and the invoice database.
            Constant.getConstant().setWebMessage(message);
            if (Constant.getConstant().getData().getTuiFangShow()
                    || Constant.getConstant().getData().getCateringShow()) {// 切换为Tv模式
                sendMessageCheckout(message);
            }
            if (Constant.getConstant().getData().getTuiFangPC()) {

                // Runs on the socket callback thread, so the acknowledgement waits until this zip
                // is written.
                sendToPC(JsonQuicklyData.getInstance()
                        .appendInvoiceData(message), (byte) 0xa4);
                System.out.println("start write--退房快");

            }
            if (Constant.getConstant().getData().getCateringPC()) {

                sendToPC(JsonQuicklyData.getInstance()
                        .appendInvoiceData(message), (byte) 0xa5);
                System.out.println("start write--餐饮快");

            }
            if (Constant.getConstant().getData().getInvoiceSoftUSB()) {
                System.out.println("invoice usb");
                InvoiceImpl.writeFile(message);
            }
            // The first entry of the invoices list supplies content and price, so this branch
            // needs a non-empty list.
            if(Constant.getConstant().getData().getInvoiceHard()){//打票机打印发票
                Log.i(TAG, "InvoiceHard--->"+ JSON.toJSON(message));
                NewInvoiceInfo entity = new NewInvoiceInfo();
                entity.setContent(message.getInvoices().get(0).getContent());
                entity.setId(message.getId());
                entity.setName(message.getUsermark());
				entity.setInvoices(message.getInvoices());
				entity.setOrderid(message.getOrderid());	
				try {
					// The server time has no separator between date and time (yyyy-MM-ddHH:mm:ss),
					// so it is reformatted to yyyy-MM-dd HH:mm:ss. A value that does not parse is
					// stored unchanged.
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					
					SimpleDateFormat sdf1 = new SimpleDateFormat(
							"yyyy-MM-ddHH:mm:ss");
					Date date = sdf1.parse(message.getTime());
					entity.setTime(sdf.format(date));
					
				} catch (ParseException e) {
					e.printStackTrace();
					entity.setTime(message.getTime());
				}
				entity.setTitle(message.getTitle());
				entity.setCount(message.getCount());
				// New invoices are saved with type "0", the same type string passed to
				// countInvoice below.
				entity.setType("0");
                entity.setInvoice(entity.getInvoices());
                entity.setPrice(message.getInvoices().get(0).getPrice());
                entity.setServiceid(message.getServiceID());
				InvoiceDBService.getInstance().saveInvoiceInfoToDb(entity);
				// Counts after the save, so the stored total includes this invoice.
				Constant.getConstant().setmTobeopenInt(InvoiceDBService.getInstance().countInvoice("0"));
				sendInvoiceMessage();
				if(mHandler!=null)
					mHandler.sendEmptyMessage(INVOICENUMSTXT);
			}
        } else if (GTSF05.equals(String.valueOf(message.getFunction()))) {
            // The billfinish broadcast is sent for every such frame. The order lookup runs only
            // when payway contains "3", so "3" and "13" both qualify, and only when a catering
            // output is on.
            sendMessage();
            Log.i(TAG, "Payway===>" + message.getPayway());
            if(message.getPayway().trim().contains("3")){//餐饮后台
                if(Constant.getConstant().getData().getCateringPC()||Constant.getConstant().getData().getCateringShow()){
                    startAsyncTask(message);
                }
            }
        } else if (GTSF06.equals(String.valueOf(message.getFunction()))) {
            // Remote commands are only forwarded as a broadcast; receivers decide what to do.
            sendMessageCommand(message);
        } else if (GTSF07.equals(String.valueOf(message.getFunction()))) {
            sendMessagePayResult(message);
        } else if (GTSF08.equals(String.valueOf(message.getFunction()))) {
            // An empty order id means the frame already holds the checkout data, so it is
            // broadcast directly. Otherwise the order is fetched first and broadcast from the
            // AsyncTask.
            if (Constant.getConstant().getData().getTuiFangShow()) {
                if (message.getOrderid().equals("")) {
                    sendMessageCheckout(message);
                } else {
                    startAsyncTask(message);
                }
                System.out.println("发送广播 tuifangshow");
            }
            if (Constant.getConstant().getData().getTuiFangPC()) {
                if (message.getOrderid().equals("")) {

                    // Runs on its own thread because sendFilesToPC may download an image; that
                    // method is synchronized, so concurrent writers take turns on the shared
                    // folder.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            sendFilesToPC(JsonQuicklyData.getInstance()
                                    .appendData(message), (byte) 0xa4, message);

                        }
                    }).start();

                } else {
                    startAsyncTask(message);
                }
            }
        } else if (GTSF09.equals(String.valueOf(message.getFunction()))) {
            // The message is kept in the shared state before the lookup starts, so readers see it
            // while the request is in flight.
            Constant.getConstant().setWebMessage(message);
            startAsyncTask(message);

        } else if (GTSF10.equals(String.valueOf(message.getFunction()))) {
            // Cancellation is broadcast under the action "cancelled" with the message as the
            // extra.
            Bundle bundle = new Bundle();
            bundle.putSerializable("message", message);
            Intent mIntent = new Intent("cancelled");
            mIntent.putExtras(bundle);
            GabelApplication.getInstance().sendBroadcast(mIntent);
            if (Constant.getConstant().getData().getTuiFangPC()) {

                // Unlike the GTSF08 branch, this runs on the callback thread, so any image
                // download delays the acknowledgement.
                sendFilesToPC(JsonQuicklyData.getInstance()
                        .appendGTSF10(message), (byte) 0xa4,
                        message);
            }
        } else if (GTSF11.equals(String.valueOf(message.getFunction()))) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("message", message);
            // Same pattern as GTSF10 but with the action "checkout_cancelled" and appendData
            // output.
            Intent mIntent = new Intent("checkout_cancelled");
            mIntent.putExtras(bundle);
            GabelApplication.getInstance().sendBroadcast(mIntent);
            if (Constant.getConstant().getData().getTuiFangPC()) {

                sendFilesToPC(JsonQuicklyData.getInstance()
                        .appendData(message), (byte) 0xa4,
                        message);
            }
        }

    }

    /**
     * Fetches the order for a frame in the background, then on the main thread broadcasts the
     * result and fans each order record out to the TV and PC outputs.
     */
    private void startAsyncTask(final WebSKMessage message) {
        new AsyncTask<String, Void, OrderRoot>() {
            protected OrderRoot doInBackground(String... params) {

                // A null or empty order id falls back to the bill id, so frames carrying only a
                // bill id can still be looked up.
                String tradeid = message.getOrderid();
                if (tradeid == null || tradeid.equals("")) {
                    tradeid = message.getBillId();
                }

                // Uses the service URL, MAC address and shop ids from the shared configuration; a
                // null return is handled as a network error in onPostExecute.
                OrderRoot orderRoot = JSONRequest.jsonGTSC02(Constant
                                .getConstant().getData().getServiceURL(),
                        Constant.getConstant().getData().getMacAddress(),
                        Constant.getConstant().getData().getShopId(),
                        tradeid,
                        Constant.getConstant().getData().getShopentityid());
                return orderRoot;
            }
            
    		@Override
    		protected void onPostExecute(OrderRoot result) {
    			// Runs on the main thread, which is why it can show Toasts directly.
    			Log.i(TAG, "onPostExecute(Result result) called");
    			try {
    				// 发送广播 给服务 付款结果接收结果接口
    				sendMessagePayResult(result);
    				if (result != null) {
    					if (result.isResult()) {

    						// Builds one detail per order record. Function and serial come from
    						// the socket frame; every other field comes from the fetched record.
    						if (result.getOrderbaseinfo().size() > 0) {
    							for (int i = 0; i < result.getOrderbaseinfo()
    									.size(); i++) {

    								QuicklyBillDetail cateringQuickly = new QuicklyBillDetail();
    								cateringQuickly.setFunction(message.getFunction());
    								cateringQuickly.setBillId(result
    										.getOrderbaseinfo().get(i).getOrderid());
    								cateringQuickly.setDeskno(result
    										.getOrderbaseinfo().get(i).getDeskno());
    								cateringQuickly.setDesktype(result
    										.getOrderbaseinfo().get(i).getDesktype());
    								cateringQuickly.setBillmoney(result
    										.getOrderbaseinfo().get(i).getTotalfee());
    								cateringQuickly.setCouponinfos(result
    										.getOrderbaseinfo().get(i).getCouponinfo());
    								cateringQuickly.setPaymethod(result
    										.getOrderbaseinfo().get(i).getPaymethod());
    								cateringQuickly.setPaymoney(result
    										.getOrderbaseinfo().get(i).getPaymentfee());
    								cateringQuickly.setPaytime(result
    										.getOrderbaseinfo().get(i).getPaymenttime());
    								cateringQuickly.setGoodstotalnum(result
    										.getOrderbaseinfo().get(i).getGoodstotalnum());
    								cateringQuickly.setSerial(message.getSerial());
    								cateringQuickly.setRoomname(result.getOrderbaseinfo().get(i).getRoomname());
    								cateringQuickly.setVisitorname(result.getOrderbaseinfo().get(i).getVisitorname());
    								cateringQuickly.setDiscountamount(result.getOrderbaseinfo().get(i).getDiscountamount());
    								cateringQuickly.setBillimagesaddress(result.getOrderbaseinfo().get(i).getBillimagesaddress());
    								// "1" marks success reported by the backend, per the field's
    								// own note.
    								cateringQuickly.setState("1");// 不为0为成功 1为后台成功
    								cateringQuickly.setResult(result.isResult());
    								cateringQuickly.setMsg(result.getMsg());// 结果提示
    								Log.i(TAG, cateringQuickly.toString() + "");
    								if (Constant.getConstant().getData()
    										.getTuiFangShow()
    										|| Constant.getConstant().getData()
    										.getCateringShow()) {
    									sendCateringMessage(cateringQuickly);
    								}
    								// A final copy is needed so the anonymous threads below can
    								// capture this iteration's detail.
    								final QuicklyBillDetail tempcater = cateringQuickly;
    								if (Constant.getConstant().getData()
    										.getTuiFangPC()) {

    									// The offline (0xa4) and catering (0xa5) zips run in
    									// separate threads. Both can run for the same record, and
    									// sendFilesToPC being synchronized keeps them from
    									// interleaving.
    									new Thread(new Runnable() {

    										@Override
    										public void run() {
    											sendFilesToPC(JsonQuicklyData
    													.getInstance()
    													.appendOffLineData(
    															tempcater),
    															(byte) 0xa4, tempcater);
    											System.out.println("start write--退房快");

    										}
    									}).start();

    								}
    								if (Constant.getConstant().getData()
    										.getCateringPC()) {

    									new Thread(new Runnable() {

    										@Override
    										public void run() {
    											sendFilesToPC(JsonQuicklyData
    													.getInstance()
    													.appendCateringData(
    															tempcater),
    															(byte) 0xa5, tempcater);
    											System.out.println("start write--退房快");
    										}
    									}).start();
    									System.out.println("start write--餐饮快");

    								}

    							}
    						} else {
    							// With a successful result but no records, a detail holding only
    							// the result flag and message is broadcast. PC output then goes to
    							// the catering type if it is on, otherwise to the offline type,
    							// never both.
    							QuicklyBillDetail cateringQuickly = new QuicklyBillDetail();
    							cateringQuickly.setResult(true);// 推房快类型的
    							cateringQuickly.setMsg(result.getMsg());
    							sendCateringMessage(cateringQuickly);
    							if (Constant.getConstant().getData().getCateringPC()) {

    								sendToPC(JsonQuicklyData
    										.getInstance()
    										.appendCateringData(
    												cateringQuickly),
    												(byte) 0xa5);
    								System.out.println("start write--餐饮快");
    							} else if (Constant.getConstant().getData()
    									.getTuiFangPC()) {

    								sendToPC(JsonQuicklyData
    										.getInstance().appendOffLineData(
    												cateringQuickly),
    												(byte) 0xa4);
    								System.out.println("start write--退房");
    							}
    						}

    					} else {
    						// A failed lookup shows the server's message instead of sending any
    						// detail.
    						Log.i(TAG, "==>" + result.getMsg());
    						Toast.makeText(Constant.getConstant().getContext(),
    								result.getMsg(), Toast.LENGTH_SHORT).show();
    					}

    				} else {

    					// A null result is treated as a network failure.
    					Toast.makeText(Constant.getConstant().getContext(), "网络异常",
    							Toast.LENGTH_SHORT).show();
    				}

    			} catch (Exception ex) {
    				// Any exception while building or sending details stops the remaining records
    				// and is only logged.
    				ex.printStackTrace();

    			}

    		}}.execute("");
    }

    /**
     * 发送结账
     *
     * @param message
     */
    private void sendMessageCheckout(WebSKMessage message) {
        // Wraps the message as the serializable extra "message" under the action "checkout".
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", message);
        Intent mIntent = new Intent("checkout");
        mIntent.putExtras(bundle);

        GabelApplication.getInstance()
                .sendBroadcast(mIntent);
    }

    /**
     * Writes the JSON to a timestamped text file in precheckout, zips only that file into a
     * timestamped zip in sendcheckout, and then deletes the text file. The send-file lock is held
     * for the whole run and released at the end, even after a zip error.
     */
    private void sendToPC(String json, byte type) {
        Constant.getConstant().setSendFileLock(true);
        File fileTxt = new File("/mnt/sdcard/fetchdata/precheckout/"
                + System.currentTimeMillis() + ".txt");
        if (!fileTxt.getParentFile().exists()) {
            // Folders are created on demand, so the first write works on a fresh card.
            fileTxt.getParentFile().mkdirs(); // 如果所在的目录不存在，创建目录
        }
        WriteFile.appendMethod(fileTxt.getPath(), json);
        File zipdir = new File("/mnt/sdcard/fetchdata/sendcheckout/");
        if (!zipdir.exists()) {
            zipdir.mkdirs(); // 如果所在的目录不存在，创建目录
        }
        File zipFile = new File("/mnt/sdcard/fetchdata/sendcheckout/"
                + System.currentTimeMillis() + ".zip");
        try {
            if (!zipFile.exists())
                zipFile.createNewFile();
            // Zips just this one text file; the returned length is only logged.
            long filelength = ZipUtils.createFileToZip(zipFile.getPath(),
                    fileTxt.getPath());
            System.out.println("发送文件:" + zipFile.getPath() + "filelength="
                    + filelength);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Deleting the text file keeps it out of the whole-folder zip made by sendFilesToPC.
        if (fileTxt.exists()) {
            fileTxt.delete();
        }
        Log.i(TAG, "推送数据处理完成====");
        Constant.getConstant().setSendFileLock(false);
    }

    /**
     * Writes the JSON plus an optional bill image into precheckout, zips every file in that folder
     * into sendcheckout, and then empties the folder. It is synchronized with the other overload,
     * so callers on different threads do not zip or delete each other's half-written files.
     */
    private synchronized void sendFilesToPC(String json, byte type,
                               QuicklyBillDetail message) {
        Constant.getConstant().setSendFileLock(true);
        File fileTxt = new File("/mnt/sdcard/fetchdata/precheckout/"
                + System.currentTimeMillis() + ".txt");
        if (!fileTxt.getParentFile().exists()) {
            fileTxt.getParentFile().mkdirs(); // 如果所在的目录不存在，创建目录
        }
        WriteFile.appendMethod(fileTxt.getPath(), json);
        // No image is fetched when the address is null or empty; a failed download also just skips
        // the image.
        if (!TextUtils.isEmpty(message.getBillimagesaddress())) {
            Bitmap bitmap = BitmapUtil.loadImageFromUrl(
                    message.getBillimagesaddress(), false);
            System.out.println("bitmap1=" + (bitmap == null));
            if (bitmap != null) {
                // The image is named after the bill id, and the path is checked so a bill id with
                // path parts cannot write outside precheckout.
                String imgPath = "/mnt/sdcard/fetchdata/precheckout/"
                        + message.getBillId() + ".png";
                if (isInsideFolder(fileTxt.getParentFile(), new File(imgPath))) {
                    BitmapUtil.saveBmp(bitmap, imgPath, 100);
                }
            }
        }
        File files = new File("/mnt/sdcard/fetchdata/precheckout/");
        File zipdir = new File("/mnt/sdcard/fetchdata/sendcheckout/");
        if (!zipdir.exists()) {
            zipdir.mkdirs(); // 如果所在的目录不存在，创建目录
        }
        try {
            File zipFile = new File("/mnt/sdcard/fetchdata/sendcheckout/"
                    + System.currentTimeMillis() + ".zip");
            if (!zipFile.exists())
                zipFile.createNewFile();

            // Zips everything currently in precheckout, including files left by earlier runs, not
            // only the two written here.
            ZipUtils.zipFiles(files.listFiles(), zipFile, true);
            if (!zipFile.exists())
                zipFile.createNewFile();
            // Empties precheckout so the next zip does not repeat these files.
            for (File f : files.listFiles()) {
                f.delete();
            }
            System.out.println("发送文件:" + zipFile.getPath() + "filelength="
                    + zipFile.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Released after the catch as well, so a zip failure does not leave the lock set.
        Constant.getConstant().setSendFileLock(false);
    }

    /**
     * Same steps as the QuicklyBillDetail overload, but the image comes from the message URL and
     * is named by the order id.
     */
    private synchronized void sendFilesToPC(String json, byte type, WebSKMessage message) {
        Constant.getConstant().setSendFileLock(true);
        File fileTxt = new File("/mnt/sdcard/fetchdata/precheckout/"
                + System.currentTimeMillis() + ".txt");
        if (!fileTxt.getParentFile().exists()) {
            fileTxt.getParentFile().mkdirs(); // 如果所在的目录不存在，创建目录
        }
        WriteFile.appendMethod(fileTxt.getPath(), json);
        if (!TextUtils.isEmpty(message.getUrl())) {
            Bitmap bitmap = BitmapUtil.loadImageFromUrl(message.getUrl(), false);
            System.out.println("bitmap1=" + (bitmap == null));
            if (bitmap != null) {
                String imgPath = "/mnt/sdcard/fetchdata/precheckout/"
                        + message.getOrderid() + ".png";
                if (isInsideFolder(fileTxt.getParentFile(), new File(imgPath))) {
                    BitmapUtil.saveBmp(bitmap, imgPath, 100);
                }
            }
        }
        File files = new File("/mnt/sdcard/fetchdata/precheckout/");
        File zipdir = new File("/mnt/sdcard/fetchdata/sendcheckout/");
        if (!zipdir.exists()) {
            zipdir.mkdirs(); // 如果所在的目录不存在，创建目录
        }
        try {
            File zipFile = new File("/mnt/sdcard/fetchdata/sendcheckout/"
                    + System.currentTimeMillis() + ".zip");
            if (!zipFile.exists())
                zipFile.createNewFile();

            ZipUtils.zipFiles(files.listFiles(), zipFile, true);
            if (!zipFile.exists())
                zipFile.createNewFile();
            for (File f : files.listFiles()) {
                f.delete();
            }
            System.out.println("发送文件:" + zipFile.getPath() + "filelength="
                    + zipFile.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Constant.getConstant().setSendFileLock(false);
    }

    /**
     * Compares canonical paths, which resolve "..", so "precheckout/../x.png" fails the check. The
     * added separator stops a sibling such as "precheckout2" from passing the prefix test. An I/O
     * error returns false, so the image is skipped.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 发送订单付款结果给服务
     *
     * @param message
     */
    private void sendMessagePayResult(WebSKMessage message) {
        // Broadcast under "payfinish" with a WebSKMessage as the extra.
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", message);
        Intent mIntent = new Intent("payfinish");
        mIntent.putExtras(bundle);
        GabelApplication.getInstance()
                .sendBroadcast(mIntent);
    }

    /**
     * 推房快的广播
     *
     * @param result
     */
    protected void sendMessagePayResult(OrderRoot result) {
        // Shares the "payfinish" action with the overload above but carries an OrderRoot, possibly
        // null, so receivers must check the extra's type.
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", result);
        Intent mIntent = new Intent("payfinish");
        mIntent.putExtras(bundle);
        GabelApplication.getInstance()
                .sendBroadcast(mIntent);
    }

    /**
     * 发送收银结账通知
     */
    public void sendMessage() {
        // 创建Intent
        Bundle bundle = new Bundle();
        // Uses the field, which holds the most recently parsed frame, not necessarily the one
        // being handled if called from elsewhere.
        bundle.putSerializable("message", message);
        Intent mIntent = new Intent("billfinish");
        mIntent.putExtras(bundle);

        GabelApplication.getInstance()
                .sendBroadcast(mIntent);
    }

    /**
     * 发送餐饮推房快通知
     */
    public void sendCateringMessage(QuicklyBillDetail catering) {
        // Carries one QuicklyBillDetail per broadcast under the action "catering".
        Log.i(TAG, "=========");
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", catering);
        Intent mIntent = new Intent("catering");
        mIntent.putExtras(bundle);

        GabelApplication.getInstance()
                .sendBroadcast(mIntent);
    }

    /**
     * 发送提示打印的发票数量
     */
    public void sendInvoiceMessage() {
        // 创建Intent

        Intent mIntent = new Intent("invoice_come");

        // Carries no extras; receivers read the pending count that handleData stored in the shared
        // state before this call.
        GabelApplication.getInstance()
                .sendBroadcast(mIntent);
    }

    /**
     * 发送遥控命令
     */
    private void sendMessageCommand(WebSKMessage message) {
        // The action name comes from Constant.REMOTE_COMMAND, and the message is the serializable
        // extra.
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", message);
        Intent mIntent = new Intent(Constant.REMOTE_COMMAND);
        mIntent.putExtras(bundle);
        GabelApplication.getInstance()
                .sendBroadcast(mIntent);
    }
}
