/*
 * Response root that adds a list of Hookuplist entries to the inherited result fields; the list
 * starts empty and setHookuplist swaps in the caller's own list.
 */
package com.renritra.tsutils.entity;

import java.util.ArrayList;
import java.util.List;

public class HookupRoot extends JsonEntity {

	private static final long	serialVersionUID	= 1L;
	private List<Hookuplist> hookuplist = new ArrayList<Hookuplist>();
	public List<Hookuplist> getHookuplist() {
		return hookuplist;
	}
	public void setHookuplist(List<Hookuplist> hookuplist) {
		this.hookuplist = hookuplist;
	}

	

	
}
