/*
 * Queues SendPlatformMsgInfo messages for upload and tracks each one by serial through an ORMLite
 * Dao, with one lazily built instance whose methods are all synchronized on it. A message is
 * upserted by save and picked up by queryAll while its count is below 3. Each attempt is counted
 * with updateCount, so a message stops being listed after its third counted attempt. updateSerial
 * can replace a serial, and delete, updateCount and queryBillid look rows up by it, while itype
 * groups rows for queryByItype and deleteByItype. Failures print a stack trace and return false,
 * 0, an empty list or null.
 */
package com.renritra.tsutils.db.dbService;

import com.renritra.modle.SendPlatformMsgInfo;
import com.renritra.tsutils.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SendPlatformMsgDBService extends BaseService {

	private SendPlatformMsgDBService() {

	}

	public final static SendPlatformMsgDBService getInstance() {
		return Holder.INSTANCE;
	}

	/**
	 * Loaded only when getInstance first reads INSTANCE, so the instance is created once without
	 * explicit locking.
	 */
	private static class Holder {
		private final static SendPlatformMsgDBService INSTANCE = new SendPlatformMsgDBService();
	}

	/**
	 * 保存发送信息到数据库
	 * 
	 * @param bean
	 * @return
	 */
	public synchronized boolean save(SendPlatformMsgInfo bean) {
		boolean isFlag = false;
		// 保存
		DatabaseHelper dbHelper;
		try {
			dbHelper = getDbHelper();
			Dao<SendPlatformMsgInfo, Integer> dao = dbHelper
					.getDao(SendPlatformMsgInfo.class);
			dao.createOrUpdate(bean);
			isFlag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isFlag;
	}

	/**
	 * 删除指定serial的数据
	 * 
	 * @param serial
	 */
	public synchronized boolean delete(String serial) {
		boolean isFlag = false;
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<SendPlatformMsgInfo, Integer> dao = dbHelper
					.getDao(SendPlatformMsgInfo.class);
			DeleteBuilder<SendPlatformMsgInfo, Integer> builder = dao
					.deleteBuilder();
			builder.where().eq("serial", serial);
			// The row count from delete decides the result: no row with this serial, or a database
			// error, gives false.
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
	 * 删除指定itype的数据
	 * 
	 * @param itype
	 */
	public synchronized int deleteByItype(String itype) {
		int deleteCount = 0;
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<SendPlatformMsgInfo, Integer> dao = dbHelper
					.getDao(SendPlatformMsgInfo.class);
			DeleteBuilder<SendPlatformMsgInfo, Integer> builder = dao
					.deleteBuilder();
			builder.where().eq("itype", itype);
			// Returns how many rows had this itype, or 0 when none matched or the delete threw.
			deleteCount = dao.delete(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return deleteCount;
	}

	/**
	 * 查询上传次数小于3的所有数据
	 * 
	 * @return
	 */
	public synchronized List<SendPlatformMsgInfo> queryAll() {
		List<SendPlatformMsgInfo> list = new ArrayList<SendPlatformMsgInfo>();
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<SendPlatformMsgInfo, Integer> dao = dbHelper
					.getDao(SendPlatformMsgInfo.class);
			QueryBuilder<SendPlatformMsgInfo, Integer> qb = dao.queryBuilder();
			qb.where().lt("count", 3);
			// The false argument sorts descending, so rows with the highest ids come first.
			qb.orderBy("ids", false);
			list = dao.query(qb.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 查询指定类型的数据
	 * 
	 * @param itype
	 * @return
	 */
	public synchronized List<SendPlatformMsgInfo> queryByItype(String itype) {
		List<SendPlatformMsgInfo> list = new ArrayList<SendPlatformMsgInfo>();
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<SendPlatformMsgInfo, Integer> dao = dbHelper
					.getDao(SendPlatformMsgInfo.class);
			QueryBuilder<SendPlatformMsgInfo, Integer> qb = dao.queryBuilder();
			qb.where().eq("itype", itype);
			list = dao.query(qb.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 更新指定的serial
	 * 
	 * @param serialold
	 * @param serial
	 */
	public synchronized void updateSerial(String serialold, String serial) {
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<SendPlatformMsgInfo, Integer> dao = dbHelper
					.getDao(SendPlatformMsgInfo.class);
			UpdateBuilder<SendPlatformMsgInfo, Integer> ub = dao
					.updateBuilder();
			ub.where().eq("serial", serialold);
			// Every row whose serial equals serialold is rewritten, so later lookups by the old
			// serial find nothing.
			ub.updateColumnValue("serial", serial);
			dao.update(ub.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新发送次数,返回此次发送次数
	 * 
	 * @param serial
	 * @return
	 */
	public synchronized int updateCount(String serial) {
		int result = 0;
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<SendPlatformMsgInfo, Integer> dao = dbHelper
					.getDao(SendPlatformMsgInfo.class);
			QueryBuilder<SendPlatformMsgInfo, Integer> qb = dao.queryBuilder();
			qb.where().eq("serial", serial);
			List<SendPlatformMsgInfo> list = dao.query(qb.prepare());
			// Only the first match is counted and saved. Example: count 2 becomes 3 and 3 is
			// returned, after which queryAll no longer lists the message; a result of 0 means no
			// row had this serial.
			if (list != null && list.size() > 0) {
				SendPlatformMsgInfo info = list.get(0);
				result = info.getCount() + 1;
				info.setCount(result);
				dao.createOrUpdate(info);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 根据serial查询单据号
	 * 
	 * @param serial
	 * @return
	 */
	public synchronized String queryBillid(String serial) {
		DatabaseHelper dbHelper = getDbHelper();
		String billid = null;
		try {
			Dao<SendPlatformMsgInfo, Integer> dao = dbHelper
					.getDao(SendPlatformMsgInfo.class);
			QueryBuilder<SendPlatformMsgInfo, Integer> qb = dao.queryBuilder();
			qb.where().eq("serial", serial);
			List<SendPlatformMsgInfo> list = dao.query(qb.prepare());
			// Returns null when no row matches; with several matches, the first in query order
			// wins.
			if (list != null && list.size() > 0) {
				SendPlatformMsgInfo info = list.get(0);
				billid = info.getBillid();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return billid;
	}
}
