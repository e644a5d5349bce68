/*
 * Declares read operations on MemberCard data: lookup by example object, a getMaxTimestamp query
 * taking a Date, and a grouped variant returning rows as string-keyed maps.
 */
package com.braveren.service.card;

import com.braveren.entity.card.MemberCard;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface CardService {
	public Date getMaxTimestamp(Date dateTime);

	public List<MemberCard> getMemberCard(MemberCard memberCard);

	public List<HashMap<String, Object>> getMaxTimestampGroup(Date dateTime);
}
