package com.braveren.remote;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import com.braveren.entity.card.MemberCard;
import com.braveren.service.card.CardService;
import com.renritra.stubs.hessian.HessianServer;

/**
 * J40: RemoteUtils.getObject 的 Hessian 代理调到替身后台，拿回它存的会员卡。
 */
public class RemoteUtilsTest {

	@Test
	public void cardServiceReturnsTheCardsTheBackEndHolds() throws Exception {
		HessianServer server = new HessianServer(0);
		try {
			server.cards.add(card("C001", "S0001"));
			server.cards.add(card("C002", "S0002"));
			CardService cardService = RemoteUtils.getInstance().getObject(server.getUrl(), CardService.class);
			MemberCard query = new MemberCard();
			query.setShopId("S0002");
			List<MemberCard> cards = cardService.getMemberCard(query);
			assertEquals(1, cards.size());
			assertEquals("C002", cards.get(0).getId());
		} finally {
			server.close();
		}
	}

	private static MemberCard card(String id, String shopId) {
		MemberCard c = new MemberCard();
		c.setId(id);
		c.setShopId(shopId);
		return c;
	}
}
