/*
 * Keeps one socket to a device on the local eth0 subnet. A single-thread scheduler sends
 * heartbeats and bumps a miss counter every 5 s, and once the counter passes 3 the socket is torn
 * down and neighbouring addresses are probed on port 1040. Each new connection starts a reader
 * thread that decodes frames with SocketUtils and resets the counter. It passes the parsed
 * BasicInfoWanDa to handleMessage, which updates shared Constant state, broadcasts intents,
 * deletes or moves bill files and wakes threads waiting on Constant.socketObj.
 */
package com.renritra.tsutils.socket;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.BasicInfoWanDa;
import com.renritra.tsutils.json.FastJsonUtils;
import com.renritra.tsutils.socket.entity.Gtsa01;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * 接收或者向服务器反馈信息
 * <p>请求机顶盒SOCKET</p>
 * 测试SOCKET
 *
 */
public class SocketThreadWanDa implements Runnable {
	private static final String TAG = "SocketThreadWanDa";
	
	private String serverAddr = "pos-server.example";
	/**
	 * Port tried on every candidate address during a reconnect scan.
	 */
	private int port = 1040;
	private OutputStream mOutputStream = null;
	/**
	 * Period in milliseconds of both scheduled tasks, the heartbeat and the miss counter.
	 */
	private static final int SLEEPTIME = 5000;
	/**
	 * Lazily created singleton; creating it starts the scheduler.
	 */
	private static SocketThreadWanDa fileThread;
	private static final String GTSA02 = "gtsa02";//服务器推送整个广告列表文件信息时的返回码
	private static final String GTSA05 = "gtsa05";//心跳success后，会带系统时间字段，此时返回码
	private static final String GTSB01 = "gtsb01";//当上传文件发送出去后，服务器会通知该文件是否解析成功，此时返回码
	private static final String GTSF01 = "gtsf01";//下载文件时
	private static final String GTSF02 = "gtsf02";//服务器下发报文时
	private static final String GTSF04 = "gtsf04";//服务器发送异常信息时，返回前台时用标记
	public static final String GTSA09 = "gtsa09";//设置心跳时间用
	/**
	 * 标记是否有失败情况，如果累计有3次失败，重新连接
	 */
	private int flag = 0;
	/**
	 * Input stream of the current socket; each reader thread copies it when it starts, so
	 * replacing it later does not affect an older reader.
	 */
	private InputStream is;
    /**
     * Current connection; replaced on each reconnect and closed whenever a probe fails.
     */
    Socket socket;
	private Logger log;
	
