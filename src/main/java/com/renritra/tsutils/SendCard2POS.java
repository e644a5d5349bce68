/*
 * Turns a card number into a comma-separated sequence of "--" key tokens, with an optional head
 * token first and an Enter token last.
 */
package com.renritra.tsutils;

public class SendCard2POS {
	String HID_HEAD;

	public SendCard2POS() {
		HID_HEAD = "--";
	}

	public static String sendtoPOS(String head, String cardno) {
		try {

			String str = "";
			if (head != null && !head.equals("")) {
				str = "--" + head + ",";

			}
			// Lowercase letters become their uppercase token, and any other character is wrapped
			// in CapsLock tokens. Example: head "H" and card "a1" give
			// "--H,--A,--CapsLock,--1,--CapsLock,--Enter,"; a null card number gives an empty
			// string.
			for (int i = 0; i < cardno.length(); i++) {

				if (Character.isLowerCase(cardno.charAt(i))) {
					str = str + "--"
							+ Character.toUpperCase(cardno.charAt(i)) + ",";
				} else

				{
					str = str + "--CapsLock,--" + cardno.charAt(i)
							+ ",--CapsLock,";
				}
			}

			str = str + "--Enter,";
			
			return str;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}
	
}
