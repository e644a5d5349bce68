/*
 * Mutable record with no logic of its own. It holds an index, an input file and output path,
 * several error codes, three elapsed-time counters, and a set of image and text paths, each with a
 * plain getter and setter. Unset ints read 0 and unset strings read null, and the class does not
 * implement Serializable. toString prints every field, so a null one shows as the text "null".
 */
package com.renritra.tsutils.entity;

public class BillOutConfig {
	/**
	 * Most fields are package-private, so code in this package can read and write them directly
	 * without the accessors.
	 */
	int autoCheckIndex;
	int SpcOriType;
	String spcInFile;
	String BillOutPath;
	/**
	 * Error codes are plain ints that default to 0, and nothing in this class gives any value a
	 * meaning.
	 */
	int txtRetErrCode;

	/**
	 * Yes/no style settings such as isCombin, isOCRTxt and isFormatOut are stored as ints, not
	 * booleans, and start at 0.
	 */
	int isCombin;
	int imageRetErrCode;
	String txtRetPath;
	String imagePathRet;
	String imagePathFirstPage;
	String OutBillFileName;
	int billFormat;
	/**
	 * This is the only public field, so any class can set it directly, and setBillResult writes
	 * the same slot.
	 */
	public String BillResult;
	int OCRRetErrCode;
	int BillPraseErrCode;
	String BillPraseErrDescribe;
	
	int ImageCombinErrCode;
	int isOCRTxt;
	
	int isFormatOut;
	/**
	 * The three elapsed-time fields are ints that start at 0. Nothing here sets a unit for them.
	 */
	int timeSpcElapsed;
	int timeOCRElapsed;

	int timeBillPraseElapsed;
	String imagePathCombinPage;
	
	public int getAutoCheckIndex() {
		return autoCheckIndex;
	}
	public void setAutoCheckIndex(int autoCheckIndex) {
		this.autoCheckIndex = autoCheckIndex;
	}
	public int getSpcOriType() {
		return SpcOriType;
	}
	public void setSpcOriType(int spcOriType) {
		// The parameter differs from the field only in the case of its first letter, so the bare
		// assignment writes the field. A parameter with exactly the field's name would need
		// "this." here. The same pattern recurs in the setters for BillOutPath, OutBillFileName,
		// BillResult and the capitalised error fields.
		SpcOriType = spcOriType;
	}
	public String getSpcInFile() {
		return spcInFile;
	}
	public void setSpcInFile(String spcInFile) {
		this.spcInFile = spcInFile;
	}
	public String getBillOutPath() {
		return BillOutPath;
	}
	public void setBillOutPath(String billOutPath) {
		BillOutPath = billOutPath;
	}
	public int getTxtRetErrCode() {
		return txtRetErrCode;
	}
	public void setTxtRetErrCode(int txtRetErrCode) {
		this.txtRetErrCode = txtRetErrCode;
	}
	
