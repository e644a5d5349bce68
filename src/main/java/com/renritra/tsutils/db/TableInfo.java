package com.renritra.tsutils.db;

/**
 * Pairs an entity class with whether DatabaseHelper drops its table on upgrade. The flag defaults
 * to true. A null flag would throw when updateDB unboxes it.
 */
public class TableInfo {
	/** 表对应的类 */
	private Class clazz;

	/** 是否删除该表 */
	private Boolean isDropTable = true;

	public TableInfo() {

	}

	public TableInfo(Class clazz, Boolean isDropTable) {
		this.clazz = clazz;
		this.isDropTable = isDropTable;
	}

	public Class getClazz() {
		return clazz;
	}

	public void setClazz(Class clazz) {
		this.clazz = clazz;
	}

	public Boolean getIsDropTable() {
		return isDropTable;
	}

	public void setIsDropTable(Boolean isDropTable) {
		this.isDropTable = isDropTable;
	}

}