	/**
	 * Both tasks share one scheduler thread, so they never run at the same time, and a scan of up
	 * to ten 1-second connect attempts delays the next heartbeat. Both start without delay, and
	 * the first reConnect run only counts to 1.
	 */
	private SocketThreadWanDa(){
		log = Logger.getLogger(SocketThreadWanDa.class);
		//定时发送心跳
		ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(1);
		exec.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				// Heartbeats go out only after a probe has succeeded and set the connected flag;
				// an IOException in sendContent's own write clears it again.
				if(Constant.getConstant().isWanDaSocketConnect()) {
					sendContent(SocketUtils.XIN_TIAO_TYPE,SocketUtils.XIN_TIAO_MSG,null);
				}
			}
		}, 0, SLEEPTIME, TimeUnit.MILLISECONDS);
		//定时判断连接状态
		exec.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				reConnect();
			}
		}, 0, SLEEPTIME, TimeUnit.MILLISECONDS);
	}

	/**
	 * 失败累计，判在3次，则重连
	 */
	public synchronized void reConnect(){
		// Every 5 s tick adds one, and the reader resets the count to 0 on any received data. A
		// reconnect therefore happens on the fourth tick in a row with nothing read (flag 4, 4-3 >
		// 0), about 20 s of silence, after which counting starts again.
		flag ++;
		if(flag-3>0){
			log.info("exec reconnect");
			execReConnect();
			flag = 0;
		}
	}

	/**
	 * Creates the instance on the first call, which also starts the periodic tasks.
	 */
	public static SocketThreadWanDa getSocketThreadWanDa(){
		if(fileThread==null){
			fileThread = new SocketThreadWanDa();
		}
		return fileThread;
	}

    public OutputStream getSocketOutputStream(){
        return mOutputStream;
    }

    private void execReConnect(){
		try{
			// Closing the old socket makes a blocked read in the previous reader thread fail with
			// an IOException, so that thread exits before a new one is started.
			if(socket!=null){
				socket.close();
			}
			if(is!=null){
				is.close();
			}
			if(mOutputStream!=null){
				mOutputStream.close();
			}
			//机顶盒连接WIFI路由器后,获取机顶盒的IP地址
			String hostAddress = getLocalAddress();
			int add = 1;
			// The first candidate is the local address plus one in the last octet.
			String remoteAddress = getRemoteAddress(hostAddress, add);

			//设置判断，如果连接同一个WIFI尝试10次连接，全失败，则连接有问题
			if(!remoteAddress.equals("")) {
				boolean isLeftTerminal = false;
				boolean isRightTerminal = false;
				// Tries up to ten neighbours, alternating above and below the local host with a
				// growing step, each with a 1 s connect timeout. For a local .100 the order is
				// .101, .99, .98, .102, .97, .103, .96, .104, .95, .105.
				for(int i = 0 ; i < 10 ;i++) {
					try {
						// last is the final octet of the previous candidate, not of the local
						// host.
						int last = Integer.parseInt(remoteAddress.substring(remoteAddress.lastIndexOf(".") + 1));
						// Once a candidate goes past 254, or below 1, the scan stays on that side
						// and moves only down, or up, from the local host. For a local .254 the
						// first candidate .255 sends it to .252, then .251 and so on.
						if (isRightTerminal || last > 254) {
							isRightTerminal = true;
							add = Math.abs(add) + 1;
						} else if (isLeftTerminal || last < 1) {
							isLeftTerminal = true;
							add = -(Math.abs(add) + 1);
						} else if (i % 2 == 0 && i != 0) {
							add = Math.abs(add) + 1;
						} else {
							add = add * -1;
						}
						// The sign is inverted here, so a negative add places the candidate above
						// the local host.
						remoteAddress = getRemoteAddress(hostAddress, -add);
						socket = new Socket();
						SocketAddress remoteAddr = new InetSocketAddress(remoteAddress, port);
						socket.connect(remoteAddr,1000);
						// Only a successful connect sets the flag and ends the scan; a failed one
						// closes that socket and moves to the next candidate.
						Constant.getConstant().setWanDaSocketConnect(true);
						break;
					}catch(Exception e){
						socket.close();
					}

				}
				// After ten failures the last socket is already closed, so this branch runs only
				// after a successful connect.
				if(socket!=null&&(!socket.isClosed())){
					mOutputStream=socket.getOutputStream();
					log.info("---start*****"+socket.isConnected());
					if(socket.isConnected()) {
						is = socket.getInputStream();
						
						// A new reader thread is started for every successful connection.
						new Thread(new MyReadRunnable()).start();
					}
				}
				else{
					log.info("云POS-socket（为null）连接异常！");
				}
			}
		}catch(IOException e){
			// An IOException from closing the old socket or opening the streams abandons this
			// attempt and clears the connected flag; the next try comes after four more silent
			// ticks.
			log.error("error",e);
			Constant.getConstant().setWanDaSocketConnect(false);
		}
	}

	/**
	 * 获取目标IP地址
	 * @param hostAddress
	 * @param add
     * @return
     */
	private String getRemoteAddress(String hostAddress,int add){
		String remoteAddress = "";
		try {
			// Replaces the last dotted part with its numeric value plus add, so a.b.c.100 with add
			// -2 gives a.b.c.98. No range check is done here, and any parse failure yields the
			// empty string.
			remoteAddress = hostAddress.substring(0, hostAddress.lastIndexOf(".") + 1)+ (Integer.parseInt(hostAddress.substring(hostAddress.lastIndexOf(".")+1))+add);
		}catch (Exception e){
			log.error("异常信息",e);
		}
		return remoteAddress;
	}

	/**
	 * 获取机顶盒的IP地址
	 * @return IP地址
     */
	private String getLocalAddress(){
		try {
			// Returns the first IPv4 address of the interface named eth0. Other interfaces are
			// only logged, and null is returned when eth0 has no IPv4 address or enumeration
			// throws a SocketException.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface intf = en.nextElement();
				log.info(intf.getName());
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (inetAddress !=null && inetAddress instanceof Inet4Address) {
						if(intf.getName().equals("eth0")){
							log.info("本机的IP = " + inetAddress.getHostAddress());
							return inetAddress.getHostAddress();
						}
					}
				}
			}
		} catch (SocketException e) {
			log.error("error",e);
		}
		return null;
	}

	/**
	 *
     * @param type XIN_TIAO_TYPE 心跳 3 正式发送
     * @param str 发送内容
     * @param itype itype
     */
	public void sendContent(int type ,String str,String itype)
	{
		String content = "";

		// INIT sends a Gtsa01 holding the device MAC with itype gtsa01. A heartbeat sends str
		// unchanged, and the scheduler passes Y. COMM sends an acknowledgement whose itype names
		// the message being confirmed, and str is then ignored.
		if(type == SocketUtils.INIT_TYPE)//init初始化
		{
			Gtsa01 basicinfoBean = new Gtsa01();
			basicinfoBean.setMac(Constant.getConstant().getData().getMacAddress());
			basicinfoBean.setItype("gtsa01");
			SocketUtils.sendInit(mOutputStream, JSON.toJSONString(basicinfoBean));
			log.info("write content1="+JSON.toJSONString(basicinfoBean));
		}
		else if(type == SocketUtils.XIN_TIAO_TYPE)  //心跳
		{
			SocketUtils.sendkeepConnect(mOutputStream,str);
			log.info("write content2="+str);
		}
		else if (type == SocketUtils.COMM_TYPE)//正式发送，回复确认
		{
			SocketUtils.sendReply(mOutputStream,itype);

		}
		// content is never reassigned, so this writes zero bytes; the frames themselves are
		// written by SocketUtils, and an IOException here clears the connected flag.
		try {
			mOutputStream.write(content.getBytes());
		} catch (IOException e) {
			Constant.getConstant().setWanDaSocketConnect(false);
			log.error("error",e);
		}
	}


	@Override
	public void run() {
		// Run once on its own thread to make the first connection; later reconnects come from the
		// scheduler.
		execReConnect();
	}



	private void handleMessageForWanda(String msg){

	}

	/**
	 * Canonical paths resolve .. and links, and the appended separator keeps a sibling such as
	 * bill2 from matching the prefix of bill. With base /mnt/sdcard/fetchdata/bill and file name
	 * ../x the file resolves outside the base, so false is returned; an IOException also gives
	 * false.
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
	 * 消息分发处理,从服务器端取得
	 * @param basicInfo
	 */
	@Deprecated
	private void handleMessage(BasicInfoWanDa basicInfo) {
		// Called by the reader for each parsed frame; a null L or itype throws, and the reader
		// catches it and hands the raw text to handleMessageForWanda.
		if(basicInfo!=null){
			String itype = basicInfo.getItype();
			//处理结果，成功与否
			boolean isResult = basicInfo.isResult();
			// L of Y marks the link up and stores the shop ids on the shared data, N marks it
			// down, and any other value leaves the flag unchanged.
			if(basicInfo.getL().equals("Y")){
				Constant.getConstant().setWanDaSocketConnect(true);
				Constant.getConstant().getData().setShopentityid(basicInfo.getShopentityid());
				Constant.getConstant().getData().setShopId(basicInfo.getShopid());
			}else if(basicInfo.getL().equals("N")){
				
				Constant.getConstant().setWanDaSocketConnect(false);
			}
			if (itype.equals(GTSA02)) {
				//无消息返回

			} else if (itype.equals(GTSA05)) {
				//服务开关
				Constant.getConstant().setSocketResultFlag(isResult);
				//更新系统时间
				if(isResult){
					// sysdate is read by fixed positions: characters 0-4 are the year, 4-6 the
					// month, 6-8 the day, 8-10 the hour and 10-12 the minute. It therefore needs
					// at least 12 digits, and a shorter or non-numeric value throws an exception
					// that the reader catches.
					String sysdate = basicInfo.getSysdate();
					if(sysdate!=null&&!sysdate.equals("")){
						String action = "com.renritra.settime";
						Intent intent = new Intent(action);
						intent.putExtra("year", Integer.parseInt(sysdate.substring(0, 4)));
						intent.putExtra("month", Integer.parseInt(sysdate.substring(4, 6)));
						intent.putExtra("day", Integer.parseInt(sysdate.substring(6, 8)));
						intent.putExtra("hourOfDay", Integer.parseInt(sysdate.substring(8, 10)));
						intent.putExtra("minute", Integer.parseInt(sysdate.substring(10, 12)));
						Constant.getConstant().getContext().sendBroadcast(intent);
					}
				}

				//解除阻塞
				synchronized (Constant.socketObj)
				{
					// Wakes one thread waiting on socketObj, whether the result was success or
					// not.
					Constant.socketObj.notify();
				}	
			} else if (itype.equals(GTSB01)) {
				//删除文件
				String fileName = basicInfo.getFilename();
				//成功操作
				if(isResult){
					//删除传送成功的文件
					if(fileName!=null){
						// On success the named file is deleted only if it resolves inside the bill
						// folder and exists.
						File file = new File("/mnt/sdcard/fetchdata/bill/"+fileName);
						if(isInsideFolder(new File("/mnt/sdcard/fetchdata/bill/"), file) && file.exists()) file.delete();
					}
				//失败操作
				}else{
					//copy到error文件夹下去
					File filesrc = new File(Constant.getConstant().getSocketBillPath());
					File errorFile = new File("/mnt/sdcard/fetchdata/billserror/"+fileName);
					if(isInsideFolder(new File("/mnt/sdcard/fetchdata/billserror/"), errorFile)){
						Constant.copyfile(filesrc,errorFile, true);
						if(filesrc.exists()) filesrc.delete();
					}
				}
				//解除阻塞
				synchronized (Constant.socketObj) {
					// Wakes one waiter on socketObj after either outcome.
					Constant.socketObj.notify();
				}
			} else if (itype.equals(GTSF01)) {
				//ACK确认
				sendContent(SocketUtils.COMM_TYPE,"","gtsf01");
			} else if (itype.equals(GTSF02)) {
				//ACK确认
				sendContent(SocketUtils.COMM_TYPE,"","gtsf02");
				// After the acknowledgement, the whole parsed message is broadcast under the
				// REMOTE_COMMAND action as a serializable extra named message.
				Bundle bundle = new Bundle();
				bundle.putSerializable("message", basicInfo);
				Intent mIntent = new Intent(Constant.REMOTE_COMMAND);
				mIntent.putExtras(bundle);
				GabelApplication.getInstance().sendBroadcast(mIntent);
			} else if (itype.equals(GTSA09)) {
				
			} else if (itype.equals(GTSF04)) {
			}
		}
	}
	
	/**
	 * Reader for one connection. It stops when Constant's thread flag turns false, on an
	 * IOException (marking the link down), or on any other exception raised outside message
	 * parsing.
	 */
	class MyReadRunnable implements Runnable{
		
		
		public MyReadRunnable(){
		}

		@Override
		public void run() {
			log.info("MyReadRunnable---start---");
			// Copied once so that a later reconnect, which replaces is, does not switch this
			// thread to the new stream.
			final InputStream in = is;
            //在切换wifi和关闭wifi情况下，is.read会抛出异常，关闭该线程才可以重新连接
            while(Constant.getConstant().isThreadBool()){
                String basicinfo = "";
                try{
                    byte[] buf = new byte[1024];
                    // Each read is treated as one whole frame of at most 1024 bytes. At end of
                    // stream read returns -1, which is not > 0, so the loop keeps polling every
                    // second and the counter, no longer reset, eventually triggers a reconnect.
                    int len = in.read(buf);
                    if(len > 0){
						// Uses the same monitor as the synchronized reConnect, so resetting and
						// counting do not interleave.
						synchronized (SocketThreadWanDa.this) {
							flag = 0;
						}
                        basicinfo = SocketUtils.getBasicInfo(buf);
                        log.info("socket received! basicinfo:"+basicinfo);
                        try {
                            BasicInfoWanDa basicInfo = FastJsonUtils.getSingleBean(basicinfo, BasicInfoWanDa.class);
                            handleMessage(basicInfo);
                        }catch (Exception e){
                            log.error("error",e);
                            handleMessageForWanda(basicinfo);
                            // Skips the one-second sleep, so the next read starts at once.
                            continue;
                        }
                        log.info("socket返回="+basicinfo);
                    }
                }catch (IOException e) {
                    log.error("error",e);
                    Constant.getConstant().setWanDaSocketConnect(false);
                    return;
                }catch (Exception e) {
                        log.error("error",e);
                        return;
                }
                try{
                    // Pauses one second between reads, including after an empty or end-of-stream
                    // read.
                    Thread.sleep(1 * 1000);
                }catch (InterruptedException e1){
                    log.error("error",e1);

                }
            }
		}
	}
}
