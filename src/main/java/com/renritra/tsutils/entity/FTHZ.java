/*
 * Holds a list of Tablesinfo that starts as an empty ArrayList. Its bean accessors expose the list
 * under the name deskinfo, not tablesinfo.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FTHZ implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private List<Tablesinfo> tablesinfo = new ArrayList<Tablesinfo>();

	public List<Tablesinfo> getDeskinfo() {
		return tablesinfo;
	}

	public void setDeskinfo(List<Tablesinfo> deskinfo) {
		this.tablesinfo = deskinfo;
	}

	@Override
	public String toString() {
		return "FTHZ [tablesinfo=" + tablesinfo + "]";
	}
	
	
}
