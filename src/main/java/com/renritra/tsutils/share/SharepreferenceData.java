/*
 * Keeps an Android app's settings in one private SharedPreferences file named "enter" and gives
 * each setting its own typed getter and setter keyed by a fixed string. Callers get the shared
 * object from getInstance; the Context passed on the first call opens the file, and every later
 * call returns that same object and file. Each getter and setter first checks mSharedPreferences.
 * When it is null, getters return a fixed fallback and setters do nothing. Each setter writes one
 * key and commits before returning, and getters return the stored value, or the default given to
 * SharedPreferences when the key was never written.
 */
package com.renritra.tsutils.share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * 
 * Sharepreference基类
 * 
 * 
 */
public class SharepreferenceData {
	
	/**
	 * The one shared instance. getInstance creates it on its first call and never replaces or
	 * clears it afterwards, so it lasts as long as the class stays loaded.
	 */
	private static SharepreferenceData mInstance;
	/**
	 * The Context from creation time. Only the private constructor reads it, to open the
	 * preferences file; no accessor reads it again.
	 */
	private Context mContext;
	/**
	 * Backing store for every accessor. It is null when the object was built with a null Context
	 * or through the public no-argument constructor; then every read returns its fallback and
	 * every write is skipped.
	 */
	private SharedPreferences mSharedPreferences;

	/**
	 * Builds an object whose preferences stay null, so its getters return fallbacks and its
	 * setters store nothing. It does not set or replace the shared instance that getInstance
	 * returns.
	 */
	public SharepreferenceData() {
	}

	/**
	 * Opens the "enter" file with MODE_PRIVATE, so only the calling app's user ID can access it. A
	 * null context leaves mSharedPreferences null instead of throwing, which is why every accessor
	 * checks it.
	 */
	private SharepreferenceData(Context context) {
		this.mContext = context;
		if (mContext != null) {
			mSharedPreferences = mContext.getSharedPreferences("enter",
					Context.MODE_PRIVATE);
		}
	}

