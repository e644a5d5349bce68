/*
 * Keeps SoftVersion rows holding a file name, version and MD5 through an ORMLite Dao, behind a
 * single eagerly built instance. Callers upsert a row with saveSoftVersionToDb, look up a file's
 * version or MD5 by its filename, and rewrite the MD5 for a filename. Rows can also be removed by
 * file path or all together. Every method runs under the instance monitor, so a read here never
 * overlaps a write made through this class. Errors are printed and give null, false, an empty list
 * or no change.
 */
package com.renritra.tsutils.db.dbService;

import com.renritra.modle.SoftVersion;
import com.renritra.tsutils.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SoftVersionDBService extends BaseService
{
	private static SoftVersionDBService softVersionDBService = new SoftVersionDBService();

	private SoftVersionDBService()
	{

	}

	public static SoftVersionDBService getInstance()
	{
		return softVersionDBService;
	}

	/**
	 * 保存软件版本信息到数据库
	 * 
	 * @param softVersion
	 */
	public boolean saveSoftVersionToDb(SoftVersion softVersion)
	{
		// Catches any Exception, not just SQLException, so even an unchecked failure ends as
		// false.
		boolean isFlag = false;
		// Save takes the same instance monitor as the other methods.
		synchronized (this)
		{
			// 保存
			DatabaseHelper dbHelper;
			try
			{
				dbHelper = getDbHelper();
				Dao<SoftVersion, Integer> dao = dbHelper.getDao(SoftVersion.class);
				dao.createOrUpdate(softVersion);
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
			Dao<SoftVersion, Integer> dao = dbHelper.getDao(SoftVersion.class);
			DeleteBuilder<SoftVersion, Integer> builder = dao.deleteBuilder();
			// Deletes every row with this filepath; the deleted count is dropped, so a path with
			// no row passes unnoticed.
			builder.where().eq("filepath", filepath);
			dao.delete(builder.prepare());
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
	public synchronized List<SoftVersion> queryData()
	{
		List<SoftVersion> list = new ArrayList<SoftVersion>();
		DatabaseHelper dbHelper = getDbHelper();
		try
		{
			Dao<SoftVersion, Integer> dao = dbHelper.getDao(SoftVersion.class);
			QueryBuilder<SoftVersion, Integer> qb = dao.queryBuilder();
			// With no where clause the full table is returned, or the empty list if the query
			// fails.
			list = dao.query(qb.prepare());
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 根据filename查询文件版本号
	 * 
	 * @param filename
	 * @return
	 */
	public synchronized String queryDataByFileName(String filename)
	{
		DatabaseHelper dbHelper = getDbHelper();
		String filever=null;
		try
		{
			Dao<SoftVersion, Integer> dao = dbHelper.getDao(SoftVersion.class);
			QueryBuilder<SoftVersion, Integer> qb = dao.queryBuilder();
			qb.where().eq("filename",filename);
			
			// queryForFirst returns the first matching row or null, so an unknown filename leaves
			// filever null and callers must handle that.
			SoftVersion softVersion=dao.queryForFirst(qb.prepare());
			if(softVersion!=null){
				filever=softVersion.getFilever();
			}
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
		return filever;
	}

	/**
	 * 根据filename查询文件md5
	 * 
	 * @param filename
	 * @return
	 */
	public synchronized String queryMd5ByFileName(String filename)
	{
		DatabaseHelper dbHelper = getDbHelper();
		String filemd5=null;
		try
		{
			Dao<SoftVersion, Integer> dao = dbHelper.getDao(SoftVersion.class);
			QueryBuilder<SoftVersion, Integer> qb = dao.queryBuilder();
			qb.where().eq("filename",filename);
			// Same lookup as queryDataByFileName but reads filemd5; null means no row exists for
			// this filename.
			SoftVersion softVersion=dao.queryForFirst(qb.prepare());
			if(softVersion!=null){
				filemd5=softVersion.getFilemd5();
			}
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
		return filemd5;
	}
	
	/**
	 * 删除所有文件信息数据
	 * @return
	 */
	public synchronized boolean deleteAllData()
	{
		boolean isFlag = false;
		DatabaseHelper dbHelper = getDbHelper();
		try
		{
			Dao<SoftVersion, Integer> dao = dbHelper.getDao(SoftVersion.class);
			DeleteBuilder<SoftVersion, Integer> builder = dao.deleteBuilder();
			// An unfiltered delete empties the table; true only says the statement ran.
			dao.delete(builder.prepare());
			isFlag=true;
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
		return isFlag;
	}
	
	
	/**
	 * 修改指定文件名的MD5
	 * @param filename
	 * @param md5
	 */
	@SuppressWarnings("unchecked")
	public synchronized void updateFileMD5(String filename, String md5) {
		DatabaseHelper<?> dbHelper = getDbHelper();
		try {
			// The helper is typed with a wildcard here, so the Dao needs an unchecked cast, which
			// the annotation silences.
			Dao<SoftVersion, Integer> dao = (Dao<SoftVersion, Integer>) dbHelper
					.getDao(SoftVersion.class);
			UpdateBuilder<SoftVersion, Integer> builder = dao.updateBuilder();
			builder.where().eq("filename", filename);
			// Sets filemd5 on every row with this filename; a filename with no row changes
			// nothing.
			builder.updateColumnValue("filemd5", md5);
			dao.update(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
