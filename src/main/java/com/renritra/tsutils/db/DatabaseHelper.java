/*
 * Creates and upgrades the app's SQLite schema through ORMLite. The schema is the table list in
 * getAllClassList. The schema version is the larger of 12 and the version saved in shared storage.
 * After creating or upgrading, the helper saves that version back, so the value never goes down
 * across runs. An upgrade drops each table flagged for dropping and recreates all tables, which
 * discards their rows.
 */
package com.renritra.tsutils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renritra.modle.NativeFileRecord;
import com.renritra.modle.SendPcFileInfo;
import com.renritra.modle.SendPlatformMsgInfo;
import com.renritra.modle.SoftVersion;
import com.renritra.modle.UploadHistoryFile;
import com.renritra.modle.YinLianPos;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.GBillResult;
import com.renritra.tsutils.entity.GoodsDetail;
import com.renritra.tsutils.entity.InvoicePrinted;
import com.renritra.tsutils.entity.NewInvoiceInfo;
import com.renritra.tsutils.entity.SettlementWay;
import com.renritra.tsutils.entity.WebSKMessage;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DatabaseHelper<T> extends OrmLiteSqliteOpenHelper {

	/** 数据库名称 */
	public static final String DBNAME = "renritra_mobile.db";
	/** 数据库更新版本 */
	private static final int UPDATE_DATABASE_VERSION = 12;
	/** 获取共享文件的数据库版本 */
	private static final int SHARED_DATABASE_VERSION = Constant.getConstant()
			.getData().getDatabaseVersionFromShared();
	/** 数据库版本 */
	private static final int DATABASE_VERSION = SHARED_DATABASE_VERSION
			> UPDATE_DATABASE_VERSION ? SHARED_DATABASE_VERSION : UPDATE_DATABASE_VERSION;

	private Logger log = Logger.getLogger(DatabaseHelper.class);

	String TAG = "DatabaseHelper";
	Map<String, Dao<?, Integer>> daoMap = new HashMap<String, Dao<?, Integer>>();
	
	public <T> DatabaseHelper(Context context) {
		super(context, DBNAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sqlLiteDB, ConnectionSource connSource) {
		/* 新建表 */
		createDB(sqlLiteDB, connSource);
		// The version is saved even if createDB failed, because createDB catches its own
		// SQLException.
		Constant.getConstant().getData()
		.saveDatabaseVersionToShared(DATABASE_VERSION);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqlLiteDB, ConnectionSource connSource,
			int oldVersion, int newVersion) {
		/* 删除需要删除的表后重新建表 */
		updateDB(sqlLiteDB, connSource, oldVersion, newVersion);
		Constant.getConstant().getData()
		.saveDatabaseVersionToShared(DATABASE_VERSION);
	}

	/**
	 * Creates tables in list order with createTable, which fails on a table that already exists.
	 * The first SQLException ends the loop, and later tables are not created.
	 */
	private void createDB(SQLiteDatabase sqlLiteDB, ConnectionSource connSource) {
		try {
			Log.d("DB", "-----create DB  begin");
			List<TableInfo> list = getAllClassList();
			for (TableInfo tabInfo : list) {
				TableUtils.createTable(connSource, tabInfo.getClazz());
			}
			Log.d("DB", "-----create DB end");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops each flagged table, with errors ignored, then calls createDB to recreate every table.
	 * Every entry is flagged for dropping. An unflagged table would still exist, so its
	 * createTable would throw and stop the creation of every table after it.
	 */
	private void updateDB(SQLiteDatabase sqlLiteDB, ConnectionSource connSource, int oldVersion, int newVersion){
		try {
			log.info("-----update table  begin");
			List<TableInfo> list = getAllClassList();
			for (TableInfo tabInfo : list) {
				if (tabInfo.getIsDropTable()) {  /* 判断表是否需要删除 */
					TableUtils.dropTable(connSource, tabInfo.getClazz(), true); /* 删除表 */
				}
			}
			log.info("-----update table end");
			createDB(sqlLiteDB, connSource);                                    /* 新建表 */
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void close() {
	  	super.close();
	}

	/**
	 * 存放所有的表。
	 * <p>包括表对应的类，是否删除</p>
	 * @return List 
	 */
	private static List<TableInfo> getAllClassList() {
		List<TableInfo> list = new ArrayList<TableInfo>();
		TableInfo tableInfo = new TableInfo(WebSKMessage.class, true);
	 	list.add(tableInfo);
	 	tableInfo = new TableInfo(NewInvoiceInfo.class, true);
	 	list.add(tableInfo);
	 	tableInfo = new TableInfo(NativeFileRecord.class, true);
	 	list.add(tableInfo);
	 	tableInfo = new TableInfo(UploadHistoryFile.class, true);
	 	list.add(tableInfo);
	 	tableInfo = new TableInfo(GBillResult.class, true);
	 	list.add(tableInfo);
	    tableInfo = new TableInfo(GoodsDetail.class, true);
	 	list.add(tableInfo);
	    tableInfo = new TableInfo(SettlementWay.class, true);
	 	list.add(tableInfo);
		tableInfo = new TableInfo(InvoicePrinted.class, true);
		list.add(tableInfo);
		tableInfo = new TableInfo(YinLianPos.class, true);
		list.add(tableInfo);
		tableInfo = new TableInfo(SoftVersion.class, true);
		list.add(tableInfo);
		tableInfo = new TableInfo(SendPcFileInfo.class, true);
		list.add(tableInfo);
		tableInfo = new TableInfo(SendPlatformMsgInfo.class, true);
		list.add(tableInfo);
	 	return list;
	}
}
