/*
 * Stand-in for the platform server, on loopback only: the GTS socket (answers each gtsaNN request the
 * box sends, pushes gtsfNN), the HTTP file server for update downloads, trans.do (JSONRequest) and the
 * multipart bill upload (UploadData). Written from the box's SocketThread, SocketUtils, JSONRequest and
 * UploadData.
 */
package com.renritra.stubs.platform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renritra.tsutils.des.DesUtil;
import com.renritra.tsutils.entity.JsonEntity;
import com.renritra.tsutils.entity.SystemConfigurationRoot;
import com.renritra.tsutils.entity.SystemDateInfoRoot;
import com.renritra.tsutils.entity.Template;
import com.renritra.tsutils.entity.XMLResult;
import com.renritra.tsutils.md5.MD5Util;
import com.renritra.tsutils.socket.SocketUtils;
import com.renritra.tsutils.socket.entity.Add;
import com.renritra.tsutils.socket.entity.BasicInfo;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.socket.entity.Header;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

/**
 * 平台替身。帧同 SocketUtils.sendEntity：类型(1字节)、正文长、附件长(各4字节大端)、正文(JSON+32位签名)、附件。
 * 签名 MD5Util.MD5(json + "^" + key)。
 */
public class PlatformServer {
	private static Logger log = Logger.getLogger(PlatformServer.class);
	private static final String TIME = "yyyyMMddHHmmss";

	/** 收到的一帧；HTTP 请求也记作一帧（type 0，itype 为 trans.do 的 itype 或 "upload"） */
	public static class Frame {
		public final int type;// 1 gtsa01，2 心跳，3 消息，0 HTTP
		public final String itype;// 心跳与拒收的帧为 null
		public final Header header;
		public final Body body;
		public final String json;// 去掉签名的正文；HTTP 为表单字段的 JSON
		public final byte[] file;// 附件
		public final boolean refused;// 签名不符，未作答
		public volatile String param;// gtsa08 解密后的 param

		Frame(int type, String itype, BasicInfo info, String json, byte[] file, boolean refused) {
			this.type = type;
			this.itype = itype;
			this.header = info == null ? null : info.getHeader();
			this.body = info == null ? null : info.getBody();
			this.json = json;
			this.file = file;
			this.refused = refused;
		}
	}

	private final ServerSocket server;
	private final HttpServer http;
	private final File files;
	private volatile String key;
	private volatile Socket client;
	private volatile String mac;// 终端 gtsa01 报的 mac，推送时用

	/** 收到的帧，按到达顺序 */
	public final List<Frame> received = Collections.synchronizedList(new ArrayList<Frame>());
	/** 平台数据：gtsa01 应答（时间间隔、商户、门店） */
	public final Body shop = new Body();
	/** 平台时间 yyyyMMddHHmmss（gtsa02、trans.do gtsa05）；null 用本机时间 */
	public volatile String sysdate;
	/** gtsa03 的模板 */
	public final List<Template> templates = new CopyOnWriteArrayList<Template>();
	/** gtsa23 应答：submarketing、marketinginfos、billfilename、billno */
	public final Body marketing = new Body();
	/** gtsa40 的追加打印配置 */
	public final List<Add> adds = new CopyOnWriteArrayList<Add>();
	/** gtsa39：券码 -> 券 */
	public final Map<String, Body.Marketingcouponoffline> coupons = new ConcurrentHashMap<String, Body.Marketingcouponoffline>();
	/** gtsa36：会员卡号 -> 应答（membermsg、couponlist） */
	public final Map<String, Body> members = new ConcurrentHashMap<String, Body>();
	/** 支付记录：gtsa13 记下，gtsa14/15/16 查 */
	public final List<Body> pays = Collections.synchronizedList(new ArrayList<Body>());
	/** 文件路径 -> 分段下载（带 Range 的请求）的次数 */
	public final Map<String, Integer> downloads = new ConcurrentHashMap<String, Integer>();

