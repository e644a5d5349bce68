/*
 * Declares MemberOfCard lookups: a single result by example object, a list by a filter object, and
 * a Date-based getMaxTimestamp query.
 */
package com.braveren.service.card;

import com.braveren.entity.card.MemberOfCard;

import java.util.Date;
import java.util.List;

public interface MemberOfCardService {

	public MemberOfCard findByExample(MemberOfCard obj);

	public Date getMaxTimestamp(Date timestamp);
	
	public List<MemberOfCard> findMemberCardByShopId(MemberOfCard shopProInfo);

}
