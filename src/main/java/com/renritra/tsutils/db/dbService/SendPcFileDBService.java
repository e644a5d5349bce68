/*
 * Stores SendPcFileInfo records to be sent and tracks them by file path through an ORMLite Dao.
 * The single instance is built lazily by the holder class the first time getInstance runs, and
 * every method is synchronized on it. Records are upserted by save, polled by queryAll while their
 * count is under 3, and removed by delete.
 */
package com.renritra.tsutils.db.dbService;

import com.renritra.modle.SendPcFileInfo;
import com.renritra.tsutils.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SendPcFileDBService extends BaseService {

	private SendPcFileDBService() {

	}

	public final static SendPcFileDBService getInstance() {
		return Holder.INSTANCE;
	}

	/**
	 * The JVM builds INSTANCE on first access to Holder, which gives lazy, thread-safe creation
	 * without locking in getInstance.
	 */
	private static class Holder {
		private final static SendPcFileDBService INSTANCE = new SendPcFileDBService();
	}

	/**
	 * 保存发送信息到数据库
	 * 
	 * @param bean
	 * @return
	 */
	public synchronized boolean save(SendPcFileInfo bean) {
		boolean isFlag = false;
		// 保存
		DatabaseHelper dbHelper;
		try {
			dbHelper = getDbHelper();
			Dao<SendPcFileInfo, Integer> dao = dbHelper
					.getDao(SendPcFileInfo.class);
			dao.createOrUpdate(bean);
			isFlag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isFlag;
	}

	/**
	 * 删除指定filepath的数据
	 * 
	 * @param filepath
	 */
	public synchronized boolean delete(String filepath) {
		boolean isFlag = false;
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<SendPcFileInfo, Integer> dao = dbHelper
					.getDao(SendPcFileInfo.class);
			DeleteBuilder<SendPcFileInfo, Integer> builder = dao
					.deleteBuilder();
			builder.where().eq("filepath", filepath);
			// True only when at least one row with this filepath was deleted; a path with no row,
			// or a database error, gives false.
			if (dao.delete(builder.prepare()) > 0) {
				isFlag = true;
			} else {
				isFlag = false;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return isFlag;
	}
	
	/**
	 * 查询发送次数小于3的数据，count<3
	 * @return
	 */
	public synchronized List<SendPcFileInfo> queryAll()
	{
		List<SendPcFileInfo> list = new ArrayList<SendPcFileInfo>();
		DatabaseHelper dbHelper = getDbHelper();
		try
		{
			Dao<SendPcFileInfo, Integer> dao = dbHelper.getDao(SendPcFileInfo.class);
			QueryBuilder<SendPcFileInfo, Integer> qb = dao.queryBuilder();
			// Returns rows with count 0, 1 or 2; nothing in this class changes count, so the value
			// is whatever save stored.
			qb.where().lt("count", 3);
			list = dao.query(qb.prepare());
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
		return list;
	}
}
