/*
 * Keeps printed electronic invoice records in the InvoicePrinted table through an ORMLite Dao,
 * behind one shared instance. Callers save a record, list the ones whose count is below 3, raise a
 * record's count by invoiceid after each upload attempt, and delete it by invoiceid. Once
 * updateCount lifts a count to 3, the record drops out of queryAll. Every method holds the
 * inherited lock while it touches the database, and all but save first take the instance monitor
 * as well.
 */
package com.renritra.tsutils.db.dbService;

import com.renritra.tsutils.db.DatabaseHelper;
import com.renritra.tsutils.entity.InvoicePrinted;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class InvoicePrintedDBService extends BaseService {

	/**
	 * Created eagerly when the class loads, so getInstance always returns this one object.
	 */
	private static InvoicePrintedDBService invoicePrintedDBService = new InvoicePrintedDBService();

	private InvoicePrintedDBService() {

	}

	public static InvoicePrintedDBService getInstance() {
		return invoicePrintedDBService;
	}
	
	
	/**
	 * 保存电子票据到数据库
	 * @param invoiceInfo
	 */
	public boolean save(InvoicePrinted invoiceInfo)
	{
		// Stays false if getting the Dao or the upsert throws; any Exception is caught and
		// printed, never rethrown.
		boolean isFlag = false;
		synchronized (lock) {
			// 保存
			DatabaseHelper dbHelper;
			try
			{
				dbHelper = getDbHelper();
				Dao<InvoicePrinted, Integer> dao = dbHelper.getDao(InvoicePrinted.class);
				dao.createOrUpdate(invoiceInfo);
				isFlag=true;
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			return isFlag;
		}
	}
	
	
	/**
	 * 删除指定id的数据
	 * @param invoiceid
	 */
	public synchronized boolean delete(String invoiceid)
	{
		boolean isFlag = false;
		synchronized (lock) {
			DatabaseHelper dbHelper = getDbHelper();
			try
			{
				Dao<InvoicePrinted, Integer> dao = dbHelper.getDao(InvoicePrinted.class);
				DeleteBuilder<InvoicePrinted, Integer> builder = dao.deleteBuilder();
				// Matches on the invoiceid column, so every row with that id is removed; isFlag
				// becomes true even when no row matched.
				builder.where().eq("invoiceid", invoiceid);
				dao.delete(builder.prepare());
				isFlag=true;
			} catch (SQLException e)
			{
				e.printStackTrace();
			}
			return isFlag;
		}
	}
	
	/**
	 * 查询电子发票数据，count<3
	 * @return
	 */
	public synchronized List<InvoicePrinted> queryAll()
	{
		synchronized (lock) {
			List<InvoicePrinted> list = new ArrayList<InvoicePrinted>();
			DatabaseHelper dbHelper = getDbHelper();
			try
			{
				Dao<InvoicePrinted, Integer> dao = dbHelper.getDao(InvoicePrinted.class);
				QueryBuilder<InvoicePrinted, Integer> qb = dao.queryBuilder();
				// Only rows whose count is 0, 1 or 2 come back; a failed query leaves the empty
				// list.
				qb.where().lt("count", 3);
				list = dao.query(qb.prepare());
			} catch (SQLException e)
			{
				e.printStackTrace();
			}
			return list;
		}
	}
	
	/**
	 * 更新电子票据的上传次数
	 * @param id
	 */
	public synchronized int updateCount(String id)
	{
		synchronized (lock) {
			int result=0;
			DatabaseHelper dbHelper = getDbHelper();
			try
			{
				Dao<InvoicePrinted, Integer> dao = dbHelper.getDao(InvoicePrinted.class);
				QueryBuilder<InvoicePrinted, Integer> qb = dao.queryBuilder();
				qb.where().eq("invoiceid", id);
				List<InvoicePrinted> list = dao.query(qb.prepare());
				// Returns 0 when no row has this invoiceid, and only the first match is changed.
				// Example: a stored count of 2 is saved as 3 and 3 is returned, which also takes
				// the record out of queryAll.
				if (list != null && list.size() > 0) {
					InvoicePrinted invoicePrinted=list.get(0);//只取第一条
					result=invoicePrinted.getCount()+1;
					invoicePrinted.setCount(result);
					dao.createOrUpdate(invoicePrinted);
				}
			} catch (SQLException e)
			{
				e.printStackTrace();
			}
			return result;
		}
	}
}
