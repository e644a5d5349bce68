/*
 * Stand-in for the braveren Hessian back end that RemoteUtils.getObject reaches, on loopback only:
 * each service interface is served at "/hessian/" + its full name by hessian's own HessianSkeleton over
 * com.sun.net.httpserver. It serves CardService (RemoteUtils.main) over the member cards it holds.
 */
package com.renritra.stubs.hessian;

import com.braveren.entity.card.MemberCard;
import com.braveren.service.card.CardService;
import com.caucho.hessian.server.HessianSkeleton;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

/**
 * Hessian 后台替身。
 */
public class HessianServer {
	private static Logger log = Logger.getLogger(HessianServer.class);

	private final HttpServer http;
	/** 后台的会员卡 */
	public final List<MemberCard> cards = new CopyOnWriteArrayList<MemberCard>();

	public HessianServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		serve(CardService.class, new Cards());
		http.start();
		log.info("[hessian] " + getUrl());
	}

	/** RemoteUtils.getObject 的 remotePath */
	public String getUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/hessian/";
	}

	public void close() {
		http.stop(0);
	}

	private <T> void serve(Class<T> api, T service) {
		HessianSkeleton skeleton = new HessianSkeleton(service, api);
		http.createContext("/hessian/" + api.getName(), ex -> {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				skeleton.invoke(ex.getRequestBody(), out);
				ex.getResponseHeaders().set("Content-Type", "x-application/hessian");
				ex.sendResponseHeaders(200, out.size());
				ex.getResponseBody().write(out.toByteArray());
			} catch (Exception e) {
				log.error("[hessian] 调用失败", e);
				ex.sendResponseHeaders(500, -1);
			} finally {
				ex.close();
			}
		});
	}

	/** CardService：按 memberCard 里填了的 id、shopId、cardType 查卡；时间戳取卡的 cTimeStamp */
	private class Cards implements CardService {
		@Override
		public List<MemberCard> getMemberCard(MemberCard memberCard) {
			List<MemberCard> r = new ArrayList<MemberCard>();
			for (MemberCard c : cards) {
				if (like(memberCard.getId(), c.getId()) && like(memberCard.getShopId(), c.getShopId())
						&& like(memberCard.getCardType(), c.getCardType())) {
					r.add(c);
				}
			}
			log.info("[hessian] getMemberCard -> " + r.size() + " 张卡");
			return r;
		}

		@Override
		public Date getMaxTimestamp(Date dateTime) {
			Date max = null;
			for (MemberCard c : cards) {
				if (newer(c.getcTimeStamp(), dateTime) && newer(c.getcTimeStamp(), max)) {
					max = c.getcTimeStamp();
				}
			}
			return max;
		}

		/** 每个门店一行：shopId、cTimeStamp（该店晚于 dateTime 的最大时间戳） */
		@Override
		public List<HashMap<String, Object>> getMaxTimestampGroup(Date dateTime) {
			HashMap<String, HashMap<String, Object>> shops = new HashMap<String, HashMap<String, Object>>();
			for (MemberCard c : cards) {
				HashMap<String, Object> row = shops.computeIfAbsent(c.getShopId(), k -> new HashMap<String, Object>());
				if (newer(c.getcTimeStamp(), dateTime) && newer(c.getcTimeStamp(), (Date) row.get("cTimeStamp"))) {
					row.put("shopId", c.getShopId());
					row.put("cTimeStamp", c.getcTimeStamp());
				}
			}
			shops.values().removeIf(HashMap::isEmpty);
			return new ArrayList<HashMap<String, Object>>(shops.values());
		}

		private boolean like(String want, String value) {
			return want == null || Objects.equals(want, value);
		}

		private boolean newer(Date d, Date than) {
			return d != null && (than == null || d.after(than));
		}
	}

	/** 独立运行：HessianServer [端口，默认 8888]，带两张示例卡 */
	public static void main(String[] args) throws Exception {
		BasicConfigurator.configure();
		HessianServer server = new HessianServer(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
		for (String[] a : new String[][] { { "C001", "S0001", "1", "金卡" }, { "C002", "S0001", "2", "银卡" } }) {
			MemberCard c = new MemberCard();
			c.setId(a[0]);
			c.setShopId(a[1]);
			c.setCardType(a[2]);
			c.setName(a[3]);
			c.setcTimeStamp(new Date());
			server.cards.add(c);
		}
		Thread.sleep(Long.MAX_VALUE);
	}
}
