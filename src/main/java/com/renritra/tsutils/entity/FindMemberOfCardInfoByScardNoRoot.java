/*
 * Carries one MemberCard on top of JsonEntity, starting with a new MemberCard instead of null.
 */
package com.renritra.tsutils.entity;

public class FindMemberOfCardInfoByScardNoRoot extends JsonEntity {

	private static final long serialVersionUID = 1L;
	
	private MemberCard membercard = new MemberCard();

	public MemberCard getMembercard() {
		return membercard;
	}

	public void setMembercard(MemberCard membercard) {
		this.membercard = membercard;
	}
}