	public int getImageRetErrCode() {
		return imageRetErrCode;
	}
	public void setImageRetErrCode(int imageRetErrCode) {
		this.imageRetErrCode = imageRetErrCode;
	}
	public String getTxtRetPath() {
		return txtRetPath;
	}
	public void setTxtRetPath(String txtRetPath) {
		this.txtRetPath = txtRetPath;
	}
	public String getImagePathRet() {
		return imagePathRet;
	}
	public void setImagePathRet(String imagePathRet) {
		this.imagePathRet = imagePathRet;
	}
	public String getImagePathFirstPage() {
		return imagePathFirstPage;
	}
	public void setImagePathFirstPage(String imagePathFirstPage) {
		this.imagePathFirstPage = imagePathFirstPage;
	}
	public String getOutBillFileName() {
		return OutBillFileName;
	}
	public void setOutBillFileName(String outBillFileName) {
		OutBillFileName = outBillFileName;
	}
	public int getBillFormat() {
		return billFormat;
	}
	public void setBillFormat(int billFormat) {
		this.billFormat = billFormat;
	}
	public String getBillResult() {
		return BillResult;
	}
	public void setBillResult(String billResult) {
		BillResult = billResult;
	}
	public int getOCRRetErrCode() {
		return OCRRetErrCode;
	}
	public void setOCRRetErrCode(int oCRRetErrCode) {
		// oCRRetErrCode and OCRRetErrCode differ only in case, so this assignment reaches the
		// field.
		OCRRetErrCode = oCRRetErrCode;
	}
	public int getBillPraseErrCode() {
		return BillPraseErrCode;
	}
	public void setBillPraseErrCode(int billPraseErrCode) {
		BillPraseErrCode = billPraseErrCode;
	}
	public String getBillPraseErrDescribe() {
		return BillPraseErrDescribe;
	}
	public void setBillPraseErrDescribe(String billPraseErrDescribe) {
		BillPraseErrDescribe = billPraseErrDescribe;
	}
	public int getImageCombinErrCode() {
		return ImageCombinErrCode;
	}
	public void setImageCombinErrCode(int imageCombinErrCode) {
		ImageCombinErrCode = imageCombinErrCode;
	}
	public int getIsOCRTxt() {
		return isOCRTxt;
	}
	public void setIsOCRTxt(int isOCRTxt) {
		this.isOCRTxt = isOCRTxt;
	}
	public int getIsCombin() {
		return isCombin;
	}
	public void setIsCombin(int isCombin) {
		this.isCombin = isCombin;
	}
	public int getIsFormatOut() {
		return isFormatOut;
	}
	public void setIsFormatOut(int isFormatOut) {
		this.isFormatOut = isFormatOut;
	}
	public int getTimeSpcElapsed() {
		return timeSpcElapsed;
	}
	public void setTimeSpcElapsed(int timeSpcElapsed) {
		this.timeSpcElapsed = timeSpcElapsed;
	}
	public int getTimeOCRElapsed() {
		return timeOCRElapsed;
	}
	public void setTimeOCRElapsed(int timeOCRElapsed) {
		this.timeOCRElapsed = timeOCRElapsed;
	}
	public int getTimeBillPraseElapsed() {
		return timeBillPraseElapsed;
	}
	public void setTimeBillPraseElapsed(int timeBillPraseElapsed) {
		this.timeBillPraseElapsed = timeBillPraseElapsed;
	}
	public String getImagePathCombinPage() {
		return imagePathCombinPage;
	}
	public void setImagePathCombinPage(String imagePathCombinPage) {
		this.imagePathCombinPage = imagePathCombinPage;
	}
	
	
	
	@Override
	public String toString() {
		// Fields are printed in a different order from the declarations, for example isOCRTxt
		// comes before isCombin. Adding a field means adding it here by hand.
		return "BillOutConfig [autoCheckIndex=" + autoCheckIndex
				+ ", SpcOriType=" + SpcOriType + ", spcInFile=" + spcInFile
				+ ", BillOutPath=" + BillOutPath + ", txtRetErrCode="
				+ txtRetErrCode + ", imageRetErrCode=" + imageRetErrCode
				+ ", txtRetPath=" + txtRetPath + ", imagePathRet="
				+ imagePathRet + ", imagePathFirstPage=" + imagePathFirstPage
				+ ", OutBillFileName=" + OutBillFileName + ", billFormat="
				+ billFormat + ", BillResult=" + BillResult
				+ ", OCRRetErrCode=" + OCRRetErrCode + ", BillPraseErrCode="
				+ BillPraseErrCode + ", BillPraseErrDescribe="
				+ BillPraseErrDescribe + ", ImageCombinErrCode="
				+ ImageCombinErrCode + ", isOCRTxt=" + isOCRTxt + ", isCombin="
				+ isCombin + ", isFormatOut=" + isFormatOut
				+ ", timeSpcElapsed=" + timeSpcElapsed + ", timeOCRElapsed="
				+ timeOCRElapsed + ", timeBillPraseElapsed="
				+ timeBillPraseElapsed + ", imagePathCombinPage="
				+ imagePathCombinPage + "]";
	}
	
	
}
