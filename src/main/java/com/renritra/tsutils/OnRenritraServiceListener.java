/*
 * Declares callbacks for a service error, a POS screen change and a printed bill; the last two
 * return a boolean.
 */
package com.renritra.tsutils;

public interface OnRenritraServiceListener {
	
	public void onServiceError(int code, String msg, Exception e);
	
	public boolean onPosScreenChanged(int actionType, String groupNo,
			String vesFrom);

	public boolean onBillPrinted(int flag, String groupNo, String content);
}
