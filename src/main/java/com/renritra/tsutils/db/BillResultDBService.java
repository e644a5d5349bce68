/*
 * Stores, deletes and reads GBillResult rows through the ORMLite DAO from the inherited database
 * helper. One eagerly created instance serves all callers. Every method holds that instance's
 * monitor, so operations never overlap. SQL failures are printed and turned into a default result:
 * false, an empty list, or null.
 */
package com.renritra.tsutils.db;

import com.renritra.tsutils.db.dbService.BaseService;
import com.renritra.tsutils.entity.GBillResult;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BillResultDBService extends BaseService {

	/**
	 * Created when the class loads and handed out by getInstance. The private constructor blocks
	 * any second instance.
	 */
	private static BillResultDBService billResultDBService = new BillResultDBService();

	private BillResultDBService() {
	}

	public static BillResultDBService getInstance() {
		return billResultDBService;
	}

	/**
	 * Inserts the row, or updates it if its id already exists. Returns true only when
	 * createOrUpdate completes without an exception.
	 */
	public boolean saveHistoryInfoToDb(GBillResult BillResult) {
		boolean isFlag = false;
		// Save takes the same instance monitor as the other methods.
		synchronized (this) {
			Dao<GBillResult, Integer> dao = null;
			try {
				DatabaseHelper dbHelper = getDbHelper();
				dao = dbHelper.getDao(GBillResult.class);

				dao.createOrUpdate(BillResult);
				isFlag = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (dao != null) {
					dao.closeableIterator().closeQuietly();
				}
			}
		}
		return isFlag;
	}

	/**
	 * 按id删除账单结果
	 * 
	 * @param id
	 */
	public synchronized void deleteFileInfo(String id) {
		DatabaseHelper dbHelper = getDbHelper();
		Dao<GBillResult, Integer> deleteDAO = null;
		try {
			deleteDAO = dbHelper.getDao(GBillResult.class);
			DeleteBuilder<GBillResult, Integer> deleteBuilder = deleteDAO
					.deleteBuilder();
			deleteBuilder.where().eq("id", id);
			deleteDAO.delete(deleteBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns all rows ordered by billno descending, since false means descending. The list starts
	 * empty, so a failed query returns an empty list rather than null.
	 */
	public synchronized List<GBillResult> queryData() {
		List<GBillResult> list = new ArrayList<GBillResult>();
		DatabaseHelper dbHelper = getDbHelper();
		Dao<GBillResult, Integer> queryDAO = null;
		try {
			queryDAO = dbHelper.getDao(GBillResult.class);
			QueryBuilder< GBillResult, Integer> qb = queryDAO.queryBuilder();
			qb.orderBy("billno", false);
			list = queryDAO.query(qb.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (queryDAO != null) {
				queryDAO.closeableIterator().closeQuietly();
			}
		}
		return list;
	}
	
	/**
	 * Returns the picture path of the first row with this id. Returns null when no row matches or
	 * when the query fails.
	 */
	public synchronized String queryPicPathById(String id){
		DatabaseHelper dbHelper = getDbHelper();
		Dao<GBillResult, Integer> queryDAO;
		try {
			queryDAO = dbHelper.getDao(GBillResult.class);
			QueryBuilder<GBillResult, Integer> qb = queryDAO.queryBuilder();
			qb.where().eq("id", id);
			GBillResult gBillResult = queryDAO.queryForFirst(qb.prepare());
			if(gBillResult != null){
				return gBillResult.getBillpicpath();
			}else{
				return null;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

}
