/*
 * Stores and looks up SettlementWay rows by their id column through one shared service instance;
 * save writes a row, while query and delete match on id. Each holds this instance's monitor, so
 * they run one at a time.
 */
package com.renritra.tsutils.db.dbService;

import com.renritra.tsutils.db.DatabaseHelper;
import com.renritra.tsutils.entity.SettlementWay;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BillResultSettlementService extends BaseService {

	private static BillResultSettlementService service = null;

	private BillResultSettlementService() {
	};

	/**
	 * The instance is created on the first call, and later calls return that same object.
	 */
	public static BillResultSettlementService getInstance() {

		if (service == null) {
			service = new BillResultSettlementService();
		}

		return service;
	}

	/**
	 * Returns true only when createOrUpdate completes; it inserts the row if its id is not yet
	 * stored, otherwise it updates that row, and any exception is printed and leaves the result
	 * false.
	 */
	public boolean save(SettlementWay settlementway) {
		boolean isFlag = false;
		synchronized (this) {
			Dao<SettlementWay, Integer> dao = null;
			try {
				DatabaseHelper dbHelper = getDbHelper();
				dao = dbHelper.getDao(SettlementWay.class);
				dao.createOrUpdate(settlementway);
				isFlag = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (dao != null)
					try {
						dao.closeableIterator().close();
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
			return isFlag;
		}
	}

	/**
	 * Locks this instance, as save does. Removes every row whose id equals the argument. SQL
	 * errors are only printed.
	 */
	public synchronized void delete(String id) {
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<SettlementWay, Integer> dao = dbHelper.getDao(SettlementWay.class);
			DeleteBuilder<SettlementWay, Integer> builder = dao.deleteBuilder();
			Where<SettlementWay, Integer> where = builder.where();
			where.eq("id", id);
			dao.delete(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the matching rows, or the empty list made here if the query throws an SQLException.
	 */
	public synchronized List<SettlementWay> query(String id) {
		List<SettlementWay> list = new ArrayList<SettlementWay>();
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<SettlementWay, Integer> dao = dbHelper.getDao(SettlementWay.class);
			QueryBuilder<SettlementWay, Integer> qb = dao.queryBuilder();
			Where<SettlementWay, Integer> where = qb.where();
			where.eq("id", id);
			list = dao.query(qb.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

}
