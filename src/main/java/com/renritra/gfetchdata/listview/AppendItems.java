/*
 * Plain holder of public string fields, with no behavior of its own.
 */
package com.renritra.gfetchdata.listview;

public class AppendItems{
	public String column;
	public String isCenter;
	public String property;
	public String raw;
	public String item;
	public String append;
	public String textPositino;
}
