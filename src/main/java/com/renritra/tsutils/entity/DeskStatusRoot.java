/*
 * Wraps a list of table statuses on top of JsonEntity. The list has no initializer and is null
 * until set; toString prints it through each element's own toString.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.List;

public class DeskStatusRoot extends JsonEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private List<Deskstatuslist> deskstatuslist;

	public List<Deskstatuslist> getDeskstatuslist() {
		return deskstatuslist;
	}

	public void setDeskstatuslist(List<Deskstatuslist> deskstatuslist) {
		this.deskstatuslist = deskstatuslist;
	}

	@Override
	public String toString() {
		return "DeskStatusRoot [deskstatuslist=" + deskstatuslist + "]";
	}
	
}
