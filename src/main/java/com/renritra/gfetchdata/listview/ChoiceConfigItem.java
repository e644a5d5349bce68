/*
 * Data for one ChoiceConfigAdapter row: command info and description texts.
 */
package com.renritra.gfetchdata.listview;

public class ChoiceConfigItem {
	public String commandinfo;
	public String commanddesc;
}