	public PlatformServer(int port, int httpPort, String key, File files) throws IOException {
		this.key = key;
		this.files = files;
		InetAddress lo = InetAddress.getByName("127.0.0.1");
		server = new ServerSocket(port, 50, lo);
		http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
		http.createContext("/", this::http);
		http.start();
		shop.setMtime("30");
		shop.setUptime("30");
		shop.setUpmarketingtime("30");
		shop.setShopid("S0001");
		shop.setShopname("测试商户");
		shop.setShopentityid("E0001");
		shop.setShopentityname("测试门店");
		start(this::accept);
		log.info("[platform] socket 127.0.0.1:" + getPort() + "，http " + getHttpUrl() + "，文件目录 " + files);
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public String getHttpUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void setKey(String key) {
		this.key = key;
	}

	/** 文件目录里的一个文件做成模板：url 指向本服务，md5 为大写 */
	public Template template(String filetype, String categorytype, String filename, String ver) throws IOException {
		Template t = new Template();
		t.setFiletype(filetype);
		t.setCategorytype(categorytype);
		t.setFilename(filename);
		t.setVer(ver);
		t.setUrl(getHttpUrl() + "/" + filename);
		t.setMd5(MD5Util.getFileMD5String(new File(files, filename)));
		return t;
	}

	/** 推送 gtsfNN，等终端应答（最多 10 秒）并核对；返回应答帧，没有应答返回 null */
	public Frame push(String itype, Body body) throws Exception {
		String serial = UUIDGenerator.getUUID();
		send(new BasicInfo(new Header(0, 0, serial, itype, Header.VERSION_1, mac, time(TIME)), body));
		Frame r = waitFor(itype, serial, 10000);
		Header h = r == null ? null : r.header;
		if (h != null && h.getCode() == 1 && h.getRpc() == 1 && h.getVersion() == Header.VERSION_1 && "0".equals(h.getResult())) {
			log.info("[platform] " + itype + " 终端应答正确");
		} else {
			log.error("[platform] " + itype + " 终端应答不符：" + (r == null ? "无应答" : r.json));
		}
		return r;
	}

	/** 签名后发给当前终端（类型 3）；测试可借此发流水号不符的应答 */
	public void send(BasicInfo info) throws IOException {
		send(client, SocketUtils.COMM_TYPE, info);
	}

	/** 等收到 itype（serial 非 null 时还要流水号相同）的第一帧，超时返回 null；心跳的 itype 为 null */
	public Frame waitFor(String itype, String serial, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		synchronized (received) {
			while (true) {
				for (Frame f : received) {
					if (Objects.equals(itype, f.itype) && (serial == null || f.header != null && serial.equals(f.header.getSerial()))) {
						return f;
					}
				}
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					return null;
				}
				received.wait(left);
			}
		}
	}

	/** 断开当前终端（终端之后重连、重新登录） */
	public void dropLink() throws IOException {
		client.close();
	}

	public void close() throws IOException {
		http.stop(0);
		server.close();
		if (client != null) {
			client.close();
		}
	}

