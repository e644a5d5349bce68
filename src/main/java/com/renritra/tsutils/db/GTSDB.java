/*
 * Keeps invoice records and payment methods in a separate xUtils database file. Access goes
 * through one lazily created instance with transactions enabled. An invoice's type column is its
 * state: "0" pending, "1" opened and "2" ignored. The update methods move rows between these
 * states, and the select methods read each state back. DbException is printed, and the method
 * returns null for lists or 0 for counts.
 */
package com.renritra.tsutils.db;

import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.entity.NewInvoiceInfo;
import com.renritra.tsutils.entity.Paymentmethodlist;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class GTSDB {
	public static final String INVOICEDB = "goo.db";

	private DbUtils db;

	private static GTSDB invoiceDB;

	/**
	 * Creates the instance on first call. Later calls return that same object and its open
	 * DbUtils.
	 */
	public static GTSDB getInstance() {
		if (invoiceDB == null) {
			invoiceDB = new GTSDB();
		}
		return invoiceDB;
	}

	private GTSDB() {
		db = DbUtils.create(GabelApplication.getInstance(), INVOICEDB);
		db.configAllowTransaction(true); // 开启事务支持
		db.configDebug(true);
	}

	/**
	 *发票记录
	 **/
	public void saveInvoice(NewInvoiceInfo entity) {
		try {
			db.saveOrUpdate(entity);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 把发票状态改为已开
	 * @param orderid
	 * @param id
	 */
	public void updateInvoice_already(String orderid,String id){
		try {
			// The raw SQL names the table invoiceinfo, which must match NewInvoiceInfo's table.
			// Arguments bind in placeholder order, id then orderid, so the row must match both to
			// become "1".
			db.execNonQuery(new SqlInfo("update invoiceinfo set type=\"1\" where id=? and orderid=?", id, orderid));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 忽略发票
	 * @param orderid
	 * @param id
	 */
	public void updateInvoiceIgnore(String orderid,String id) {
		try {
			db.execNonQuery(new SqlInfo("update invoiceinfo set type=\"2\" where id=? and orderid=?", id, orderid));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 把发票状态改为丢弃
	 * @param id
	 */
	public void updateInvoices(String id) {
		try {
			// Unlike updateInvoiceIgnore, this matches on id alone. Every row with that id becomes
			// "2" whatever its orderid.
			db.execNonQuery(new SqlInfo("update invoiceinfo set type=\"2\" where id=?", id));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void deleteInvoice(String orderid) {
		try {
			// Deletes every invoice row for this order, not just one.
			db.delete(NewInvoiceInfo.class, WhereBuilder.b("orderid", "=",orderid));
		} catch (DbException e) {
			e.printStackTrace();
		} 
	}

	public void deleteInvoices(String id){
		try {
			db.delete(NewInvoiceInfo.class,WhereBuilder.b("id","=",id));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static final String EQUALS = "=";

	/**
	 * Counts rows whose type equals the given state string. Returns 0 when the query fails, so an
	 * error looks the same as no rows.
	 */
	public long countInvoice(String type){
		long l = 0;
		try {
			l = db.count(NewInvoiceInfo.class, WhereBuilder.b("type", "=", type));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return l;
	}
	/**
	 * 查询待开的发票
	 */
	public List<NewInvoiceInfo> selectTobeopen(){

		// Stays null when findAll throws, so callers must handle null as well as an empty list.
		List<NewInvoiceInfo> list = null;
		try {
			list = db.findAll(Selector.from(NewInvoiceInfo.class)
					.where("type", "=", "0"));

		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	public List<NewInvoiceInfo> selectAlopen(){

		List<NewInvoiceInfo> list = null;
		try {
			list = db.findAll(Selector.from(NewInvoiceInfo.class)
					.where("type", "=", "1"));
		} catch (DbException e) {
			e.printStackTrace();
		}

		return list;
	}

	public List<NewInvoiceInfo> selectAlgnore(){
		List<NewInvoiceInfo> list = null;
		try {
			list = db.findAll(Selector.from(NewInvoiceInfo.class)
					.where("type", "=", "2"));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * PayM是支付方式
	 **/

	public void savePayM(Paymentmethodlist entity) {
		try {
			db.saveOrUpdate(entity);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public List<Paymentmethodlist> selectPayM() {
		List<Paymentmethodlist> paymentmethodlists = null;
		try {
			paymentmethodlists = db.findAll(Paymentmethodlist.class);

		} catch (DbException e) {
			e.printStackTrace();
		}
		return paymentmethodlists;

	}
}
