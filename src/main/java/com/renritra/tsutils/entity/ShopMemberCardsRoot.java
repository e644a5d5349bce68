/*
 * Wraps a list of MemberCard entries on JsonEntity. The list starts empty rather than null, and
 * setMembercard replaces it with the caller's reference.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopMemberCardsRoot extends JsonEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<MemberCard> membercard = new ArrayList<MemberCard>();

	public List<MemberCard> getMembercard() {
		return membercard;
	}

	public void setMembercard(List<MemberCard> membercard) {
		this.membercard = membercard;
	}

}
