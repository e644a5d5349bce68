/*
 * Stores NewInvoiceInfo rows and moves them between type values, choosing rows by id, orderid or
 * the name column. Each method gets the DAO, builds one WHERE clause, and runs a single insert,
 * count, update, delete or select. The lock covers one call only, so a sequence of calls, such as
 * a count and then a query, can see changes another thread made between them. Errors are printed
 * and lead to false, zero, an empty list or no change.
 */
package com.renritra.tsutils.db.dbService;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.db.DatabaseHelper;
import com.renritra.tsutils.entity.NewInvoiceInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Single instance created at class load, for NewInvoiceInfo rows. Every method locks this
 * instance. Across this class, type is set to 0, 1 or 2: 1 by
 * updateInvoice_already and updateInvoice_printedByOtherDevices, 2 by the ignore and bulk updates,
 * and 2 back to 0 by recoveryUserInvoices.
 */
public class InvoiceDBService extends BaseService {

	private static InvoiceDBService invoiceDBService = new InvoiceDBService();

	private InvoiceDBService() {

	};

	public static InvoiceDBService getInstance() {
		return invoiceDBService;
	}

	/**
	 * When Constant reports that socket communication is off, the invoice field is first
	 * overwritten with the value of getInvoices, so the stored row carries that value.
	 * createOrUpdate then inserts or updates by id, and true means it returned without an
	 * exception.
	 */
	public boolean saveInvoiceInfoToDb(NewInvoiceInfo invoiceInfo) {
		boolean isFlag = false;
		synchronized (this) {
			try {
				DatabaseHelper dbHelper = getDbHelper();
				Dao<NewInvoiceInfo, Integer> dao = dbHelper.getDao(NewInvoiceInfo.class);
				if(!Constant.getConstant().isSocketCom()){
					invoiceInfo.setInvoice(invoiceInfo.getInvoices());
				}
				dao.createOrUpdate(invoiceInfo);
				isFlag  =true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return isFlag;
		}
	}
	
	/**
	 * With setCountOf set, countOf returns how many rows have this type instead of the rows
	 * themselves; the result stays 0 if the query throws.
	 */
	public long countInvoice(String type) {
		synchronized (this) {
			long count = 0;
			try {
				DatabaseHelper dbHelper = getDbHelper();
				Dao<NewInvoiceInfo,Integer> dao = dbHelper.getDao(NewInvoiceInfo.class);

				QueryBuilder<NewInvoiceInfo, Integer> qb = dao.queryBuilder();
				qb.where().eq("type", type);
				qb.setCountOf(true);
				count = dao.countOf(qb.prepare());			
			} catch (Exception e) {
				e.printStackTrace();
			}
			return count;
		}
	}

	/**
	 * Both id and orderid must match, so a row with the right id under another orderid keeps its
	 * type.
	 */
	public synchronized void updateInvoice_already(String orderid,String id) {
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<NewInvoiceInfo,Integer > dao = dbHelper.getDao(NewInvoiceInfo.class);
			UpdateBuilder<NewInvoiceInfo, Integer> builder = dao.updateBuilder();
			Where<NewInvoiceInfo, Integer> where = builder.where();
			where.eq("id", id).and().eq("orderid", orderid);
			builder.updateColumnValue("type", 1);
			dao.update(builder.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Uses the same match as updateInvoice_already but sets type 2.
	 */
	public synchronized void updateInvoiceIgnore(String orderid,String id) {
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<NewInvoiceInfo,Integer > dao = dbHelper.getDao(NewInvoiceInfo.class);
			UpdateBuilder<NewInvoiceInfo, Integer> builder = dao.updateBuilder();
			Where<NewInvoiceInfo, Integer> where = builder.where();
			where.eq("id", id).and().eq("orderid", orderid);
			builder.updateColumnValue("type", 2);
			dao.update(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Matches on id alone, so the row is set to 2 whatever its orderid.
	 */
	public synchronized void updateInvoices(String id) {
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<NewInvoiceInfo,Integer > dao = dbHelper.getDao(NewInvoiceInfo.class);
			UpdateBuilder<NewInvoiceInfo, Integer> builder = dao.updateBuilder();
			Where<NewInvoiceInfo, Integer> where = builder.where();
			where.eq("id", id);
			builder.updateColumnValue("type", 2);
			dao.update(builder.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves all of a user's rows that have the given type to 2; for example, with type 0, that
	 * user's rows at 0 become 2 while rows at 1 stay.
	 */
	public synchronized void updateUserInvoices(String username,int type) {
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<NewInvoiceInfo,Integer > dao = dbHelper.getDao(NewInvoiceInfo.class);
			UpdateBuilder<NewInvoiceInfo, Integer> builder = dao.updateBuilder();
			Where<NewInvoiceInfo, Integer> where = builder.where();
			where.eq("name", username).and().eq("type", type);
			builder.updateColumnValue("type", 2);
			dao.update(builder.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Writes price into every row with this orderid, however many ids share it.
	 */
	public synchronized void updateInvoiceMoney(String orderid,String price) {
		DatabaseHelper<?> dbHelper = getDbHelper();
		try {
			Dao<NewInvoiceInfo,Integer > dao = dbHelper.getDao(NewInvoiceInfo.class);
			UpdateBuilder<NewInvoiceInfo, Integer> builder = dao.updateBuilder();
			Where<NewInvoiceInfo, Integer> where = builder.where();
			where.eq("orderid", orderid);
			builder.updateColumnValue("price", price);
			dao.update(builder.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Works like updateInvoiceMoney but selects rows by id instead of orderid.
	 */
	public synchronized void updateInvoicePriceById(String id,String price) {
		DatabaseHelper<?> dbHelper = getDbHelper();
		try {
			Dao<NewInvoiceInfo,Integer > dao = dbHelper.getDao(NewInvoiceInfo.class);
			UpdateBuilder<NewInvoiceInfo, Integer> builder = dao.updateBuilder();
			Where<NewInvoiceInfo, Integer> where = builder.where();
			where.eq("id", id);
			builder.updateColumnValue("price", price);
			dao.update(builder.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Resets every row of the user at type 2 to 0, whether it reached 2 through
	 * updateUserInvoices, updateInvoiceIgnore or updateInvoices, and leaves type 1 rows alone.
	 */
	public synchronized void recoveryUserInvoices(String username) {
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<NewInvoiceInfo,Integer > dao = dbHelper.getDao(NewInvoiceInfo.class);
			UpdateBuilder<NewInvoiceInfo, Integer> builder = dao.updateBuilder();
			Where<NewInvoiceInfo, Integer> where = builder.where();
			where.eq("name", username).and().eq("type", 2);
			builder.updateColumnValue("type", 0);
			dao.update(builder.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Deletes every row sharing the orderid, whatever its id or type.
	 */
	public synchronized void deleteInvoice(String orderid) {
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<NewInvoiceInfo,Integer > dao = dbHelper.getDao(NewInvoiceInfo.class);
			DeleteBuilder<NewInvoiceInfo, Integer> builder = dao.deleteBuilder();
			Where<NewInvoiceInfo, Integer> where = builder.where();
			where.eq("orderid", orderid);
			dao.delete(builder.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	
	public synchronized void deleteInvoices(String id) {
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<NewInvoiceInfo,Integer > dao = dbHelper.getDao(NewInvoiceInfo.class);
			DeleteBuilder<NewInvoiceInfo, Integer> builder = dao.deleteBuilder();
			Where<NewInvoiceInfo, Integer> where = builder.where();
			where.eq("id", id);
			dao.delete(builder.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Removes every row whose name column equals username, whatever its type.
	 */
	public synchronized void deleteUserInvoices(String username) {
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<NewInvoiceInfo,Integer > dao = dbHelper.getDao(NewInvoiceInfo.class);
			DeleteBuilder<NewInvoiceInfo, Integer> builder = dao.deleteBuilder();
			Where<NewInvoiceInfo, Integer> where = builder.where();
			where.eq("name", username);
			dao.delete(builder.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the rows of one type, or the empty list made here if the query throws.
	 */
	public synchronized List<NewInvoiceInfo> queryData(int type) {

		List<NewInvoiceInfo> list = new ArrayList<NewInvoiceInfo>();
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<NewInvoiceInfo,Integer > dao = dbHelper.getDao(NewInvoiceInfo.class);
			QueryBuilder<NewInvoiceInfo, Integer> qb = dao.queryBuilder();
			Where<NewInvoiceInfo, Integer> where = qb.where();
			where.eq("type", type);
			list = dao.query(qb.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Applies queryData's type filter to a single user name.
	 */
	public synchronized List<NewInvoiceInfo> queryDataByUser(String username,int type) {

		List<NewInvoiceInfo> list = new ArrayList<NewInvoiceInfo>();
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<NewInvoiceInfo,Integer > dao = dbHelper.getDao(NewInvoiceInfo.class);
			QueryBuilder<NewInvoiceInfo, Integer> qb = dao.queryBuilder();
			Where<NewInvoiceInfo, Integer> where = qb.where();
			where.eq("name", username).and().eq("type",type);
			list = dao.query(qb.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return list;
	}
	
	/**
	 * Sets type 1 and time together in one UPDATE for rows with this id, without checking orderid,
	 * unlike updateInvoice_already, which leaves time unchanged.
	 */
	public  synchronized void updateInvoice_printedByOtherDevices(String id,String time) {
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<NewInvoiceInfo,Integer > dao = dbHelper.getDao(NewInvoiceInfo.class);
			UpdateBuilder<NewInvoiceInfo, Integer> builder = dao.updateBuilder();
			Where<NewInvoiceInfo, Integer> where = builder.where();
			where.eq("id", id);
			builder.updateColumnValue("type", 1);
			builder.updateColumnValue("time", time);
			dao.update(builder.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


	
}
