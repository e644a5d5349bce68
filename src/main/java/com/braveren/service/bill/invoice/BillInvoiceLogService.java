/*
 * Declares the persistence contract for BillInvoiceLog records: insert, lookup by id or by a
 * filled-in example object, full or selective update, and a getMaxTimestamp query that takes a
 * Date and returns a Date.
 */
package com.braveren.service.bill.invoice;

import com.braveren.entity.invoice.BillInvoiceLog;

import java.util.Date;
import java.util.List;

public interface BillInvoiceLogService {

	public Integer add(BillInvoiceLog billInvoiceLog);

	public BillInvoiceLog findById(String id);

	public Date getMaxTimestamp(Date timestamp);

	public List<BillInvoiceLog> findInvoiceLog(BillInvoiceLog billInvoiceLogInfo);

	public List<BillInvoiceLog> findByExample(BillInvoiceLog billInvoiceLog);

	public Integer updateAll(BillInvoiceLog billInvoiceLog);

	public Integer updateSelected(BillInvoiceLog billInvoiceLog);

}