	private static void start(Runnable r) {
		Thread t = new Thread(r, "platform");
		t.setDaemon(true);
		t.start();
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				final Socket s = server.accept();
				log.info("[platform] 终端连入 " + s.getRemoteSocketAddress());
				client = s;
				start(() -> read(s));
			} catch (IOException e) {
				log.info("[platform] 停止监听");
			}
		}
	}

	private void read(Socket s) {
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			while (true) {
				int type = in.readUnsignedByte();
				byte[] text = new byte[in.readInt()];
				byte[] file = new byte[in.readInt()];
				in.readFully(text);
				in.readFully(file);
				try {
					handle(s, type, new String(text), file);
				} catch (Exception e) {
					log.error("[platform] 处理失败", e);
				}
			}
		} catch (IOException e) {
			log.info("[platform] 连接断开：" + e);
		}
	}

	private void handle(Socket s, int type, String text, byte[] file) throws Exception {
		if (type == SocketUtils.XIN_TIAO_TYPE) {
			log.info("[platform] <- 心跳 " + text);
			keep(new Frame(type, null, null, text, file, false));
			write(s, type, SocketUtils.XIN_TIAO_MSG);
			return;
		}
		int n = text.length() - 32;
		if (n <= 0 || !sign(text.substring(0, n)).equals(text.substring(n))) {
			log.error("[platform] <- 签名不符，拒收：" + text);
			keep(new Frame(type, null, null, text, file, true));
			return;
		}
		String json = text.substring(0, n);
		BasicInfo info = JSON.parseObject(json, BasicInfo.class);
		Header h = info.getHeader();
		Frame f = new Frame(type, h.getItype(), info, json, file, false);
		log.info("[platform] <- " + json + (file.length > 0 ? " 附件" + file.length + "字节" : ""));
		if (h.getCode() == 1) {// 终端对推送的应答
			keep(f);
			return;
		}
		Body req = f.body == null ? new Body() : f.body;
		Body b = new Body();
		String result = "0";
		String msg = "成功";
		switch (f.itype) {
		case "gtsa01":
			mac = h.getMac();
			b = shop;
			break;
		case "gtsa02":
			b.setSysdate(time(TIME));
			break;
		case "gtsa03":
			b.setTemplate(new ArrayList<Template>(templates));
			break;
		case "gtsa05":
		case "gtsa35":
			if (file.length == 0) {
				result = "1";
				msg = "未收到文件";
			}
			b.setFname(req.getFname());
			break;
		case "gtsa08":// 同一 DesUtil、同一 key 解密
			f.param = DesUtil.en_decrypt(req.getParam(), key, 0);
			b.setBillfilename(JSON.parseObject(f.param, Body.class).getBillfilename());
			break;
		case "gtsa13":// 反扫支付：给出支付流水号并记下
			req.setPaysn(UUIDGenerator.getUUID());
			pays.add(req);
			b.setPaysn(req.getPaysn());
			break;
		case "gtsa14":
		case "gtsa15":
		case "gtsa16":
			b = pay(f.itype, req);
			if (b == null) {
				result = "1";
				msg = "无支付记录";
			}
			break;
		case "gtsa23":
			b = marketing;
			break;
		case "gtsa36":
			b = members.get(String.valueOf(req.getMembercardnumber()));
			if (b == null) {
				b = new Body();
				b.setMemberresult("1");
				b.setMembermsg("会员不存在");
			} else {
				b.setMemberresult("0");
			}
			break;
		case "gtsa39":
			Body.Marketingcouponoffline c = coupons.get(String.valueOf(req.getCouponnum()));
			b.setMarketingresult(c == null ? "1" : "0");
			b.setMarketingmsg(c == null ? "优惠券不存在" : "成功");
			b.setMarketingcouponoffline(c);
			break;
		case "gtsa40":
			b.setAdds(new ArrayList<Add>(adds));
			break;
		case "gtsa04":
		case "gtsa06":
		case "gtsa10":
		case "gtsa11":
		case "gtsa12":
		case "gtsa17":
			break;
		default:
			result = "1";
			msg = "不支持的接口";
			b = null;
		}
		keep(f);
		send(s, type, new BasicInfo(new Header(1, h.getRpc(), h.getSerial(), f.itype, h.getVersion(), h.getMac(), time(TIME), result, msg), b));
	}

	/** gtsa14 按账单文件名、gtsa15 按支付流水号、gtsa16 取最近一条 */
	private Body pay(String itype, Body req) {
		synchronized (pays) {
			for (int i = pays.size() - 1; i >= 0; i--) {
				Body p = pays.get(i);
				if ("gtsa16".equals(itype) || "gtsa14".equals(itype) && Objects.equals(p.getBillfilename(), req.getBillfilename())
						|| "gtsa15".equals(itype) && Objects.equals(p.getPaysn(), req.getPaysn())) {
					return p;
				}
			}
		}
		return null;
	}

	private void keep(Frame f) {
		synchronized (received) {
			received.add(f);
			received.notifyAll();
		}
	}

	private String sign(String json) {
		return MD5Util.MD5(json + "^" + key);
	}

	private String time(String pattern) throws ParseException {
		Date d = sysdate == null ? new Date() : new SimpleDateFormat(TIME).parse(sysdate);
		return new SimpleDateFormat(pattern).format(d);
	}

	private void send(Socket s, int type, BasicInfo info) throws IOException {
		String json = JSON.toJSONString(info);
		log.info("[platform] -> " + json);
		write(s, type, json + sign(json));
	}

	/**
	 * 不用 SocketUtils.sendEntity：同一进程里它与终端共用一把类锁，写失败时还会改终端的连接状态。
	 * 附件长写 0，终端不读平台帧的附件。
	 */
	private synchronized void write(Socket s, int type, String text) throws IOException {
		byte[] b = text.getBytes();
		s.getOutputStream().write(ByteBuffer.allocate(9 + b.length).put((byte) type).putInt(b.length).putInt(0).put(b).array());
		s.getOutputStream().flush();
	}

	private void http(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			byte[] in = IOUtils.toByteArray(ex.getRequestBody());
			log.info("[platform] <- http " + ex.getRequestMethod() + " " + ex.getRequestURI());
			byte[] out = new byte[0];
			int code = 200;
			if (path.endsWith("/trans.do")) {
				ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
				out = trans(ex.getRequestURI().getQuery(), new String(in, "UTF-8"));
			} else if (type != null && type.startsWith("multipart/")) {
				ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
				out = upload(type, in);
			} else if (!new File(files, path).isFile()) {
				code = 404;
			} else {
				out = FileUtils.readFileToByteArray(new File(files, path));
				String range = ex.getRequestHeaders().getFirst("Range");// Downloader 断点续传：bytes=x-y
				if (range != null) {
					downloads.merge(path, 1, Integer::sum);
					String[] r = range.substring(6).split("-");
					int from = Integer.parseInt(r[0]);
					int to = r.length > 1 ? Integer.parseInt(r[1]) : out.length - 1;
					ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + out.length);
					out = Arrays.copyOfRange(out, from, to + 1);
					code = 206;
				}
			}
			ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
			ex.getResponseBody().write(out);
		} catch (Exception e) {
			log.error("[platform] http 处理失败", e);
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	/** trans.do：gtsa01 给商户门店，gtsa05 给系统时间，其余只确认收到 */
	private byte[] trans(String query, String form) throws Exception {
		JSONObject p = new JSONObject(true);
		for (String kv : form.split("&")) {
			if (!kv.isEmpty()) {
				String[] a = kv.split("=", 2);
				p.put(URLDecoder.decode(a[0], "UTF-8"), a.length > 1 ? URLDecoder.decode(a[1], "UTF-8") : "");
			}
		}
		String itype = String.valueOf(query).replace("itype=", "");
		keep(new Frame(0, itype, null, p.toJSONString(), new byte[0], false));
		JsonEntity r = new JsonEntity();
		if ("gtsa01".equals(itype)) {
			SystemConfigurationRoot root = new SystemConfigurationRoot();
			root.getShopinfo().setShopid(shop.getShopid());
			root.getShopinfo().setShopname(shop.getShopname());
			root.getShopinfo().setShopentityid(shop.getShopentityid());
			root.getShopinfo().setShopentityname(shop.getShopentityname());
			r = root;
		} else if ("gtsa05".equals(itype)) {
			SystemDateInfoRoot date = new SystemDateInfoRoot();
			date.setSysDate(time("yyyy-MM-dd HH:mm:ss"));
			r = date;
		}
		r.setResult(true);
		r.setMsg("成功");
		String o = JSON.toJSONString(r);
		log.info("[platform] -> http " + o);
		return o.getBytes("UTF-8");
	}

	/** UploadData.uploadBillXML 的 multipart：收下文件，按 fileMD5 校验 */
	private byte[] upload(String type, byte[] in) throws Exception {
		String boundary = "--" + type.replaceAll(".*boundary=([^;]*).*", "$1");
		JSONObject p = new JSONObject(true);
		byte[] file = new byte[0];
		for (String part : new String(in, "ISO-8859-1").split(boundary)) {
			int i = part.indexOf("\r\n\r\n");
			if (i < 0) {
				continue;
			}
			String head = part.substring(0, i);
			byte[] value = part.substring(i + 4, part.length() - 2).getBytes("ISO-8859-1");
			if (head.contains("filename=")) {
				file = value;
			} else {
				p.put(head.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1"), new String(value, "UTF-8"));
			}
		}
		String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(file)));
		boolean ok = file.length > 0 && md5.equalsIgnoreCase(p.getString("fileMD5"));
		keep(new Frame(0, "upload", null, p.toJSONString(), file, false));
		String r = JSON.toJSONString(new XMLResult(p.getString("fileName"), ok, ok ? "成功" : "文件校验失败"));
		log.info("[platform] -> http " + r);
		return r.getBytes("UTF-8");
	}

	/** 独立运行：PlatformServer 端口 密钥 [文件目录] [http端口] */
	public static void main(String[] args) throws Exception {
		BasicConfigurator.configure();
		new PlatformServer(Integer.parseInt(args[0]), args.length > 3 ? Integer.parseInt(args[3]) : 0, args[1],
				new File(args.length > 2 ? args[2] : "."));
		Thread.sleep(Long.MAX_VALUE);
	}
}
