// Stand-in replacement of xUtils 2's com.lidroid.xutils.db.sqlite.WhereBuilder, written for this
// project: one condition "column op ?", its value bound as a parameter.
package com.lidroid.xutils.db.sqlite;

public class WhereBuilder {
	private final String whereSql;
	private final Object value;

	private WhereBuilder(String columnName, String op, Object value) {
		this.whereSql = columnName + " " + op + " ?";
		this.value = value;
	}

	public static WhereBuilder b(String columnName, String op, Object value) {
		return new WhereBuilder(columnName, op, value);
	}

	public String getWhereSql() {
		return whereSql;
	}

	public String[] getArgs() {
		return new String[] { String.valueOf(value) };
	}
}
