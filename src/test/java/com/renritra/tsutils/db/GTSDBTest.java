package com.renritra.tsutils.db;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.renritra.tsutils.entity.NewInvoiceInfo;

@RunWith(RobolectricTestRunner.class)
public class GTSDBTest {

	/** J41: GTSDB saves, finds, counts and deletes invoice rows in goo.db. */
	@Test
	public void savesFindsCountsAndDeletesInvoices() {
		GTSDB db = GTSDB.getInstance();
		db.saveInvoice(invoice("1", "A100"));
		db.saveInvoice(invoice("2", "A100"));
		db.updateInvoice_already("A100", "2");
		List<NewInvoiceInfo> open = db.selectTobeopen();
		assertEquals(1, open.size());
		assertEquals("A100", open.get(0).getOrderid());
		assertEquals(1, db.countInvoice("1"));
		db.deleteInvoice("A100");
		assertEquals(0, db.countInvoice("0") + db.countInvoice("1"));
	}

	private static NewInvoiceInfo invoice(String id, String orderid) {
		NewInvoiceInfo info = new NewInvoiceInfo();
		info.setId(id);
		info.setOrderid(orderid);
		info.setType("0");
		return info;
	}
}
