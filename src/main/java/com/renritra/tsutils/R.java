package com.renritra.tsutils;

public final class R {
	public static final class drawable {
		public static final int ic_launcher = 0x7f020005;
	}
	public static final class raw {
		public static final int antimony = 0x7f060000;
		public static final int card_error = 0x7f060001;
		public static final int card_ok = 0x7f060002;
		public static final int deer = 0x7f060003;
		public static final int pollux = 0x7f060004;
	}
	public static final class string {
		public static final int amount = 0x7f070005;
		public static final int amount2 = 0x7f070006;
		public static final int amount_value = 0x7f070008;
		public static final int app_name = 0x7f070000;
		public static final int backgroundColor = 0x7f070009;
		public static final int billpath = 0x7f070001;
		public static final int brushCardRecord = 0x7f07001c;
		public static final int cardno = 0x7f07001d;
		public static final int cardno2 = 0x7f07001e;
		public static final int cypath = 0x7f070003;
		public static final int dataAndTimeSet = 0x7f070014;
		public static final int dataSet = 0x7f070015;
		public static final int lid = 0x7f07001f;
		public static final int lidSet = 0x7f070013;
		public static final int path = 0x7f070002;
		public static final int save = 0x7f070018;
		public static final int set = 0x7f070019;
		public static final int settleAccountsNotice = 0x7f07001b;
		public static final int settleAccountsNoticeList = 0x7f07001a;
		public static final int shopid = 0x7f070017;
		public static final int shopidSet = 0x7f070012;
		public static final int tablenoTxt = 0x7f070004;
		public static final int time2 = 0x7f070007;
		public static final int timeSet = 0x7f070016;
		public static final int url = 0x7f070020;
		public static final int urlSet = 0x7f070011;
		public static final int wifi_hotspotSet = 0x7f07000c;
		public static final int wifi_loading = 0x7f07000d;
		public static final int wifi_on_off = 0x7f07000b;
		public static final int wifi_set = 0x7f07000a;
		public static final int wifi_showpassword = 0x7f070010;
		public static final int wifi_signalStrength = 0x7f07000e;
		public static final int wifilist_psk = 0x7f07000f;
	}
}
