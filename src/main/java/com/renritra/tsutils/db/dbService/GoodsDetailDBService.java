/*
 * Keeps GoodsDetail rows in one service instance created at class load, which inserts rows and
 * finds or deletes them by id or by billfilename. Every method holds this instance's monitor, so a
 * delete by filename cannot interleave with a query or save on the same service.
 */
package com.renritra.tsutils.db.dbService;

import com.renritra.tsutils.db.DatabaseHelper;
import com.renritra.tsutils.entity.GoodsDetail;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailDBService extends BaseService {

	private static GoodsDetailDBService goodsDetailDBService = new GoodsDetailDBService();

	private GoodsDetailDBService() {

	};

	public static GoodsDetailDBService getInstance() {
		return goodsDetailDBService;
	}

	/**
	 * Uses create rather than createOrUpdate, so each call is an insert; any exception from it is
	 * printed and the method returns false.
	 */
	public boolean saveHistoryInfoToDb(GoodsDetail billResultDetail) {
		boolean isFlag = false;
		synchronized (this) {
			Dao<GoodsDetail, Integer> dao = null;
			try {
				DatabaseHelper dbHelper = getDbHelper();
				dao = dbHelper.getDao(GoodsDetail.class);
				dao.create(billResultDetail);
				isFlag = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (dao != null) {
					try {
						dao.closeableIterator().close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return isFlag;
		}
	}

	/**
	 * Locks this instance, like the other methods in this class. Removes rows whose id equals the
	 * argument.
	 */
	public synchronized void deleteFileInfo(String id) {

		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<GoodsDetail, Integer> dao = dbHelper.getDao(GoodsDetail.class);
			DeleteBuilder<GoodsDetail, Integer> builder = dao.deleteBuilder();
			Where<GoodsDetail, Integer> where = builder.where();
			where.eq("id", id);
			dao.delete(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finds rows by the id column; if the query throws, the empty list made here is returned.
	 */
	public synchronized List<GoodsDetail> queryData(String id) {

		List<GoodsDetail> list = new ArrayList<GoodsDetail>();
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<GoodsDetail, Integer> dao = dbHelper.getDao(GoodsDetail.class);
			QueryBuilder<GoodsDetail, Integer> qb = dao.queryBuilder();
			Where<GoodsDetail, Integer> where = qb.where();
			where.eq("id", id);
			list = dao.query(qb.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return list;
	}
	

	/**
	 * Returns every row whose billfilename equals the argument, so the details saved under one
	 * file name come back together.
	 */
	public synchronized List<GoodsDetail> queryDataByFilename(String billfilename) {

		List<GoodsDetail> list = new ArrayList<GoodsDetail>();
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<GoodsDetail, Integer> dao = dbHelper.getDao(GoodsDetail.class);
			QueryBuilder<GoodsDetail, Integer> qb = dao.queryBuilder();
			Where<GoodsDetail, Integer> where = qb.where();
			where.eq("billfilename", billfilename);
			list = dao.query(qb.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return list;
	}
	
	
	/**
	 * Counterpart of queryDataByFilename: one DELETE removes every row with that billfilename, and
	 * an SQLException is printed while the method returns normally.
	 */
	public synchronized void deleteBillDetailsByFilename(String billfilename) {

		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<GoodsDetail, Integer> dao = dbHelper.getDao(GoodsDetail.class);
			DeleteBuilder<GoodsDetail, Integer> builder = dao.deleteBuilder();
			Where<GoodsDetail, Integer> where = builder.where();
			where.eq("billfilename", billfilename);
			dao.delete(builder.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
