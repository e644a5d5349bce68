/*
 * Gathers a device status report as plain strings: versions, operating system, driver and helper
 * states, capture library name and version, license states, MAC address, CPU ABI, maker, board,
 * model, build fingerprint and system time. Each field starts null and changes only through its
 * setter. No method parses, checks or formats a value, so callers own each value's format.
 */
package com.renritra.tsutils.socket.entity;

public class SendGTSInfoSocket {

	private static final long serialVersionUID = 1L;

	private String gtsver;// auto 电子小票服务的版本号

	private String sfcver;// auto sfc的版本号

	private String os;// auto 操作系统

	/**
	 * The driver and helper fields start with a capital, so code that maps fields by name sees
	 * keys such as PrinterDriver, while getter-based mapping sees printerDriver; renaming a field
	 * or a getter changes one of these names.
	 */
	private String PrinterDriver;// 打印驱动

	private String SerialDriver;// 串口驱动

	private String Parallelportdriver;

	/**
	 * Because getUSBDrive has two leading capitals, JavaBeans introspection keeps the property
	 * name USBDrive instead of lowering its first letter; USBPS2ScannerDriver works the same way.
	 */
	private String USBDrive;// USB驱动

	private String NetworkDriver;// 网卡驱动

	private String USBPS2ScannerDriver;//USB的PS2扫描枪

	private String InvoiceAssistant;//发票助手

	private String HotelAssistant;//酒店助手

	private String CateringAssistant;//餐饮助手

	private String PayAssistant;//支付助手

	private String UpgradeMode;
	
	/**
	 * Set by its own setter, separate from billcaptureSo; no code here ties the version to the
	 * library name.
	 */
	private String billcaptureSoVersion;

	private String billcaptureSo;// 采图SO库

	/**
	 * License states are kept exactly as given, and this class holds no list of allowed values.
	 */
	private String plkstate;// PLK授权状态

	private String slkstate;// SLK授权状态

	private String wlkstate;// WLK授权状态

	private String aclkstate;// 电子小票服务证书授权状态

	private String pclkstate;// 管控小票证书授权状态

	private String mac;// Mac地址
	
	private String cpuabi; // 平台架构类型

	private String manufacture; // 生产商

	private String stime;  //systemtime

	private String boardplatform;//hardware

	private String productmodel;  //model

	private String buildfingerprint;  //fingerprint

    /**
     * Stored and returned unchanged, like the other lkstate strings above.
     */
    private String hlkstate;


	public String getBillcaptureSoVersion() {
		return billcaptureSoVersion;
	}

	public void setBillcaptureSoVersion(String billcaptureSoVersion) {
		this.billcaptureSoVersion = billcaptureSoVersion;
	}

	public String getUpgradeMode() {
		return UpgradeMode;
	}

	/**
	 * The parameter's lower-case first letter makes this plain assignment reach the field
	 * UpgradeMode. If a parameter were renamed to match its field exactly, this form would assign
	 * the parameter to itself and leave the field null. The same holds for every capitalized
	 * setter below.
	 */
	public void setUpgradeMode(String upgradeMode) {
		UpgradeMode = upgradeMode;
	}

	public String getBillcaptureSo() {
		return billcaptureSo;
	}

	public void setBillcaptureSo(String billcaptureSo) {
		this.billcaptureSo = billcaptureSo;
	}

	public String getCpuabi() {
		return cpuabi;
	}

	public void setCpuabi(String cpuabi) {
		this.cpuabi = cpuabi;
	}

	public String getManufacture() {
		return manufacture;
	}

	public void setManufacture(String manufacture) {
		this.manufacture = manufacture;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getSlkstate() {
		return slkstate;
	}

	public void setSlkstate(String slkstate) {
		this.slkstate = slkstate;
	}

	public String getPlkstate() {
		return plkstate;
	}

	public void setPlkstate(String plkstate) {
		this.plkstate = plkstate;
	}

	public String getWlkstate() {
		return wlkstate;
	}

	public void setWlkstate(String wlkstate) {
		this.wlkstate = wlkstate;
	}

	public String getAclkstate() {
		return aclkstate;
	}

	public void setAclkstate(String aclkstate) {
		this.aclkstate = aclkstate;
	}

	public String getSfcver() {
		return sfcver;
	}

	public void setSfcver(String sfcver) {
		this.sfcver = sfcver;
	}

	public String getGtsver() {
		return gtsver;
	}

	public void setGtsver(String gtsver) {
		this.gtsver = gtsver;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getPclkstate() {
		return pclkstate;
	}

	public void setPclkstate(String pclkstate) {
		this.pclkstate = pclkstate;
	}

	public String getInvoiceAssistant() {
		return InvoiceAssistant;
	}

	public void setInvoiceAssistant(String invoiceAssistant) {
		InvoiceAssistant = invoiceAssistant;
	}

	public String getHotelAssistant() {
		return HotelAssistant;
	}

	public void setHotelAssistant(String hotelAssistant) {
		HotelAssistant = hotelAssistant;
	}

	public String getCateringAssistant() {
		return CateringAssistant;
	}

	public void setCateringAssistant(String cateringAssistant) {
		CateringAssistant = cateringAssistant;
	}

	public String getPayAssistant() {
		return PayAssistant;
	}

	public void setPayAssistant(String payAssistant) {
		PayAssistant = payAssistant;
	}

	public String getPrinterDriver() {
		return PrinterDriver;
	}

	public void setPrinterDriver(String printerDriver) {
		PrinterDriver = printerDriver;
	}

	public String getSerialDriver() {
		return SerialDriver;
	}

	public void setSerialDriver(String serialDriver) {
		SerialDriver = serialDriver;
	}

	public String getParallelportdriver() {
		return Parallelportdriver;
	}

	public void setParallelportdriver(String parallelportdriver) {
		Parallelportdriver = parallelportdriver;
	}

	public String getUSBDrive() {
		return USBDrive;
	}

	public void setUSBDrive(String uSBDrive) {
		USBDrive = uSBDrive;
	}

	public String getNetworkDriver() {
		return NetworkDriver;
	}

	public void setNetworkDriver(String networkDriver) {
		NetworkDriver = networkDriver;
	}

	public String getUSBPS2ScannerDriver() {
		return USBPS2ScannerDriver;
	}

	public void setUSBPS2ScannerDriver(String uSBPS2ScannerDriver) {
		USBPS2ScannerDriver = uSBPS2ScannerDriver;
	}

	public String getBoardplatform() {
		return boardplatform;
	}

	public void setBoardplatform(String boardplatform) {
		this.boardplatform = boardplatform;
	}

	public String getProductmodel() {
		return productmodel;
	}

	public void setProductmodel(String productmodel) {
		this.productmodel = productmodel;
	}

	public String getBuildfingerprint() {
		return buildfingerprint;
	}

	public void setBuildfingerprint(String buildfingerprint) {
		this.buildfingerprint = buildfingerprint;
	}

	public String getHlkstate() {
		return hlkstate;
	}

	public void setHlkstate(String hlkstate) {
		this.hlkstate = hlkstate;
	}

}
