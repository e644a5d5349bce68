// Stand-in replacement of xUtils 2's com.lidroid.xutils.DbUtils, written for this project: only the
// members the project calls, on Android's SQLite. Tables are created from the entity class's
// @Table/@Id/@Column annotations; every value is bound as an SQL parameter.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import org.apache.log4j.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DbUtils {
	private static Logger log = Logger.getLogger(DbUtils.class);
	private final SQLiteDatabase database;
	private boolean allowTransaction;
	private boolean debug;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	public static DbUtils create(Context context, String dbName) {
		return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
	}

	public DbUtils configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
		return this;
	}

	// 打开后每条SQL写入日志
	public DbUtils configDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	/**
	 * 自增主键(int/long)为空或0时插入新行并回填主键，否则按主键插入或替换
	 */
	public void saveOrUpdate(Object entity) throws DbException {
		Class<?> type = entity.getClass();
		createTableIfNotExist(type);
		List<Field> fields = columns(type);
		Field id = fields.get(0);
		try {
			Object idValue = id.get(entity);
			if (isInteger(id.getType()) && (idValue == null || ((Number) idValue).longValue() == 0)) {
				fields.remove(0);
				long rowId = exec(true, insertSql("INSERT", type, fields), values(entity, fields));
				id.set(entity, id.getType() == long.class || id.getType() == Long.class ? (Object) rowId : (Object) (int) rowId);
			} else {
				exec(false, insertSql("REPLACE", type, fields), values(entity, fields));
			}
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	public void execNonQuery(SqlInfo sqlInfo) throws DbException {
		exec(false, sqlInfo.getSql(), sqlInfo.getBindArgs());
	}

	public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
		if (tableIsExist(entityType)) {
			exec(false, "DELETE FROM " + tableName(entityType) + " WHERE " + whereBuilder.getWhereSql(),
					(Object[]) whereBuilder.getArgs());
		}
	}

	public long count(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
		if (!tableIsExist(entityType)) {
			return 0;
		}
		return longForQuery("SELECT COUNT(*) FROM " + tableName(entityType) + " WHERE " + whereBuilder.getWhereSql(),
				whereBuilder.getArgs());
	}

	/**
	 * 表不存在时返回null
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		Class<?> type = selector.getEntityType();
		if (!tableIsExist(type)) {
			return null;
		}
		WhereBuilder where = selector.getWhereBuilder();
		String sql = "SELECT * FROM " + tableName(type) + (where == null ? "" : " WHERE " + where.getWhereSql());
		if (debug) {
			log.info(sql);
		}
		List<T> list = new ArrayList<T>();
		try (Cursor cursor = database.rawQuery(sql, where == null ? null : where.getArgs())) {
			Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			while (cursor.moveToNext()) {
				Object entity = constructor.newInstance();
				for (Field f : columns(type)) {
					int i = cursor.getColumnIndex(columnName(f));
					if (!cursor.isNull(i)) {
						f.set(entity, read(cursor, i, f.getType()));
					}
				}
				list.add((T) entity);
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
		return list;
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return findAll(Selector.from(entityType));
	}

	private void createTableIfNotExist(Class<?> type) throws DbException {
		if (tableIsExist(type)) {
			return;
		}
		List<Field> fields = columns(type);
		StringBuilder sql = new StringBuilder("CREATE TABLE ").append(tableName(type)).append(" (");
		for (int i = 0; i < fields.size(); i++) {
			Field f = fields.get(i);
			sql.append(i == 0 ? "" : ", ").append(columnName(f)).append(' ').append(sqlType(f.getType()))
					.append(i > 0 ? "" : isInteger(f.getType()) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
		}
		exec(false, sql.append(")").toString());
		String after = type.getAnnotation(Table.class).execAfterTableCreated();
		if (after.length() > 0) {
			exec(false, after);
		}
	}

	private boolean tableIsExist(Class<?> type) throws DbException {
		return longForQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", tableName(type)) > 0;
	}

	private long longForQuery(String sql, String... args) throws DbException {
		if (debug) {
			log.info(sql);
		}
		try {
			return DatabaseUtils.longForQuery(database, sql, args);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	// insert为true时返回新行的rowid
	private long exec(boolean insert, String sql, Object... args) throws DbException {
		if (debug) {
			log.info(sql);
		}
		if (allowTransaction) {
			database.beginTransaction();
		}
		try (SQLiteStatement statement = database.compileStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				DatabaseUtils.bindObjectToProgram(statement, i + 1, args[i]);
			}
			long rowId = insert ? statement.executeInsert() : statement.executeUpdateDelete();
			if (allowTransaction) {
				database.setTransactionSuccessful();
			}
			return rowId;
		} catch (SQLException e) {
			throw new DbException(e);
		} finally {
			if (allowTransaction) {
				database.endTransaction();
			}
		}
	}

	private static String tableName(Class<?> type) {
		return type.getAnnotation(Table.class).name();
	}

	// 主键在前(@Id字段，没有时用名为id的字段)，其后为@Column字段
	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field f : type.getDeclaredFields()) {
			boolean id = f.isAnnotationPresent(Id.class) || f.getName().equals("id");
			if (id || f.isAnnotationPresent(Column.class)) {
				f.setAccessible(true);
				fields.add(id ? 0 : fields.size(), f);
			}
		}
		return fields;
	}

	private static String columnName(Field f) {
		Id id = f.getAnnotation(Id.class);
		Column column = f.getAnnotation(Column.class);
		String name = id != null ? id.column() : column != null ? column.column() : "";
		return name.length() > 0 ? name : f.getName();
	}

	private static String insertSql(String verb, Class<?> type, List<Field> fields) {
		List<String> names = new ArrayList<String>();
		for (Field f : fields) {
			names.add(columnName(f));
		}
		return verb + " INTO " + tableName(type) + " (" + String.join(", ", names) + ") VALUES ("
				+ String.join(", ", Collections.nCopies(names.size(), "?")) + ")";
	}

	private static Object[] values(Object entity, List<Field> fields) throws IllegalAccessException {
		Object[] values = new Object[fields.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = fields.get(i).get(entity);
		}
		return values;
	}

	// int/long主键为自增主键
	private static boolean isInteger(Class<?> t) {
		return t == int.class || t == Integer.class || t == long.class || t == Long.class;
	}

	private static String sqlType(Class<?> t) {
		if (isInteger(t) || t == boolean.class || t == Boolean.class) {
			return "INTEGER";
		}
		return t == float.class || t == Float.class || t == double.class || t == Double.class ? "REAL" : "TEXT";
	}

	private static Object read(Cursor cursor, int i, Class<?> t) {
		if (t == int.class || t == Integer.class) {
			return cursor.getInt(i);
		} else if (t == long.class || t == Long.class) {
			return cursor.getLong(i);
		} else if (t == boolean.class || t == Boolean.class) {
			return cursor.getInt(i) == 1;
		} else if (t == float.class || t == Float.class) {
			return cursor.getFloat(i);
		} else if (t == double.class || t == Double.class) {
			return cursor.getDouble(i);
		}
		return cursor.getString(i);
	}
}
