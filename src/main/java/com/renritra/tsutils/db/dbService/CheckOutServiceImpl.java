/*
 * Reads, saves, deletes and updates WebSKMessage rows chosen by room, state and checkdate, and one
 * update writes the currenttime column. Each method gets the DAO from the helper, builds a WHERE
 * clause by chaining conditions with and(), and runs the prepared statement. Failures are printed
 * and become a false result or the empty list created at the start of the method.
 */
package com.renritra.tsutils.db.dbService;

import com.renritra.tsutils.db.DatabaseHelper;
import com.renritra.tsutils.entity.WebSKMessage;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.ArrayList;
import java.util.List;

/**
 * Single instance created at class load. Every method takes lock, so calls on WebSKMessage rows
 * through this service run one at a time.
 */
public class CheckOutServiceImpl extends BaseService{
	private static CheckOutServiceImpl checkOutServiceImpl = new CheckOutServiceImpl();

	private CheckOutServiceImpl(){}
	public static CheckOutServiceImpl getInstance(){
		return checkOutServiceImpl;
	}
	
	/**
	 * True when createOrUpdate returns; it inserts a new row or updates the stored row with the
	 * same id.
	 */
	public boolean saveCheckOutInfoToDb(WebSKMessage webskmessage) {
		boolean isFlag = false;
		synchronized (lock) {
			try {
				DatabaseHelper dbHelper = getDbHelper();
				Dao<WebSKMessage, Integer> dao = dbHelper.getDao(WebSKMessage.class);
				dao.createOrUpdate(webskmessage);
				isFlag  =true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return isFlag;
		}
	}

	/**
	 * Returns rows for one room whose state is any value in the list and whose checkdate starts
	 * with time; for example, time "X" gives the pattern "X%", so checkdate "X-more" matches and
	 * "YX" does not. A null time becomes the pattern "null%" through string concatenation.
	 */
	public List<WebSKMessage> findInfoFromDB(String room,List<String> state,String time){
		
		List<WebSKMessage> list = new ArrayList<WebSKMessage>();
		synchronized (lock) {
		try {
			DatabaseHelper dbHelper = getDbHelper();
			Dao<WebSKMessage ,Integer> dao = 
					dbHelper.getDao(WebSKMessage.class);
			QueryBuilder<WebSKMessage, Integer> qb = dao.queryBuilder();
			qb.where();
			qb.where().like("checkdate", time+"%").and().in("state",state).and().eq("room",room);
			list = dao.query(qb.prepare());

		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		return list;
		}
	}
	
	/**
	 * Uses the same prefix match on checkdate and state list as the room variant, but for every
	 * room.
	 */
	public List<WebSKMessage> findInfoFromDB(List<String> state,String time){
		
		List<WebSKMessage> list = new ArrayList<WebSKMessage>();
		synchronized (lock) {
			try {
				DatabaseHelper dbHelper = getDbHelper();
				Dao<WebSKMessage ,Integer> dao = 
						dbHelper.getDao(WebSKMessage.class);
				QueryBuilder<WebSKMessage, Integer> qb = dao.queryBuilder();
				qb.where();
				qb.where().like("checkdate", time+"%").and().in("state", state);
				list = dao.query(qb.prepare());
				qb.prepareStatementString();
			} catch (Exception e) {
				e.printStackTrace();
			}	
			
			return list;
		}
	}
	
	/**
	 * Requires an exact match on both room and a single state value, with no date filter.
	 */
	public List<WebSKMessage> findInfoFromDB(String room,String state){
		
		List<WebSKMessage> list = new ArrayList<WebSKMessage>();
		synchronized (lock) {
		try {
			DatabaseHelper dbHelper = getDbHelper();
			Dao<WebSKMessage ,Integer> dao = 
					dbHelper.getDao(WebSKMessage.class);
			QueryBuilder<WebSKMessage, Integer> qb = dao.queryBuilder();
			qb.where().eq("room", room).and().eq("state", state);
			list = dao.query(qb.prepare());

		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		return list;
		}
	}
	
	/**
	 * Room must match exactly and state must be one of the listed values, with no date filter.
	 */
	public List<WebSKMessage> findInfoFromDB(String room,List<String> state){
		
		List<WebSKMessage> list = new ArrayList<WebSKMessage>();
		synchronized (lock) {
		try {
			DatabaseHelper dbHelper = getDbHelper();
			Dao<WebSKMessage ,Integer> dao = 
					dbHelper.getDao(WebSKMessage.class);
			QueryBuilder<WebSKMessage, Integer> qb = dao.queryBuilder();
			qb.where().eq("room", room).and().in("state", state);
			list = dao.query(qb.prepare());

		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		return list;
		}
	}
	
	/**
	 * Matches on state alone, across all rooms and dates.
	 */
	public List<WebSKMessage> findInfoFromDB(List<String> state){
		
		List<WebSKMessage> list = new ArrayList<WebSKMessage>();
		synchronized (lock) {
		try {
			DatabaseHelper dbHelper = getDbHelper();
			Dao<WebSKMessage ,Integer> dao = 
					dbHelper.getDao(WebSKMessage.class);
			QueryBuilder<WebSKMessage, Integer> qb = dao.queryBuilder();
			qb.where().in("state", state);
			list = dao.query(qb.prepare());

		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		return list;
		}
	}
	
	/**
	 * Deletes every row whose checkdate is less than the argument, as the database compares that
	 * column; true means the statement ran, not that any row was removed.
	 */
	public boolean deleteCheckOutInfoFromDB(String oneMounthAgoTime){
		 boolean bo = false;
		 synchronized (lock) {
		 	try {
				DatabaseHelper dbHelper = getDbHelper();
				Dao<WebSKMessage, Integer> dao = 
						dbHelper.getDao(WebSKMessage.class);
				DeleteBuilder<WebSKMessage, Integer> deleteBuilder =
						 dao.deleteBuilder();
				Where<WebSKMessage, Integer> where = deleteBuilder.where();
				where.lt("checkdate",oneMounthAgoTime);
				dao.delete(deleteBuilder.prepare());
				bo = true;
			} catch (Exception e) {
				e.printStackTrace();
			}		
			return bo;
		}
	}
	
	/**
	 * Removes only rows whose checkdate equals the argument exactly and whose room matches, unlike
	 * the one-argument form, which removes every older row.
	 */
	public boolean deleteCheckOutInfoFromDB(String checkdate,String room){
		 boolean bo = false;
		 synchronized (lock) {
		 	try {
				DatabaseHelper dbHelper = getDbHelper();
				Dao<WebSKMessage, Integer> dao = 
						dbHelper.getDao(WebSKMessage.class);
				DeleteBuilder<WebSKMessage, Integer> deleteBuilder =
						 dao.deleteBuilder();
				Where<WebSKMessage, Integer> where = deleteBuilder.where();
				where.eq("checkdate",checkdate).and().eq("room", room);
				dao.delete(deleteBuilder.prepare());
				bo = true;
			} catch (Exception e) {
				e.printStackTrace();
			}		
			return bo;
		}
	}
	
	/**
	 * Moves every row of the room from state resstate to stateChange, leaving rows in other states
	 * unchanged; true only means the update ran without an exception.
	 */
	public boolean upDateCheckOutInfoFromDB(String resstate,String room,String stateChange){
		boolean boo = false;
		synchronized (lock) {
		try {
			DatabaseHelper dbHelper = getDbHelper();
			Dao<WebSKMessage, Integer> dao = 
					dbHelper.getDao(WebSKMessage.class);
			UpdateBuilder<WebSKMessage, Integer> builder = dao.updateBuilder();
			Where<WebSKMessage, Integer> where = builder.where();
			where.eq("state", resstate).and().eq("room",room);		
			builder.updateColumnValue("state", stateChange);
			dao.update(builder.prepare());
			boo = true;
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return boo;
		}
	}
	
	
	/**
	 * Works like the three-argument form but also limits the update to rows whose checkdate equals
	 * time exactly, not as the prefix match the queries use.
	 */
	public boolean upDateCheckOutInfoFromDB(String resstate,String room,String time,String stateChange){
		boolean boo = false;
		synchronized (lock) {
		try {
			DatabaseHelper dbHelper = getDbHelper();
			Dao<WebSKMessage, Integer> dao = 
					dbHelper.getDao(WebSKMessage.class);
			UpdateBuilder<WebSKMessage, Integer> builder = dao.updateBuilder();
			Where<WebSKMessage, Integer> where = builder.where();
			where.eq("state", resstate).and().eq("room",room).and().eq("checkdate", time);		
			builder.updateColumnValue("state", stateChange);
			dao.update(builder.prepare());
			boo = true;
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return boo;
		}
	}
	
	
	/**
	 * Writes time into currenttime for the room's rows in state resstate, and the state itself
	 * stays unchanged.
	 */
	public boolean upDateCheckOutTimeFromDB(String resstate,String room,String time){
		boolean boo = false;
		synchronized (lock) {
		try {
			DatabaseHelper dbHelper = getDbHelper();
			Dao<WebSKMessage, Integer> dao = 
					dbHelper.getDao(WebSKMessage.class);
			UpdateBuilder<WebSKMessage, Integer> builder = dao.updateBuilder();
			Where<WebSKMessage, Integer> where = builder.where();
			where.eq("state", resstate).and().eq("room",room);		
			builder.updateColumnValue("currenttime", time);
			dao.update(builder.prepare());
			boo = true;
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return boo;
		}
	}
}
