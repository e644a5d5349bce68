/*
 * Groups a table's create SQL, update SQL and database version as plain strings, with no
 * validation. Unlike most entities here, it is neither Serializable nor a JsonEntity subclass. The
 * no-argument constructor leaves all three fields null, while the three-argument one sets them in
 * the order create, update, version.
 */
package com.renritra.tsutils.entity;

/**
 * SQL
 * 
 *
 */
public class SqlEntity {

	/** 新增表SQL*/
	private String createSql;
	
	/** 更新表结构SQL*/
	private String updateSql;
	
	/** 创建时数据库版本*/
	private String dbVersion;

	public String getCreateSql() {
		return createSql;
	}

	public void setCreateSql(String createSql) {
		this.createSql = createSql;
	}

	public String getUpdateSql() {
		return updateSql;
	}

	public void setUpdateSql(String updateSql) {
		this.updateSql = updateSql;
	}

	public String getDbVersion() {
		return dbVersion;
	}

	public void setDbVersion(String dbVersion) {
		this.dbVersion = dbVersion;
	}

	public SqlEntity(){
		
	}
	public SqlEntity(String createSql, String updateSql, String dbVersion) {
		super();
		this.createSql = createSql;
		this.updateSql = updateSql;
		this.dbVersion = dbVersion;
	}

	@Override
	public String toString() {
		return "SqlEntity [createSql=" + createSql + ", updateSql="
				+ updateSql + ", dbVersion=" + dbVersion + "]";
	}
	
	
}