	/**
	 * Returns the lazily created singleton. Only the first call's Context is used, and contexts
	 * passed later are ignored. If the first caller passed null, every later caller also gets an
	 * object with no preferences, whatever context it passes.
	 */
	public static SharepreferenceData getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SharepreferenceData(context);
		}
		return mInstance;
	}

	/**
	 * Reads the "createMain" flag that setCreateMain writes. The result is false both when the
	 * flag was never saved and when no preferences are open.
	 */
	public boolean getCreateMain() {

		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"createMain", false) : false;
	}

	/**
	 * Stores the version as its decimal text under "databaseversion", so 7 is saved as "7".
	 * Because the entry is a String, reading it with getInt would throw ClassCastException;
	 * getDatabaseVersionFromShared reads it as text and converts it.
	 */
	public void saveDatabaseVersionToShared(int version) {

		if (mSharedPreferences != null) {
			// Opens a fresh Editor. Its pending change is not visible through this
			// SharedPreferences until the commit below runs.
			SharedPreferences.Editor edit = mSharedPreferences.edit();

			edit.putString("databaseversion", String.valueOf(version));

			// commit() writes to disk synchronously on the calling thread and returns a success
			// flag. The flag is dropped here, as in every setter of the class.
			edit.commit();
		}

	}

	/**
	 * Turns the saved text back into an int through parseInt. "7" gives 7, while a never-saved key
	 * ("") and missing preferences (null) both give 0, so a caller cannot tell a saved 0 from no
	 * saved version.
	 */
	public int getDatabaseVersionFromShared() {

		String version = mSharedPreferences != null ? mSharedPreferences
				.getString("databaseversion", "") : null;
		return parseInt(version);
	}
	
	/**
	 * Parses decimal text into an int and returns 0 on any failure instead of throwing. For
	 * example, "42" gives 42 and "-3" gives -3, while null, "", "abc", "1.5", " 42" and
	 * "2147483648" (above Integer.MAX_VALUE) all give 0.
	 */
	public static int parseInt(String text) {
		int index = 0;
		try {
			index = Integer.parseInt(text);
		} catch (Exception e) {
			// Reached for the NumberFormatException that Integer.parseInt throws on bad text or
			// null. The catch names Exception, so any other exception also ends here with 0.
			index = 0;
		}
		return index;
	}

	/**
	 * Writes the "createMain" key that getCreateMain reads. The chained
	 * edit().putBoolean().commit() does the same one-key synchronous write that
	 * saveDatabaseVersionToShared spells out step by step.
	 */
	public void setCreateMain(boolean enable) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("createMain", enable).commit();
		}
	}

	/**
	 * Returns the int under "wifiStat", or 0 when it is absent. setWifiStat saves it with putInt,
	 * so reading this key with any non-int getter would throw ClassCastException.
	 */
	public int getWifiStat() {
		return mSharedPreferences != null ? mSharedPreferences.getInt(
				"wifiStat", 0) : 0;
	}

	/**
	 * Each call commits on its own, so setting several values in a row causes one disk write per
	 * setter.
	 */
	public void setWifiStat(int stat) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putInt("wifiStat", stat).commit();
		}
	}
	
	/**
	 * A flag under "wifiLEDStat". An unsaved flag and missing preferences both read as false, so
	 * false alone does not show which case applies.
	 */
	public boolean getWifiLEDStat() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"wifiLEDStat", false) : false;
	}

	public void setWifiLEDStat(boolean stat) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("wifiLEDStat", stat).commit();
		}
	}

	/**
	 * The key "ServiceStat" starts with a capital letter. Keys are case-sensitive, so
	 * "servicestat" would be a different entry that is never written.
	 */
	public boolean getServiceStat() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"ServiceStat", false) : false;
	}

	public void setServiceStat(boolean Stat) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("ServiceStat", Stat).commit();
		}
	}

	/**
	 * A flag under the short key "Pos", which setPosStat writes. It is separate from the
	 * "serialPos" key used by getSerialPosStat.
	 */
	public boolean getPosStat() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"Pos", false) : false;
	}

	public void setPosStat(boolean Stat) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("Pos", Stat).commit();
		}
	}

	/**
	 * Reads "HardSerialState", which stays false until setHardSerialState saves true.
	 */
	public boolean getHardSerialState() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"HardSerialState", false) : false;
	}

	public void setHardSerialState(boolean Stat) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("HardSerialState", Stat)
					.commit();
		}
	}

	/**
	 * A flag under "serialPos", independent of the "Pos" entry above.
	 */
	public boolean getSerialPosStat() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"serialPos", false) : false;
	}

	public void setSerialPosStat(boolean Stat) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("serialPos", Stat).commit();
		}
	}

	/**
	 * Reads key "cardid" (not "favcardid"). It returns "" when unset, so callers can test
	 * isEmpty() instead of checking for null.
	 */
	public String getFavCardId() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"cardid", "") : "";
	}

	/**
	 * putString accepts null, and SharedPreferences treats a null string as removing the key. A
	 * later getFavCardId then returns "" again; the same holds for every String setter here.
	 */
	public void setFavCardId(String cardid) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("cardid", cardid).commit();
		}
	}

	/**
	 * Reads "favcardno", an entry separate from the "cardid" value above.
	 */
	public String getFavCardNo() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"favcardno", "") : "";
	}

	public void setFavCardNo(String favcardno) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("favcardno", favcardno)
					.commit();
		}
	}

	/**
	 * A flag under "print". getUnprintsMealStat uses the separate key "printMeal".
	 */
	public boolean getUnprintsBillStat() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"print", false) : false;
	}

	public void setUnprintsBillStat(boolean print) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("print", print).commit();
		}
	}

	/**
	 * Reads "printMeal", which changes only through setUnprintsMealStat.
	 */
	public boolean getUnprintsMealStat() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"printMeal", false) : false;
	}

	public void setUnprintsMealStat(boolean printMeal) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("printMeal", printMeal)
					.commit();
		}
	}

	/**
	 * A flag under "billnot", false when unset or when no preferences are open.
	 */
	public boolean getBillNotStat() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"billnot", false) : false;
	}

	public void setBillNotStat(boolean billnot) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("billnot", billnot).commit();
		}
	}

	/**
	 * The text under "billupload", returned exactly as saved, or "" when unset.
	 */
	public String getbillupload() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"billupload", "") : "";
	}

	public void setbillupload(String billupload) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("billupload", billupload)
					.commit();
		}
	}

	/**
	 * Returns the "websocketurl" text exactly as saved. This class does not check or reformat it,
	 * and "" means nothing was stored.
	 */
	public String getwebsocketURL() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"websocketurl", "") : "";
	}

	/**
	 * Saves the URL text as given; a null argument removes the entry.
	 */
	public void setwebsocketURL(String websocketurl) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("websocketurl", websocketurl).commit();
		}
	}

	/**
	 * Text stored under "macAddress". This class does not compute or normalize it.
	 * getMacAddressMD5 and getMacAddressNOSymbol read keys of their own and do not derive anything
	 * from this value.
	 */
	public String getMacAddress() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"macAddress", "") : "";
	}

	public void setMacAddress(String macAddress) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("macAddress", macAddress)
					.commit();
		}
	}
	
	/**
	 * Reads "macAddressMD5", written only through setMacAddressMD5.
	 */
	public String getMacAddressMD5() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"macAddressMD5", "") : "";
	}

    public void setMacAddressMD5(String macAddressMD5) {
        if (mSharedPreferences != null) {
            mSharedPreferences.edit().putString("macAddressMD5", macAddressMD5).commit();
        }
    }
    
    /**
     * Reads "macAddressNoSymbol". The method name's capitalisation differs from the key, but the
     * key string shown here is what is stored.
     */
    public String getMacAddressNOSymbol() {
        return mSharedPreferences != null ? mSharedPreferences.getString(
                "macAddressNoSymbol", "") : "";
    }

    public void setMacAddressNOSymbol(String macAddressNoSymbol) {
        if (mSharedPreferences != null) {
            mSharedPreferences.edit().putString("macAddressNoSymbol", macAddressNoSymbol).commit();
        }
    }

	/**
	 * Returns the saved "monitortime" text. It returns "300" when nothing was saved and also when
	 * no preferences are open. Callers that need a number must parse it; with parseInt, "300"
	 * gives 300 and bad text gives 0.
	 */
	public String getMonitorTime() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"monitortime", "300") : "300";
	}

	/**
	 * Stores the text without checking it, so a non-numeric value is returned unchanged by
	 * getMonitorTime.
	 */
	public void setMonitorTime(String monitortime) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("monitortime", monitortime)
					.commit();
		}
	}
 
	/**
	 * Same pattern as getMonitorTime but for key "checkupdatetime", with the default "3600" in
	 * both no-value cases.
	 */
	public String getUpdateTime() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"checkupdatetime", "3600") : "3600";
	}

	public void setUpdateTime(String updatetime) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("checkupdatetime", updatetime).commit();
		}
	}

	/**
	 * Key "upmarketingtime" has the same "3600" default as getUpdateTime but is a separate entry,
	 * so changing one does not change the other.
	 */
	public String getUpMarketingTime() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"upmarketingtime", "3600") : "3600";
	}

	public void setUpMarketingTime(String upmarketingtime) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("upmarketingtime", upmarketingtime).commit();
		}
	}
	
	/**
	 * Text under "shopid", or "" when unset.
	 */
	public String getShopId() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"shopid", "") : "";
	}

	public void setShopId(String shopid) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("shopid", shopid).commit();
		}
	}
	
	/**
	 * The writer comes before its reader here; both use "shopname".
	 */
	public void setShopName(String shopname) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("shopname", shopname).commit();
		}
	}

	public String getShopName() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"shopname", "") : "";
	}
	
	/**
	 * "shopentityname" is separate from "shopname" and from the "shopentityid" key further down.
	 */
	public void setShopEntityName(String shopentityname) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("shopentityname", shopentityname).commit();
		}
	}

	public String getShopEntityName() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"shopentityname", "") : "";
	}

	/**
	 * Stores the text under "invoicetype". It is unrelated to the boolean "invoice" flags below.
	 */
	public void setInvoiceType(String invoicetype) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("invoicetype", invoicetype).commit();
		}
	}

	public String getInvoiceType() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"invoicetype", "") : "";
	}
	
	/**
	 * Text under "linkpc", read back by getLinkpc.
	 */
	public void setLinkpc(String linkpc) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("linkpc", linkpc).commit();
		}
	}
	
	public String getLinkpc() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"linkpc", "") : "";
	}
	
	/**
	 * The "taxfilename" and "taxfilepath" keys are saved independently, so setting one leaves the
	 * other unchanged.
	 */
	public void setTaxFileName(String taxfilename) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("taxfilename", taxfilename).commit();
		}
	}
	
	public String getTaxFileName() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"taxfilename", "") : "";
	}
	
	public void setTaxFilePath(String path) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("taxfilepath", path).commit();
		}
	}
	
	public String getTaxFilePath() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"taxfilepath", "") : "";
	}

	/**
	 * The int under "mealnum", or 0 by default. Its writer is MealNum, which has no "set" prefix.
	 */
	public int getMealNum() {
		return mSharedPreferences != null ? mSharedPreferences.getInt(
				"mealnum", 0) : 0;
	}

	/**
	 * Stores the count with putInt, which matches the getInt read in getMealNum.
	 */
	public void MealNum(int mealnum) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putInt("mealnum", mealnum).commit();
		}
	}

	/**
	 * Returns a boxed Long. 00L is an octal literal equal to 0, so an unsaved value reads as 0.
	 * Both branches supply a long that is autoboxed, so the result is never null.
	 */
	public Long getMealLong() {
		return mSharedPreferences != null ? mSharedPreferences.getLong(
				"meallong", 00L) : 00L;
	}

	/**
	 * Writer for "meallong", named without a "set" prefix.
	 */
	public void MealLong(long meallong) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putLong("meallong", meallong).commit();
		}
	}

	/**
	 * "billnum" holds text and "billlong" holds a long. They are separate keys of different types.
	 */
	public String getBillNum() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"billnum", "") : "";
	}

	public void setBillNum(String billnum) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("billnum", billnum).commit();
		}
	}

	/**
	 * Returns a primitive long, unlike getMealLong. 00L is 0.
	 */
	public long getBillLong() {
		return mSharedPreferences != null ? mSharedPreferences.getLong(
				"billlong", 00L) : 00L;
	}

	/**
	 * Writer for "billlong", named without a "set" prefix. It must stay putLong, to match
	 * getBillLong.
	 */
	public void BillLong(long billlong) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putLong("billlong", billlong).commit();
		}
	}

	/**
	 * "prfname" and "mainprfname" are independent entries.
	 */
	public String getPrfName() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"prfname", "") : "";
	}

	public void setPrfName(String prfname) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("prfname", prfname).commit();
		}
	}
	
	public String getMainPrfName() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"mainprfname", "") : "";
	}

	public void setMainPrfName(String prfname) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("mainprfname", prfname).commit();
		}
	}
	
	/**
	 * Text under "serviceurl", returned exactly as saved.
	 */
	public String getServiceURL() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"serviceurl", "") : "";
	}
	
	public void setServiceURL(String serviceurl) {
		
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("serviceurl", serviceurl)
					.commit();
		}
		
	}
	
	/**
	 * An int under "serviceport", or 0 when unset. The entry must be written through
	 * setServicePort; storing it as text would make this getInt throw ClassCastException.
	 */
	public int getServicePort() {
		return mSharedPreferences != null ? mSharedPreferences.getInt(
				"serviceport", 0) : 0;
	}
	
	public void setServicePort(int serviceport) {
		
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putInt("serviceport", serviceport)
					.commit();
		}
		
	}
	
	/**
	 * Reads "shopentityid", which is separate from "shopentityname".
	 */
	public String getShopentityid() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"shopentityid", "") : "";
	}

	public void setShopentityid(String shopentityid) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("shopentityid", shopentityid).commit();
		}
	}
	
	/**
	 * Reads "devicetype", the same key that getSystemtype reads and setSystemtype writes. Both
	 * getter pairs therefore always return one shared value.
	 */
	public String getDevicetype() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"devicetype", "") : "";
	}

	public void setDevicetype(String devicetype) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("devicetype", devicetype).commit();
		}
	}
	

	/**
	 * Uses the "devicetype" entry rather than a key of its own. A setSystemtype call overwrites
	 * what setDevicetype saved, and the reverse.
	 */
	public String getSystemtype() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"devicetype", "") : "";
	}

	public void setSystemtype(String devicetype) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("devicetype", devicetype).commit();
		}
	}
	
	/**
	 * Text under "billparse", or "" when unset.
	 */
	public String getBillparse() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"billparse", "") : "";
	}

	public void setBillparse(String billparse) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("billparse", billparse).commit();
		}
	}

	/**
	 * Text under "stservice"; its writer is setStservice.
	 */
	public String getStservice() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"stservice", "") : "";
	}

	public void setStservice(String stservice) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("stservice", stservice).commit();
		}
	}
	
	/**
	 * The "usbstate" flag, false until it is saved as true.
	 */
	public boolean getUSBState() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"usbstate", false) : false;
	}

	public void setUSBState(boolean usbstate) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("usbstate", usbstate).commit();
		}
	}
	
	/**
	 * Calls getLong with the int literal 0, which widens to 0L. The entry must be stored with
	 * putLong, as setMONITORINGINTERVALTIME does, or getLong throws ClassCastException.
	 */
	public long getMONITORINGINTERVALTIME() {
		return mSharedPreferences != null ? mSharedPreferences.getLong(
				"monitoringintervaltime", 0) : 0L;
	}

	public void setMONITORINGINTERVALTIME(long monitoringintervaltime) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putLong("monitoringintervaltime", monitoringintervaltime).commit();
		}
	}

	
	/**
	 * Declared to return long but reads the key with getInt, so the stored int is widened; a saved
	 * 3 comes back as 3L. The entry must stay an int, matching setINDUSTRYTYPE.
	 */
	public long getINDUSTRYTYPE() {
		return mSharedPreferences != null ? mSharedPreferences.getInt(
				"industrytype", 0) : 0L;
	}

	public void setINDUSTRYTYPE(int industrytype) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putInt("industrytype", industrytype).commit();
		}
	}
	
	/**
	 * A flag under "youhui", false when unset.
	 */
	public boolean getYOUHUIState() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"youhui", false) : false;
	}

	public void setYOUHUIState(boolean youhuistate) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("youhui", youhuistate).commit();
		}
	}
	
	/**
	 * A flag under "tihuo", set only through setTIHUOState.
	 */
	public boolean getTIHUOState() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"tihuo", false) : false;
	}

	public void setTIHUOState(boolean tihuostate) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("tihuo", tihuostate).commit();
		}
	}
	
	/**
	 * "versionapk", "versionapkup", "versionbill" and "versionbillup" are four independent text
	 * entries. Each setter copies its argument verbatim.
	 */
	public String getVersionAPK() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"versionapk", "") : "";
	}

	public void setVersionAPK(String stservice) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("versionapk", stservice).commit();
		}
	}

	/**
	 * Reads "versionapkup", which is separate from "versionapk" and from the "SVersionAPK" key
	 * further down.
	 */
	public String getVersionAPKUp() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"versionapkup", "") : "";
	}

	public void setVersionAPKUp(String stservice) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("versionapkup", stservice).commit();
		}
	}

	/**
	 * Reads "versionbillup"; "" means it was never set.
	 */
	public String getVersionBillUp() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"versionbillup", "") : "";
	}

	public void setVersionBillUp(String stservice) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("versionbillup", stservice).commit();
		}
	}

	
	/**
	 * Reads "versionbill", paired with setVersionBill.
	 */
	public String getVersionBill() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"versionbill", "") : "";
	}

	public void setVersionBill(String stservice) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("versionbill", stservice).commit();
		}
	}
	
	/**
	 * A flag under "threadstate". Its setter's parameter name does not change the key it writes.
	 */
	public boolean getThreadState() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"threadstate", false) : false;
	}

	public void setThreadState(boolean serviceport) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("threadstate", serviceport).commit();
		}
	}
	
	/**
	 * Text under "uploadlog".
	 */
	public String getUpLoadLog() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"uploadlog", "") : "";
	}

	public void setUpLoadLog(String uploadlog) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("uploadlog", uploadlog).commit();
		}
	}
	
	/**
	 * Text under "upapkname", or "" when unset.
	 */
	public String getUpAPKName() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"upapkname", "") : "";
	}

	public void setUpAPKName(String upapkname) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("upapkname", upapkname).commit();
		}
	}


	/**
	 * Returns a fixed non-empty default for an unsaved password only when preferences are open;
	 * with no preferences it returns "". The two no-value cases therefore give different results.
	 */
	public String getPassword() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"password", "111111") : "";
	}

	/**
	 * Stores the argument verbatim under "password". Passing null removes the entry, so
	 * getPassword falls back to its default again.
	 */
	public void setPassword(String password) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("password", password).commit();
		}
	}
	
	/**
	 * A flag under "identity", false by default.
	 */
	public boolean getIdentity() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"identity", false) : false;
	}

	public void setIdentity(boolean Identity) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("identity", Identity).commit();
		}
	}
	
	/**
	 * "discount", "checkout" and "delivery" are three separate flags. Each defaults to false.
	 */
	public boolean getDiscount() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"discount", false) : false;
	}
	
	public void setDiscount(boolean Discount) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("discount", Discount).commit();
		}
	}
	
	public boolean getCheckout() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"checkout", false) : false;
	}

	public void setCheckout(boolean Checkout) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("checkout", Checkout).commit();
		}
	}
	
	public boolean getDelivery() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"delivery", false) : false;
	}
	
	public void setDelivery(boolean Delivery) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("delivery", Delivery).commit();
		}
	}
	
	/**
	 * "invoice", "invoice_soft" and "invoice_hard" are three independent keys, so setting one does
	 * not change the others.
	 */
	public boolean getInvoice() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"invoice", false) : false;
	}
	
	public void setInvoice(boolean Invoice) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("invoice", Invoice).commit();
		}
	}
	
	/**
	 * Writes "invoice_soft", read by getInvoiceSoft.
	 */
	public void setInvoiceSoft(boolean Invoice) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("invoice_soft", Invoice).commit();
		}
	}
	
	public boolean getInvoiceSoft() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"invoice_soft", false) : false;
	}
	
	/**
	 * Writes "invoice_hard", read by getInvoiceHard.
	 */
	public void setInvoiceHard(boolean Invoice) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("invoice_hard", Invoice).commit();
		}
	}
	
	public boolean getInvoiceHard() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"invoice_hard", false) : false;
	}

	/**
	 * A flag under "fusionofpayment", false by default.
	 */
	public boolean getFusionofpayment() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"fusionofpayment", false) : false;
	}
	
	public void setFusionofpayment(boolean Fusionofpayment) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("fusionofpayment", Fusionofpayment).commit();
		}
	}
	
	/**
	 * A flag under "thebillsintercepted", set only through setThebillsintercepted.
	 */
	public boolean getThebillsintercepted() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"thebillsintercepted", false) : false;
	}

	public void setThebillsintercepted(boolean Thebillsintercepted) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("thebillsintercepted", Thebillsintercepted).commit();
		}
	}
	
	/**
	 * A flag under "screencapture".
	 */
	public boolean getScreencapture() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"screencapture", false) : false;
	}

	public void setScreencapture(boolean Screencapture) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("screencapture", Screencapture).commit();
		}
	}
	
	/**
	 * Text under "sendtoposcontent", returned verbatim.
	 */
	public String getSendtoposcontent() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"sendtoposcontent", "") : "";
	}
	
	public void setSendtoposcontent(String Sendtoposcontent) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("sendtoposcontent", Sendtoposcontent).commit();
		}
	}
	
	/**
	 * A flag under "init", false until it is set.
	 */
	public boolean getInit() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"init", false) : false;
	}
	
	public void setInit(boolean Init) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("init", Init).commit();
		}
	}
	
	/**
	 * Writes "tuifangshow". The separate "tuifangpc" key below is unaffected.
	 */
	public void setTuiFangShow(boolean istuifangshow) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("tuifangshow", istuifangshow)
					.commit();
		}
	}

	public boolean getTuiFangShow() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"tuifangshow", false) : false;
	}
	
	/**
	 * Writes "tuifangpc"; the parameter name matches the setter above but the key differs.
	 */
	public void setTuiFangPC(boolean istuifangshow) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("tuifangpc", istuifangshow)
					.commit();
		}
	}

	public boolean getTuiFangPC() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"tuifangpc", false) : false;
	}
	
	/**
	 * Writes "cateringshow", separate from "cateringpc".
	 */
	public void setCateringShow(boolean istuifangshow) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("cateringshow", istuifangshow)
					.commit();
		}
	}

	public boolean getCateringShow() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"cateringshow", false) : false;
	}
	
	/**
	 * Writes "cateringpc", read by getCateringPC.
	 */
	public void setCateringPC(boolean isCateringshow) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("cateringpc", isCateringshow)
					.commit();
		}
	}

	public boolean getCateringPC() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"cateringpc", false) : false;
	}
	
	/**
	 * The key is the literal "setFastGetBill", the same text as the method name. getFastGetBill
	 * reads that exact key.
	 */
	public void setFastGetBill(boolean setFastGetBill) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("setFastGetBill", setFastGetBill)
					.commit();
		}
	}

	public boolean getFastGetBill() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"setFastGetBill", false) : false;
	}
	
	/**
	 * "isinvoiceusb" and "isinvoice232" are independent flags, so both can be true at once.
	 */
	public void setInvoiceSoftUSB(boolean isinvoiceusb) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isinvoiceusb", isinvoiceusb)
					.commit();
		}
	}

	public boolean getInvoiceSoftUSB() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isinvoiceusb", false) : false;
	}
	
	/**
	 * Writes "isinvoice232", read by getInvoiceSoftRs232.
	 */
	public void setInvoiceSoftRs232(boolean isinvoice232) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isinvoice232", isinvoice232)
					.commit();
		}
	}

	public boolean getInvoiceSoftRs232() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isinvoice232", false) : false;
	}
	
	/**
	 * Saves the text under "marketurl". It is separate from the long "marketurltimeout" entry.
	 */
	public void setMarketUrl(String marketurl) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("marketurl", marketurl)
					.commit();
		}
	}

	public String getMarketUrl() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"marketurl", "") : "";
	}
 
	/**
	 * "isNativePrint" and "isServerPrint" are separate flags. Nothing here makes them exclusive.
	 */
	public boolean getNativePrint() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isNativePrint", false) : false;
	}
	
	public void setNativePrint(boolean isNativePrint) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isNativePrint", isNativePrint).commit();
		}
	}
	
	public boolean getServerPrint() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isServerPrint", false) : false;
	}
	
	public void setServerPrint(boolean isServerPrint) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isServerPrint", isServerPrint).commit();
		}
	}
	
	/**
	 * A long under "maxtime", or 0 when unset; setMaxBillTime writes it with putLong.
	 */
	public long getMaxBillTime() {
		return mSharedPreferences != null ? mSharedPreferences.getLong(
				"maxtime", 0L) : 0L;
	}

	public void setMaxBillTime(long maxtime) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putLong("maxtime", maxtime)
					.commit();
		}
	}
	
	/**
	 * Unlike most flags here, an unsaved "ConfrimTimeState" reads as true; only missing
	 * preferences give false. The next three flags follow the same true-when-unsaved rule.
	 */
	public boolean getConfrimTimeState() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"ConfrimTimeState", true) : false;
	}

	public void setConfrimTimeState(boolean ischanged) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("ConfrimTimeState", ischanged)
					.commit();
		}
	}

	/**
	 * Reads "ConfrimVoiceState": true when unsaved, false without preferences.
	 */
	public boolean getConfrimVoiceState() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"ConfrimVoiceState", true) : false;
	}

	public void setConfrimVoiceState(boolean ischanged) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("ConfrimVoiceState", ischanged)
					.commit();
		}
	}

	/**
	 * Reads "RequestTimeState", with the same true/false fallback split.
	 */
	public boolean getRequestTimeState() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"RequestTimeState", true) : false;
	}

	public void setRequestTimeState(boolean ischanged) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("RequestTimeState", ischanged)
					.commit();
		}
	}

	/**
	 * Reads "RequestVoiceState", with the same true/false fallback split.
	 */
	public boolean getRequestVoiceState() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"RequestVoiceState", true) : false;
	}

	public void setRequestVoiceState(boolean ischanged) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("RequestVoiceState", ischanged)
					.commit();
		}
	}

	/**
	 * Returns "5" for an unsaved "request_time" but "" when no preferences are open. Passed
	 * through parseInt, these give 5 and 0.
	 */
	public String getRequestTime() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"request_time", "5") : "";
	}

	public void setRequestTime(String time) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("request_time", time).commit();
		}
	}

	/**
	 * Returns "15" for an unsaved "Confrim_time" but "" without preferences. parseInt turns these
	 * into 15 and 0.
	 */
	public String getConfrimTime() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"Confrim_time", "15") : "";
	}

	public void setConfrimTime(String time) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("Confrim_time", time).commit();
		}
	}
	
	/**
	 * Stores the argument under "apkmd5"; the parameter name does not affect the key.
	 */
	public void setAPKmd5(String time) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("apkmd5", time).commit();
		}
	}

	public String getAPKmd5() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"apkmd5", "") : "";
	}
	
	/**
	 * Stores the text under "apkdownloadurl", read by getAPKDownloadUrl.
	 */
	public void setAPKDownloadUrl(String time) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("apkdownloadurl", time).commit();
		}
	}

	public String getAPKDownloadUrl() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"apkdownloadurl", "") : "";
	}
	
	/**
	 * Saved with putInt, so getYinLianBound's getInt reads it without a type error.
	 */
	public void setYinLianBound(int bound) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putInt("yinlianbound", bound).commit();
		}
	}

	/**
	 * Returns 9600 both when the key is unset and when no preferences are open.
	 */
	public int getYinLianBound() {
		return mSharedPreferences != null ? mSharedPreferences.getInt(
				"yinlianbound", 9600) : 9600;
	}
	
	public void setYinLianTimeout(int timeout) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putInt("yinliantimeout", timeout).commit();
		}
	}

	/**
	 * Returns 1000 both when the key is unset and when preferences are missing.
	 */
	public int getYinLianTimeout() {
		return mSharedPreferences != null ? mSharedPreferences.getInt(
				"yinliantimeout", 1000) : 1000;
	}
	
	/**
	 * Saves the text under "billcapturefunctype".
	 */
	public void setBillCaptureFuncType(String functype) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("billcapturefunctype", functype).commit();
		}
	}

	public String getBillCaptureFuncType() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"billcapturefunctype", "") : "";
	}
	
	/**
	 * Saves the text under "templates", returned verbatim by getTemplates.
	 */
	public void setTemplates(String templates)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("templates", templates).commit();
		}
	}
	
	public String getTemplates()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"templates", "") : "";
	}
	
	/**
	 * Saves the text under "WillBillCaptureBigVer"; the key keeps its mixed case.
	 */
	public void setWillBillCaptureBigVer(String bigver)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("WillBillCaptureBigVer", bigver).commit();
		}
	}
	
	public String getWillBillCaptureBigVer()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"WillBillCaptureBigVer", "") : "";
	}
	
	/**
	 * A boolean under "sendgtsa12flag".
	 */
	public void setSendGTSA12Flag(boolean flag)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putBoolean("sendgtsa12flag", flag).commit();
		}
	}
	
	public boolean getSendGTSA12Flag()
	{
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"sendgtsa12flag", false) : false;
	}
	
	/**
	 * The "ocrinitflag" entry is a String, not a boolean. Reading it with getBoolean would throw
	 * ClassCastException.
	 */
	public void setOCRInitFlag(String flag)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("ocrinitflag", flag).commit();
		}
	}
	
	public String getOCRInitFlag()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"ocrinitflag", "") : "";
	}
	
	/**
	 * "ocrresetprfflag" is also stored as text.
	 */
	public void setOCRReSetPrfFlag(String flag)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("ocrresetprfflag", flag).commit();
		}
	}
	
	public String getOCRReSetPrfFlag()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"ocrresetprfflag", "") : "";
	}
	
	/**
	 * Text under "boardplatform".
	 */
	public void setBoardPlatform(String flag)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("boardplatform", flag).commit();
		}
	}
	
	public String getBoardPlatform()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"boardplatform", "") : "";
	}
	
	/**
	 * Text under "productmodel".
	 */
	public void setProductModel(String flag)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("productmodel", flag).commit();
		}
	}
	
	public String getProductModel()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"productmodel", "") : "";
	}
	
	/**
	 * Text under "buildfingerprint", saved as given.
	 */
	public void setBuildFingerprint(String flag)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("buildfingerprint", flag).commit();
		}
	}
	
	public String getBuildFingerprint()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"buildfingerprint", "") : "";
	}
	
	/**
	 * Text under "serialcommunication".
	 */
	public void setSerialCommunication(String commobj)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("serialcommunication", commobj).commit();
		}
	}
	
	public String getSerialCommunication()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"serialcommunication", "") : "";
	}
	
	/**
	 * Text under "invoicedirection".
	 */
	public void setInvoiceDirection(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("invoicedirection", str).commit();
		}
	}
	
	public String getInvoiceDirection()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"invoicedirection", "") : "";
	}
	
	/**
	 * "capturestart" and "captureend" are separate from the numbered "CapturestartOne" to
	 * "CaptureEndFive" keys further down.
	 */
	public void setCaptureStart(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("capturestart", str).commit();
		}
	}
	
	public String getCaptureStart()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"capturestart", "") : "";
	}
	
	/**
	 * Writes "captureend".
	 */
	public void setCaptureEnd(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("captureend", str).commit();
		}
	}
	
	public String getCaptureEnd()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"captureend", "") : "";
	}
	
	/**
	 * Text under "twoCodeDomain".
	 */
	public void setTwoCodeDomain(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("twoCodeDomain", str).commit();
		}
	}
	
	public String getTwoCodeDomain()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"twoCodeDomain", "") : "";
	}
	
	/**
	 * Text under "billhint".
	 */
	public void setBillhint(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("billhint", str).commit();
		}
	}
	
	public String getBillhint()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"billhint", "") : "";
	}
	
	/**
	 * The key is "Md5" with a capital M, which is distinct from "apkmd5" and "macAddressMD5".
	 */
	public void setMd55(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("Md5", str).commit();
		}
	}
	
	public String getMd55()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"Md5", "") : "";
	}
	
	/**
	 * Text under "SplitPrf".
	 */
	public void setSplitPrf(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("SplitPrf", str).commit();
		}
	}
	
	public String getSplitPrf()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"SplitPrf", "") : "";
	}
	
	/**
	 * "SVersionAPK" is a different entry from "versionapk" and "versionapkup".
	 */
	public void setServiceVersionAPK(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("SVersionAPK", str).commit();
		}
	}
	
	public String getServiceVersionAPK()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"SVersionAPK", "") : "";
	}
	
	/**
	 * "billfileName" and "filename" are distinct keys.
	 */
	public String getBillfileName() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"billfileName", "") : "";
	}

	public void setBillfileName(String billfileName) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("billfileName", billfileName)
					.commit();
		}
	}
	
	/**
	 * A long under "marketurltimeout", unrelated to the text key "market_timeouts".
	 */
	public long getMarketurltimeout() {
		return mSharedPreferences != null ? mSharedPreferences.getLong(
				"marketurltimeout", 0L) : 0L;
	}
	
	public void setMarketurltimeout(long marketurltimeout) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putLong("marketurltimeout", marketurltimeout).commit();
		}
	}
	
	/**
	 * Text under "filetype".
	 */
	public String getFiletype() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"filetype", "") : "";
	}
	
	public void setFiletype(String filetype) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("filetype", filetype).commit();
		}
	}
	
	/**
	 * Reads "categorytype". Its setter, setCategorytype, appears after the filename pair.
	 */
	public String getCategorytype() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"categorytype", "") : "";
	}
	
	/**
	 * Writes "filename", read by getFileName.
	 */
	public void setFileName(String filename) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("filename", filename).commit();
		}
	}
	
	public String getFileName() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"filename", "") : "";
	}
	
	/**
	 * Writes "categorytype"; the parameter is named filetype, but the key is "categorytype".
	 */
	public void setCategorytype(String filetype) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("categorytype", filetype).commit();
		}
	}
	
	/**
	 * Saves the text under "bmpsize".
	 */
	public void setBmpSize(String bmpsize)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("bmpsize", bmpsize).commit();
		}
	}
	
	/**
	 * Returns "264" both when the key is unset and when preferences are missing.
	 */
	public String getBmpSize()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"bmpsize", "264") : "264";
	}
	
	/**
	 * Text under "project_name".
	 */
	public void setProject_name(String project_name)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("project_name", project_name).commit();
		}
	}
	
	public String getProject_name()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"project_name", "") : "";
	}
	
	/**
	 * Text under "ProcessName".
	 */
	public void setProcessName(String ProcessName)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("ProcessName", ProcessName).commit();
		}
	}
	
	public String getProcessName()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"ProcessName", "") : "";
	}
	
	/**
	 * Text under "FileDescriptor", kept only as a string.
	 */
	public void setFileDescriptor(String FileDescriptor)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("FileDescriptor", FileDescriptor).commit();
		}
	}
	
	public String getFileDescriptor()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"FileDescriptor", "") : "";
	}

	/**
	 * A flag under "isDeleteSplFile", false by default.
	 */
	public boolean getIsDeleteSplFile() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isDeleteSplFile", false) : false;
	}
	

	public void setIsDeleteSplFile(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isDeleteSplFile", state).commit();
		}
	}
	
	/**
	 * A flag under "isEnableUpdate".
	 */
	public boolean getIsEnableUpdate() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isEnableUpdate", false) : false;
	}
	
	public void setIsEnableUpdate(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isEnableUpdate", state).commit();
		}
	}

	/**
	 * A flag under "isPosPrintAllRows".
	 */
	public boolean getIsPosPrintAllRows() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isPosPrintAllRows", false) : false;
	}
	
	public void setIsPosPrintAllRows(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isPosPrintAllRows", state).commit();
		}
	}

	/**
	 * A flag under "isEnableTrayIconShow".
	 */
	public boolean getIsEnableTrayIconShow() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isEnableTrayIconShow", false) : false;
	}
	
	public void setIsEnableTrayIconShow(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isEnableTrayIconShow", state).commit();
		}
	}
	
	/**
	 * A flag under "isUpLoadSuccessParseZip".
	 */
	public boolean getIsUpLoadSuccessParseZip() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isUpLoadSuccessParseZip", false) : false;
	}
	
	public void setIsUpLoadSuccessParseZip(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isUpLoadSuccessParseZip", state).commit();
		}
	}
	
	/**
	 * "isResultInZip", "isTxtInZip" and "isSpcInZip" are separate flags. Each defaults to false.
	 */
	public boolean getIsResultInZip() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isResultInZip", false) : false;
	}
	
	public void setIsResultInZip(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isResultInZip", state).commit();
		}
	}
	
	public boolean getIsTxtInZip() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isTxtInZip", false) : false;
	}
	
	public void setIsTxtInZip(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isTxtInZip", state).commit();
		}
	}

	/**
	 * A flag under "ServiceAnalytic".
	 */
	public boolean getServiceAnalytic() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"ServiceAnalytic", false) : false;
	}
	
	public void setServiceAnalytic(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("ServiceAnalytic", state).commit();
		}
	}
	
	/**
	 * A flag under "isZipNameAddConfig".
	 */
	public boolean getIsZipNameAddConfig() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isZipNameAddConfig", false) : false;
	}
	
	public void setIsZipNameAddConfig(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isZipNameAddConfig", state).commit();
		}
	}
	
	/**
	 * A flag under "isDeleteZipFile", independent of "isDeleteSplFile".
	 */
	public boolean getIsDeleteZipFile() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isDeleteZipFile", false) : false;
	}
	
	public void setIsDeleteZipFile(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isDeleteZipFile", state).commit();
		}
	}

	public boolean getIsSpcInZip() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isSpcInZip", false) : false;
	}
	
	public void setIsSpcInZip(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isSpcInZip", state).commit();
		}
	}
	
	/**
	 * Text under "domainName".
	 */
	public void setDomainName(String domainname) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("domainName", domainname).commit();
		}
	}
	
	public String getDomainName() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"domainName", "") : "";
	}
	/**
	 * "portS" holds text, unlike the int "serviceport". The two are independent.
	 */
	public void setPortS(String port) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("portS", port).commit();
		}
	}
	public String getPortS() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"portS", "") : "";
	}
	
	/**
	 * Text under "keyS", saved verbatim.
	 */
	public void setKeyS(String key) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("keyS", key).commit();
		}
	}
	public String getKeyS() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"keyS", "") : "";
	}
	
	/**
	 * "macS" is a separate entry from "macAddress".
	 */
	public void setMacS(String mac) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("macS", mac).commit();
		}
	}
	public String getMacS() {
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"macS", "") : "";
	}
	
	/**
	 * A flag under "isEnableWordIdentifier".
	 */
	public boolean getIsEnableWordIdentifier() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isEnableWordIdentifier", false) : false;
	}
	
	public void setIsEnableWordIdentifier(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isEnableWordIdentifier", state).commit();
		}
	}
	
	/**
	 * A flag under "isEnableTwoDimsionCode"; the key is spelled as shown.
	 */
	public boolean getIsEnableTwoDimsionCode() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isEnableTwoDimsionCode", false) : false;
	}
	
	public void setIsEnableTwoDimsionCode(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isEnableTwoDimsionCode", state).commit();
		}
	}
	
	/**
	 * A flag under "isEnableMarketingRules".
	 */
	public boolean getIsEnableMarketingRules() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isEnableMarketingRules", false) : false;
	}
	
	public void setIsEnableMarketingRules(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isEnableMarketingRules", state).commit();
		}
	}
	
	/**
	 * A flag under "AddPrintFileBeforeFlag".
	 */
	public boolean getAddPrintFileBeforeFlag() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"AddPrintFileBeforeFlag", false) : false;
	}
	
	public void setAddPrintFileBeforeFlag(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("AddPrintFileBeforeFlag", state).commit();
		}
	}
	
	/**
	 * Writes "word_identifiers"; the parameter is named filetype but is stored under this key.
	 */
	public void setWord_identifiers(String filetype) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("word_identifiers", filetype).commit();
		}
	}

	public String getWord_identifiers() {
		return mSharedPreferences != null ? mSharedPreferences.getString("word_identifiers", "") : "";
	}
	/**
	 * Writes "end_additional_characters".
	 */
	public void setEnd_additional_characters(String filetype) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("end_additional_characters", filetype).commit();
		}
	}

	public String getEnd_additional_characters() {
		return mSharedPreferences != null ? mSharedPreferences.getString("end_additional_characters", "") : "";
	}
	
	public void setMarket_timeouts(String filetype) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("market_timeouts", filetype).commit();
		}
	}

	/**
	 * Returns "0" both when the key is unset and when preferences are missing.
	 */
	public String getMarket_timeouts() {
		return mSharedPreferences != null ? mSharedPreferences.getString("market_timeouts", "0") : "0";
	}
	public void setMarket_image_widths(String filetype) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("market_image_widths", filetype).commit();
		}
	}

	/**
	 * Returns "264" in both no-value cases. This is the same default as getBmpSize, but the entry
	 * is separate.
	 */
	public String getMarket_image_widths() {
		return mSharedPreferences != null ? mSharedPreferences.getString("market_image_widths", "264") : "264";
	}
	public void setAdd_data_timeouts(String filetype) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("add_data_timeouts", filetype).commit();
		}
	}

	/**
	 * Text under "add_data_timeouts", or "" when unset.
	 */
	public String getAdd_data_timeouts() {
		return mSharedPreferences != null ? mSharedPreferences.getString("add_data_timeouts", "") : "";
	}
	public void setRate_multiples(String filetype) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("rate_multiples", filetype).commit();
		}
	}

	/**
	 * Text under "rate_multiples", or "" when unset.
	 */
	public String getRate_multiples() {
		return mSharedPreferences != null ? mSharedPreferences.getString("rate_multiples", "") : "";
	}	
	
	/**
	 * Saves the text under "countSize".
	 */
	public void setCountSize(String countSize)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("countSize", countSize).commit();
		}
	}
	
	public String getCountSize()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"countSize", "") : "";
	}
	/**
	 * getISCheckOne reads "ISCHECK2". The One to Five check flags map to ISCHECK2 through
	 * ISCHECK6, one number higher, and no method here uses ISCHECK1.
	 */
	public boolean getISCheckOne() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"ISCHECK2", false) : false;
	}
	public void setISCheckOne(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("ISCHECK2", state).commit();
		}
	}
	
	/**
	 * Writes "SpinnerOneID".
	 */
	public void setSpinnerOneID(String SpinnerOneID)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("SpinnerOneID", SpinnerOneID).commit();
		}
	}
	
	/**
	 * Returns "0" when the key is unset but "" without preferences, so parseInt gives 0 in both
	 * cases.
	 */
	public String getSpinnerOneID()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"SpinnerOneID", "0") : "";
	}
	
	
	/**
	 * "CapturestartOne", "CaptureEndOne" and "AppendlenOne" form the first numbered group. Groups
	 * Two to Five repeat the same keys with their own suffix.
	 */
	public void setCapturestartOne(String CapturestartOne)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("CapturestartOne", CapturestartOne).commit();
		}
	}
	
	public String getCapturestartOne()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"CapturestartOne", "") : "";
	}
	
	/**
	 * Writes "CaptureEndOne".
	 */
	public void setCaptureEndOne(String CaptureEndOne)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("CaptureEndOne", CaptureEndOne).commit();
		}
	}
	
	public String getCaptureEndOne()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"CaptureEndOne", "") : "";
	}
	
	/**
	 * Writes "AppendlenOne" as text.
	 */
	public void setAppendlenOne(String AppendlenOne)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("AppendlenOne", AppendlenOne).commit();
		}
	}
	
	public String getAppendlenOne()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"AppendlenOne", "") : "";
	}
	/**
	 * getISCheckTwo reads "ISCHECK3".
	 */
	public boolean getISCheckTwo() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"ISCHECK3", false) : false;
	}
	public void setISCheckTwo(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("ISCHECK3", state).commit();
		}
	}
	
	/**
	 * Writes "SpinnerTwoID".
	 */
	public void setSpinnerTwoID(String SpinnerTwoID)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("SpinnerTwoID", SpinnerTwoID).commit();
		}
	}
	
	/**
	 * Same "0" versus "" split as getSpinnerOneID.
	 */
	public String getSpinnerTwoID()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"SpinnerTwoID", "0") : "";
	}
	
	
	/**
	 * Writes "CapturestartTwo".
	 */
	public void setCapturestartTwo(String CapturestartTwo)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("CapturestartTwo", CapturestartTwo).commit();
		}
	}
	
	public String getCapturestartTwo()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"CapturestartTwo", "") : "";
	}
	
	/**
	 * Writes "CaptureEndTwo".
	 */
	public void setCaptureEndTwo(String CaptureEndTwo)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("CaptureEndTwo", CaptureEndTwo).commit();
		}
	}
	
	public String getCaptureEndTwo()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"CaptureEndTwo", "") : "";
	}
	
	/**
	 * Writes "AppendlenTwo".
	 */
	public void setAppendlenTwo(String AppendlenTwo)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("AppendlenTwo", AppendlenTwo).commit();
		}
	}
	
	public String getAppendlenTwo()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"AppendlenTwo", "") : "";
	}
	
	/**
	 * getISCheckThree reads "ISCHECK4".
	 */
	public boolean getISCheckThree() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"ISCHECK4", false) : false;
	}
	public void setISCheckThree(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("ISCHECK4", state).commit();
		}
	}
	
	/**
	 * Writes "SpinnerThreeID".
	 */
	public void setSpinnerThreeID(String SpinnerThreeID)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("SpinnerThreeID", SpinnerThreeID).commit();
		}
	}
	
	/**
	 * Returns "0" when unset and "" with no preferences.
	 */
	public String getSpinnerThreeID()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"SpinnerThreeID", "0") : "";
	}
	
	
	/**
	 * Writes "CapturestartThree".
	 */
	public void setCapturestartThree(String CapturestartThree)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("CapturestartThree", CapturestartThree).commit();
		}
	}
	
	public String getCapturestartThree()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"CapturestartThree", "") : "";
	}
	
	/**
	 * Writes "CaptureEndThree".
	 */
	public void setCaptureEndThree(String CaptureEndThree)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("CaptureEndThree", CaptureEndThree).commit();
		}
	}
	
	public String getCaptureEndThree()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"CaptureEndThree", "") : "";
	}
	
	/**
	 * Writes "AppendlenThree".
	 */
	public void setAppendlenThree(String AppendlenThree)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("AppendlenThree", AppendlenThree).commit();
		}
	}
	
	public String getAppendlenThree()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"AppendlenThree", "") : "";
	}
	
	/**
	 * getISCheckFour reads "ISCHECK5".
	 */
	public boolean getISCheckFour() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"ISCHECK5", false) : false;
	}
	public void setISCheckFour(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("ISCHECK5", state).commit();
		}
	}
	
	/**
	 * Writes "SpinnerFourID".
	 */
	public void setSpinnerFourID(String SpinnerFourID)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("SpinnerFourID", SpinnerFourID).commit();
		}
	}
	
	/**
	 * Returns "0" when unset and "" without preferences.
	 */
	public String getSpinnerFourID()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"SpinnerFourID", "0") : "";
	}
	
	
	/**
	 * Writes "CapturestartFour".
	 */
	public void setCapturestartFour(String CapturestartFour)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("CapturestartFour", CapturestartFour).commit();
		}
	}
	
	public String getCapturestartFour()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"CapturestartFour", "") : "";
	}
	
	/**
	 * Writes "CaptureEndFour".
	 */
	public void setCaptureEndFour(String CaptureEndFour)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("CaptureEndFour", CaptureEndFour).commit();
		}
	}
	
	public String getCaptureEndFour()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"CaptureEndFour", "") : "";
	}
	
	/**
	 * Writes "AppendlenFour".
	 */
	public void setAppendlenFour(String AppendlenFour)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("AppendlenFour", AppendlenFour).commit();
		}
	}
	
	public String getAppendlenFour()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"AppendlenFour", "") : "";
	}
	
	/**
	 * getISCheckFive reads "ISCHECK6", the highest numbered check key here.
	 */
	public boolean getISCheckFive() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"ISCHECK6", false) : false;
	}
	public void setISCheckFive(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("ISCHECK6", state).commit();
		}
	}
	
	/**
	 * Writes "SpinnerFiveID".
	 */
	public void setSpinnerFiveID(String SpinnerFiveID)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("SpinnerFiveID", SpinnerFiveID).commit();
		}
	}
	
	/**
	 * Returns "0" when unset and "" without preferences.
	 */
	public String getSpinnerFiveID()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"SpinnerFiveID", "0") : "";
	}
	
	
	/**
	 * Writes "CapturestartFive".
	 */
	public void setCapturestartFive(String CapturestartFive)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("CapturestartFive", CapturestartFive).commit();
		}
	}
	
	public String getCapturestartFive()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"CapturestartFive", "") : "";
	}
	
	/**
	 * Writes "CaptureEndFive".
	 */
	public void setCaptureEndFive(String CaptureEndFive)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("CaptureEndFive", CaptureEndFive).commit();
		}
	}
	
	public String getCaptureEndFive()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"CaptureEndFive", "") : "";
	}
	
	/**
	 * Writes "AppendlenFive".
	 */
	public void setAppendlenFive(String AppendlenFive)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("AppendlenFive", AppendlenFive).commit();
		}
	}
	
	public String getAppendlenFive()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"AppendlenFive", "") : "";
	}
	
	/**
	 * getPrinterIP returns a boolean under "PrinterIP". The address text is stored separately
	 * under "printeripvalue".
	 */
	public boolean getPrinterIP() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"PrinterIP", false) : false;
	}
	
	public void setPrinterIP(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("PrinterIP", state).commit();
		}
	}
	
	/**
	 * Saves the text under "timeouts", unrelated to the other timeout keys.
	 */
	public void setTimeouts(String timeouts)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("timeouts", timeouts).commit();
		}
	}
	
	public String getTimeouts()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"timeouts", "") : "";
	}
	
	/**
	 * Writes "printeripvalue", read by getPrinteripValue.
	 */
	public void setPrinteripValue(String printerip)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("printeripvalue", printerip).commit();
		}
	}
	
	public String getPrinteripValue()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"printeripvalue", "") : "";
	}
	
	/**
	 * Writes "printerport", which is stored as text.
	 */
	public void setPrinterPortValue(String printerport)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("printerport", printerport).commit();
		}
	}
	
	
	public String getPrinterPortValue()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"printerport", "") : "";
	}
	
	/**
	 * Writes "usb_types".
	 */
	public void setUsb_types(String usb_types)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("usb_types", usb_types).commit();
		}
	}
	
	
	/**
	 * Returns "0" when unset but "" when no preferences are open.
	 */
	public String getUsb_types()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"usb_types", "0") : "";
	}
	/**
	 * Writes "instruction_types"; the parameter name is reused from the printer-port setter.
	 */
	public void setInstruction_types(String printerport)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("instruction_types", printerport).commit();
		}
	}
	
	
	/**
	 * Returns "0" in both no-value cases.
	 */
	public String getInstruction_types()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"instruction_types", "0") : "0";
	}
	/**
	 * Writes "picture_center".
	 */
	public void setPicture_center(String printerport)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("picture_center", printerport).commit();
		}
	}
	
	
	/**
	 * Returns "0" in both no-value cases.
	 */
	public String getPicture_center()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"picture_center", "0") : "0";
	}
	/**
	 * Writes "text_center".
	 */
	public void setText_center(String printerport)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("text_center", printerport).commit();
		}
	}
	
	
	/**
	 * Returns "0" in both no-value cases.
	 */
	public String getText_center()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"text_center", "0") : "0";
	}
	/**
	 * Writes "printer_types".
	 */
	public void setPrinter_types(String printerport)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("printer_types", printerport).commit();
		}
	}
	
	
	/**
	 * Returns "1" both when the key is unset and when preferences are missing.
	 */
	public String getPrinter_types()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"printer_types", "1") : "1";
	}
	/**
	 * Writes "paper_length".
	 */
	public void setPaper_length(String printerport)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("paper_length", printerport).commit();
		}
	}
	
	
	public String getPaper_length()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"paper_length", "") : "";
	}
	
	/**
	 * "add_Space_numbers" and "add_text_Space_numbers" are separate keys, even though both setters
	 * take a parameter of the same name.
	 */
	public void setAdd_Space_numbers(String add_Space_numbers)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("add_Space_numbers", add_Space_numbers).commit();
		}
	}
	
	
	public String getAdd_Space_numbers()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"add_Space_numbers", "") : "";
	}
	/**
	 * Writes "add_text_Space_numbers".
	 */
	public void setAdd_text_Space_numbers(String add_Space_numbers)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("add_text_Space_numbers", add_Space_numbers).commit();
		}
	}
	
	
	public String getAdd_text_Space_numbers()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"add_text_Space_numbers", "") : "";
	}
	
	/**
	 * Writes "image_fronts"; "image_afters", "words_fronts" and "words_afters" are independent
	 * keys.
	 */
	public void setImage_fronts(String image_fronts)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("image_fronts", image_fronts).commit();
		}
	}
	
	
	public String getImage_fronts()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"image_fronts", "") : "";
	}
	/**
	 * Writes "image_afters".
	 */
	public void setImage_afters(String image_afters)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("image_afters", image_afters).commit();
		}
	}
	
	
	public String getImage_afters()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"image_afters", "") : "";
	}
	/**
	 * Writes "words_fronts".
	 */
	public void setWords_fronts(String words_fronts)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("words_fronts", words_fronts).commit();
		}
	}
	
	
	public String getWords_fronts()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"words_fronts", "") : "";
	}
	/**
	 * Writes "words_afters".
	 */
	public void setWords_afters(String words_afters)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("words_afters", words_afters).commit();
		}
	}
	
	
	public String getWords_afters()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"words_afters", "") : "";
	}
	
	/**
	 * The IM_ accessors use all-lowercase keys such as "im_unionpaytwodimensioncode". Each returns
	 * "" when unset.
	 */
	public String getIM_UnionPayTwoDimensionCode()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"im_unionpaytwodimensioncode", "") : "";
	}
	
	public void setIM_UnionPayTwoDimensionCode(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("im_unionpaytwodimensioncode", str).commit();
		}
	}
	
	/**
	 * Reads "im_wallettwodimensioncode".
	 */
	public String getIM_WalletTwoDimensionCode()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"im_wallettwodimensioncode", "") : "";
	}
	
	public void setIM_WalletTwoDimensionCode(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("im_wallettwodimensioncode", str).commit();
		}
	}
	
	/**
	 * Reads "im_integraltwodimensioncode".
	 */
	public String getIM_IntegralTwoDimensionCode()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"im_integraltwodimensioncode", "") : "";
	}
	
	public void setIM_IntegralTwoDimensionCode(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("im_integraltwodimensioncode", str).commit();
		}
	}
	
	/**
	 * "im_localmarketrule" and "im_realtimemarketrule" are separate entries.
	 */
	public String getIM_LocalMarketRule()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"im_localmarketrule", "") : "";
	}
	
	public void setIM_LocalMarketRule(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("im_localmarketrule", str).commit();
		}
	}
	
	public String getIM_RealTimeMarketRule()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"im_realtimemarketrule", "") : "";
	}
	
	public void setIM_RealTimeMarketRule(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("im_realtimemarketrule", str).commit();
		}
	}
	
	/**
	 * Reads "im_fixedimage".
	 */
	public String getIM_FixedImage()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"im_fixedimage", "") : "";
	}
	
	public void setIM_FixedImage(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("im_fixedimage", str).commit();
		}
	}
	
	/**
	 * Reads "im_payresult".
	 */
	public String getIM_PayResult()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"im_payresult", "") : "";
	}
	
	public void setIM_PayResult(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("im_payresult", str).commit();
		}
	}
	/**
	 * Reads "im_fixedtext".
	 */
	public String getIM_FixedText()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"im_fixedtext", "") : "";
	}
	
	public void setIM_FixedText(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("im_fixedtext", str).commit();
		}
	}
	/**
	 * Reads "im_onedimensioncode".
	 */
	public String getIM_OneDimensionCode()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"im_onedimensioncode", "") : "";
	}
	
	public void setIM_OneDimensionCode(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("im_onedimensioncode", str).commit();
		}
	}
	
	/**
	 * A flag under "DomainPortFlag", false by default.
	 */
	public boolean getDomainPortFlag() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"DomainPortFlag", false) : false;
	}
	
	public void setDomainPortFlag(boolean state) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("DomainPortFlag", state).commit();
		}
	}
	
	/**
	 * Saved with putInt under "DowlodApkVer"; the key is spelled as shown.
	 */
	public void setDowlodApkVer(int ver) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putInt("DowlodApkVer", ver).commit();
		}
	}

	/**
	 * Returns the saved int, or 0 when unset or without preferences.
	 */
	public int getDowlodApkVer() {
		return mSharedPreferences != null ? mSharedPreferences.getInt(
				"DowlodApkVer", 0) : 0;
	}
	
	/**
	 * "systemTime" is text, while "LocalFunctionTime" is a long. The two are stored independently.
	 */
	public String getSystemTime()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"systemTime", "") : "";
	}
	
	public void setSystemTime(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("systemTime", str).commit();
		}
	}
	
	/**
	 * A long under "LocalFunctionTime", or 0 when unset; it is written with putLong.
	 */
	public long getLocalFunctionTime()
	{
		return mSharedPreferences != null ? mSharedPreferences.getLong(
				"LocalFunctionTime", 0L) : 0L;
	}
	
	public void setLocalFunctionTime(long time)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putLong("LocalFunctionTime", time).commit();
		}
	}
	
	/**
	 * A flag under "ConfigHeadTailTogle", spelled as shown.
	 */
	public boolean getConfigHeadTailTogle() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"ConfigHeadTailTogle", false) : false;
	}
	
	public void setConfigHeadTailTogle(boolean enable)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("ConfigHeadTailTogle", enable).commit();
		}
	}
	
	/**
	 * Text under "forceimglinecmd", returned verbatim.
	 */
	public String getForceImgLineCmd()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"forceimglinecmd", "") : "";
	}
	
	public void setForceImgLineCmd(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("forceimglinecmd", str).commit();
		}
	}
	
	/**
	 * "appendedimglinecmdbefore" and "appendedimglinecmdafter" are separate entries.
	 */
	public String getAppendedImgLineCmdBefore()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"appendedimglinecmdbefore", "") : "";
	}
	
	public void setAppendedImgLineCmdBefore(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("appendedimglinecmdbefore", str).commit();
		}
	}
	
	public String getAppendedImgLineCmdAfter()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"appendedimglinecmdafter", "") : "";
	}
	
	public void setAppendedImgLineCmdAfter(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("appendedimglinecmdafter", str).commit();
		}
	}
	
	/**
	 * "appendedtxtlinecmdbefore" and "appendedtxtlinecmdafter" mirror the image pair with their
	 * own keys.
	 */
	public String getAppendedTxtLineCmdBefore()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"appendedtxtlinecmdbefore", "") : "";
	}
	
	public void setAppendedTxtLineCmdBefore(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("appendedtxtlinecmdbefore", str).commit();
		}
	}
	
	public String getAppendedTxtLineCmdAfter()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"appendedtxtlinecmdafter", "") : "";
	}
	
	public void setAppendedTxtLineCmdAfter(String str)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("appendedtxtlinecmdafter", str).commit();
		}
	}
	
	/**
	 * A flag under "isforcelinebreak".
	 */
	public boolean getisForceLineBreak() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isforcelinebreak", false) : false;
	}
	
	public void setisForceLineBreak(boolean enable)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isforcelinebreak", enable).commit();
		}
	}
	
	/**
	 * An int under "FileSize", or 0 when unset.
	 */
	public int getFileSize()
	{
		return mSharedPreferences != null ? mSharedPreferences.getInt(
				"FileSize", 0) : 0;
	}
	
	public void setFileSize(int size)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putInt("FileSize", size).commit();
		}
	}
	
	/**
	 * Returns "0" in both no-value cases.
	 */
	public String getSubmarketing()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"Submarketing", "0") : "0";
	}
	public void setSubmarketing(String Submarketing)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("Submarketing", Submarketing).commit();
		}
	}
	/**
	 * A flag under "isUpgrade"; "manualupgrade" below is a separate entry.
	 */
	public boolean getisUpgrade() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isUpgrade", false) : false;
	}
	
	public void setisUpgrade(boolean isUpgrade)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isUpgrade", isUpgrade).commit();
		}
	}
	/**
	 * Defaults to a single space " " in both no-value cases, so an unsaved value is not empty:
	 * isEmpty() is false and trim() gives "". The five member and order getters that follow share
	 * this default.
	 */
	public String getCouponnum()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"couponnum", " ") : " ";
	}
	public void setCouponnum(String couponnum)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("couponnum", couponnum).commit();
		}
	}
	/**
	 * Reads "Order_amounts", with the single-space default.
	 */
	public String getOrder_amounts()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"Order_amounts", " ") : " ";
	}
	public void setOrder_amounts(String Order_amounts)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("Order_amounts", Order_amounts).commit();
		}
	}
	/**
	 * Reads "membercardnumber", with the single-space default.
	 */
	public String getMembercardnumber()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"membercardnumber", " ") : " ";
	}
	public void setMembercardnumber(String membercardnumber)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("membercardnumber", membercardnumber).commit();
		}
	}
	/**
	 * Reads "membertype", with the single-space default.
	 */
	public String getMembertype()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"membertype", " ") : " ";
	}
	public void setMembertype(String membertype)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("membertype", membertype).commit();
		}
	}

	/**
	 * "member_couponnum" is separate from "couponnum", and both default to " ".
	 */
	public String getMemberCouponnum()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"member_couponnum", " ") : " ";
	}

	public void setMemberCouponnum(String member_couponnum)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("member_couponnum", member_couponnum).commit();
		}
	}
	/**
	 * Reads "receivableamount", with the single-space default.
	 */
	public String getReceivableamount()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"receivableamount", " ") : " ";
	}
	public void setReceivableamount(String receivableamount)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("receivableamount", receivableamount).commit();
		}
	}
	

	/**
	 * Stores the package name as text under "launchpackageName". This class only saves it and does
	 * not start anything.
	 */
	public void setLaunchPackage(String packageName) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("launchpackageName", packageName).commit();
		}
	}

	public String getLaunchPackage() {
		return mSharedPreferences != null ? mSharedPreferences.getString("launchpackageName", "") : "";
	}
	
	/**
	 * Stores the activity name under "launchactivity", separately from the package.
	 */
	public void setLaunchActivity(String activity) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putString("launchactivity", activity).commit();
		}
	}

	public String getLaunchActivity() {
		return mSharedPreferences != null ? mSharedPreferences.getString("launchactivity", "") : "";
	}
	public void setPrinterip_method(String printerip_method)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("printerip_method", printerip_method).commit();
		}
	}
	
	
	/**
	 * Returns "0" when unset and "" without preferences.
	 */
	public String getPrinterip_method()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"printerip_method", "0") : "";
	}
	
	/**
	 * A flag under "print_switch".
	 */
	public boolean getPrint_Switch() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"print_switch", false) : false;
	}
	
	
	public void setPrint_Switch(boolean print_switch) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putBoolean("print_switch", print_switch).commit();
		}
	}
	/**
	 * A flag under "platformAddprint".
	 */
	public boolean getPlatformAddPrint() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"platformAddprint", false) : false;
	}
	
	public void setPlatformAddPrint(boolean platformAddprint) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("platformAddprint", platformAddprint)
					.commit();
		}
	}
	
	/**
	 * A flag under "coded_format"; the setter's parameter name does not affect the key.
	 */
	public boolean getCoded_Format() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"coded_format", false) : false;
	}
	
	public void setCoded_Format(boolean isinvoiceusb) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("coded_format", isinvoiceusb)
					.commit();
		}
	}

	/**
	 * Saves the text under "upgrademode".
	 */
	public void setUpgradeMode(String upgrademode)
	{
		if (mSharedPreferences != null) {
			mSharedPreferences.edit()
					.putString("upgrademode", upgrademode).commit();
		}
	}
	
	
	/**
	 * Returns "0" when unset but "" with no preferences.
	 */
	public String getUpgradeMode()
	{
		return mSharedPreferences != null ? mSharedPreferences.getString(
				"upgrademode", "0") : "";
	}
	
	/**
	 * A flag under "manualupgrade", false by default.
	 */
	public boolean getManualUpgrade() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"manualupgrade", false) : false;
	}
	
	public void setManualUpgrade(boolean manualupgrade) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("manualupgrade", manualupgrade)
					.commit();
		}
	}
	
	/**
	 * The only boolean getter here that returns true even with no preferences open. An unsaved
	 * "isdisplaywindow" also reads as true.
	 */
	public boolean getISDisplayWindow() {
		return mSharedPreferences != null ? mSharedPreferences.getBoolean(
				"isdisplaywindow", true) : true;
	}
	
	public void setISDisplayWindow(boolean isdisplaywindow) {
		if (mSharedPreferences != null) {
			mSharedPreferences.edit().putBoolean("isdisplaywindow", isdisplaywindow)
					.commit();
		}
	}
}
