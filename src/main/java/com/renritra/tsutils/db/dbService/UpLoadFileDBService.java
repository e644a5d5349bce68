/*
 * Stores upload history records through an ORMLite DAO taken from the inherited database helper.
 * Callers can insert or update a record, delete every record with a given file path, or read all
 * records sorted by file name. All three methods lock the same instance monitor, so calls from
 * different threads run one at a time. Errors are printed and swallowed, which leaves false, no
 * change or an empty list.
 */
package com.renritra.tsutils.db.dbService;

import com.renritra.modle.UploadHistoryFile;
import com.renritra.tsutils.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UpLoadFileDBService extends BaseService {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static UpLoadFileDBService upLoadFileDBService = new UpLoadFileDBService();

	public static UpLoadFileDBService getInstance() {
		return upLoadFileDBService;
	}

	private UpLoadFileDBService() {

	}

	public boolean saveHistoryInfoToDb(UploadHistoryFile uploadHistoryFile) {
		boolean isFlag = false;

		synchronized (this) {
			try {
				DatabaseHelper dbHelper = getDbHelper();
				Dao<UploadHistoryFile, Integer> dao = dbHelper.getDao(UploadHistoryFile.class);
				// ORMLite's createOrUpdate updates the row whose id matches and inserts a new row
				// otherwise.
				dao.createOrUpdate(uploadHistoryFile);
				isFlag = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// True only when the DAO lookup and the write both finished without throwing.
			return isFlag;
		}
	}

	public synchronized void deleteFileInfo(String filepath) {

		DatabaseHelper dbHelper = getDbHelper();

		try {
			Dao<UploadHistoryFile, Integer> dao = dbHelper
					.getDao(UploadHistoryFile.class);
			DeleteBuilder<UploadHistoryFile, Integer> deleteBuilder = dao
					.deleteBuilder();
			// Matches the column named filepath, so every row with that path is removed,
			// duplicates included.
			deleteBuilder.where().eq("filepath", filepath);
			PreparedDelete<UploadHistoryFile> preparedDelete = deleteBuilder
					.prepare();

			dao.delete(preparedDelete);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public synchronized List<UploadHistoryFile> queryData() {
		List<UploadHistoryFile> list = new ArrayList<UploadHistoryFile>();
		DatabaseHelper dbHelper = getDbHelper();
		try {
			Dao<UploadHistoryFile, Integer> dao = dbHelper
					.getDao(UploadHistoryFile.class);
			QueryBuilder<UploadHistoryFile, Integer> queryBuilder = dao
					.queryBuilder();
			queryBuilder.orderBy("fileName", true);
			// If the query throws, the empty list created above is returned instead.
			list = dao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return list;

	}
}
