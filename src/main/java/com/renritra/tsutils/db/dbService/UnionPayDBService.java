/*
 * Stores UnionPay POS transaction records as YinLianPos rows through an ORMLite Dao. One shared
 * instance is created the first time getInstance is called, and its methods run under that
 * instance's monitor. Records are upserted by save and listed all at once by query. updateUuid
 * gives a record a uuid matched by its serial, and delete later removes records by that uuid.
 */
package com.renritra.tsutils.db.dbService;

import com.renritra.modle.YinLianPos;
import com.renritra.tsutils.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 银联POS数据的数据库操作
 * 
 */
public class UnionPayDBService extends BaseService
{
	private static UnionPayDBService service;

	private UnionPayDBService()
	{
	};

	/**
	 * Creates the instance on the first call and returns the same object after that.
	 */
	public static UnionPayDBService getInstance()
	{
		if (service == null)
		{
			service = new UnionPayDBService();
		}
		return service;
	}

	/**
	 * 往数据库添加一条银联数据
	 * 
	 * @param yinlianpos
	 * @return
	 */
	public boolean save(YinLianPos yinlianpos)
	{
		// Catches any Exception, so false covers both database errors and unchecked failures.
		boolean isFlag = false;
		synchronized (this)
		{
			DatabaseHelper dbHelper;
			try
			{
				dbHelper = getDbHelper();
				Dao<YinLianPos, Integer> dao = dbHelper.getDao(YinLianPos.class);
				// Insert or update by id, done under the instance monitor.
				dao.createOrUpdate(yinlianpos);
				isFlag = true;
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			return isFlag;
		}

	}

	/**
	 * 根据uuid删除一条银联交易数据
	 * 
	 * @param uuid
	 * @return
	 */
	public synchronized boolean delete(String uuid)
	{
		boolean bool = false;
		try
		{
			DatabaseHelper dbHelper = getDbHelper();
			Dao<YinLianPos, Integer> dao = dbHelper.getDao(YinLianPos.class);
			DeleteBuilder<YinLianPos, Integer> builder = dao.deleteBuilder();
			builder.where().eq("uuid", uuid);
			// True only when delete removed at least one row with this uuid; no match or an
			// SQLException gives false.
			if (0 < dao.delete(builder.prepare()))
			{
				bool = true;
			}
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
		return bool;
	}

	/**
	 * 查询数据库中的所有数据
	 * 
	 * @return
	 */
	public synchronized List<YinLianPos> query()
	{
		List<YinLianPos> list = new ArrayList<YinLianPos>();
		try
		{
			DatabaseHelper dbHelper = getDbHelper();
			Dao<YinLianPos, Integer> dao = dbHelper.getDao(YinLianPos.class);
			QueryBuilder<YinLianPos, Integer> qb = dao.queryBuilder();
			list = dao.query(qb.prepare());
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 根据serial更新uuid
	 * 
	 * @param uuid
	 * @param serial
	 */
	public synchronized void updateUuid(String uuid, String serial)
	{
		try
		{
			DatabaseHelper dbHelper = getDbHelper();
			Dao<YinLianPos, Integer> dao = dbHelper.getDao(YinLianPos.class);
			UpdateBuilder<YinLianPos, Integer> builder = dao.updateBuilder();
			// Every row with this serial gets the new uuid, which is the value delete later
			// matches on; the updated row count is printed, not returned.
			builder.where().eq("serial", serial);
			builder.updateColumnValue("uuid", uuid);
			int update = dao.update(builder.prepare());
			System.out.println("更新条目：" + update);
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
	}
}
