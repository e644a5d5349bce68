package com.renritra.tsutils.downloadapk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renritra.tsutils.GabelApplication;

/**
 * 下载进度保存在SQLite中（download.db），用于断点续传
 */
public class Dao {

	private static Dao dao;
	private SQLiteOpenHelper helper;

	private Dao() {
		helper = new SQLiteOpenHelper(GabelApplication.getInstance(), "download.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("create table download_info(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, "
						+ "start_pos integer, end_pos integer, compelete_size integer, url text, md5 text)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public static synchronized Dao getDao() {
		if (dao == null) {
			dao = new Dao();
		}
		return dao;
	}

	/**
	 * Downloader用作isFirst：数据库中没有该url的下载信息时返回true
	 */
	public synchronized boolean isHasInfors(String url) {
		Cursor cursor = helper.getReadableDatabase().rawQuery(
				"select count(*) from download_info where url=?", new String[] { url });
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count == 0;
	}

	/**
	 * 保存下载信息
	 */
	public synchronized void saveInfo(DownloadInfo info) {
		helper.getWritableDatabase().execSQL(
				"insert into download_info(thread_id,start_pos,end_pos,compelete_size,url,md5) values (?,?,?,?,?,?)",
				new Object[] { info.getThreadId(), info.getStartPos(), info.getEndPos(),
						info.getCompeleteSize(), info.getUrl(), info.getMd5() });
	}

	/**
	 * 取得该url的下载信息，没有则返回null
	 */
	public synchronized DownloadInfo getInfo(String url) {
		DownloadInfo info = null;
		Cursor cursor = helper.getReadableDatabase().rawQuery(
				"select thread_id,start_pos,end_pos,compelete_size,url,md5 from download_info where url=?",
				new String[] { url });
		if (cursor.moveToFirst()) {
			info = new DownloadInfo(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
					cursor.getString(4));
			info.setMd5(cursor.getString(5));
		}
		cursor.close();
		return info;
	}

	/**
	 * 更新已下载长度
	 */
	public synchronized void updataInfos(int compeleteSize, String url) {
		ContentValues values = new ContentValues();
		values.put("compelete_size", compeleteSize);
		helper.getWritableDatabase().update("download_info", values, "url=?", new String[] { url });
	}

	/**
	 * 关闭数据库，下次使用时重新打开
	 */
	public synchronized void closeDb() {
		helper.close();
	}

	/**
	 * 删除该url的下载信息
	 */
	public synchronized void delete(String url) {
		helper.getWritableDatabase().delete("download_info", "url=?", new String[] { url });
	}
}
