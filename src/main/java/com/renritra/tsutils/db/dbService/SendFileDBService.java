/*
 * Records sent files as NativeFileRecord rows through an ORMLite Dao, behind one eagerly built
 * shared instance. A record is upserted when saved and later marked with downloadcomplete set to Y
 * by its serial. Records can be read back all at once or filtered by that flag, and removed by
 * file path or all together. Each method runs under the instance monitor, so calls from different
 * threads run one at a time. Database errors are printed and turned into a false, empty or
 * unchanged result.
 */
package com.renritra.tsutils.db.dbService;

import com.renritra.modle.NativeFileRecord;
import com.renritra.tsutils.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SendFileDBService extends BaseService
{

	private static SendFileDBService sendDBService = new SendFileDBService();

	private SendFileDBService()
	{

	}

	public static SendFileDBService getInstance()
	{
		return sendDBService;
	}

	/**
	 * 保存发送文件信息到数据库
	 * 
	 * @param nativeFileRecord
	 */
	public boolean saveSendFileInfoToDb(NativeFileRecord nativeFileRecord)
	{
		// Unlike the other methods, this one catches any Exception, so an unchecked error from the
		// helper or the Dao also yields false.
		boolean isFlag = false;
		// Save takes the same instance monitor as the other methods.
		synchronized (this)
		{
			// 保存
			DatabaseHelper dbHelper;
			try
			{
				dbHelper = getDbHelper();
				Dao<NativeFileRecord, Integer> dao = dbHelper.getDao(NativeFileRecord.class);
				dao.createOrUpdate(nativeFileRecord);
				isFlag = true;
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			return isFlag;
		}
	}

	/**
	 * 删除指定路径的数据
	 * 
	 * @param filepath
	 */
	public synchronized void deleteFileInfo(String filepath)
	{
		DatabaseHelper dbHelper = getDbHelper();
		try
		{
			Dao<NativeFileRecord, Integer> dao = dbHelper.getDao(NativeFileRecord.class);
			DeleteBuilder<NativeFileRecord, Integer> builder = dao.deleteBuilder();
			// Removes every row with this filepath; nothing reports how many rows went, so a path
			// with no row is silently a no-op.
			builder.where().eq("filepath", filepath);
			dao.delete(builder.prepare());
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 根据serial更新文件下载状态
	 * 
	 * @param serial
	 */
	public synchronized void updateFileComplete(String serial)
	{
		DatabaseHelper dbHelper = getDbHelper();
		try
		{
			Dao<NativeFileRecord, Integer> dao = dbHelper.getDao(NativeFileRecord.class);
			UpdateBuilder<NativeFileRecord, Integer> builder = dao.updateBuilder();
			System.out.println("update serial=" + serial);
			// All rows sharing this serial get downloadcomplete set to Y; the row count returned
			// by update is discarded.
			builder.where().eq("serial", serial);
			builder.updateColumnValue("downloadcomplete", "Y");
			dao.update(builder.prepare());
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 查询所有数据
	 * 
	 * @return
	 */
	public synchronized List<NativeFileRecord> queryData()
	{
		List<NativeFileRecord> list = new ArrayList<NativeFileRecord>();
		DatabaseHelper dbHelper = getDbHelper();
		try
		{
			Dao<NativeFileRecord, Integer> dao = dbHelper.getDao(NativeFileRecord.class);
			QueryBuilder<NativeFileRecord, Integer> qb = dao.queryBuilder();
			// The builder has no where clause, so every row is returned, or the empty list if the
			// query throws.
			list = dao.query(qb.prepare());
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 根据下载完成状态查询数据
	 * @param downloadcomplete
	 * @return
	 */
	public synchronized List<NativeFileRecord> queryData(String downloadcomplete)
	{
		List<NativeFileRecord> list = new ArrayList<NativeFileRecord>();
		DatabaseHelper dbHelper = getDbHelper();
		try
		{
			Dao<NativeFileRecord, Integer> dao = dbHelper.getDao(NativeFileRecord.class);
			QueryBuilder<NativeFileRecord, Integer> qb = dao.queryBuilder();
			// Exact match on the flag column: passing Y returns rows marked Y, such as those
			// updateFileComplete has set.
			qb.where().eq("downloadcomplete", downloadcomplete);
			list = dao.query(qb.prepare());
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 删除所有发送文件数据
	 * @return
	 */
	public synchronized boolean deleteAllData()
	{
		boolean isFlag = false;
		DatabaseHelper dbHelper = getDbHelper();
		try
		{
			Dao<NativeFileRecord, Integer> dao = dbHelper.getDao(NativeFileRecord.class);
			DeleteBuilder<NativeFileRecord, Integer> builder = dao.deleteBuilder();
			// A delete builder with no where clause clears the whole table; true means the
			// statement ran, not that any rows existed.
			dao.delete(builder.prepare());
			isFlag=true;
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
		return isFlag;
	}
}
