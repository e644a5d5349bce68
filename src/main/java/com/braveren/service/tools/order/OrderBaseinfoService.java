/*
 * Declares OrderBaseinfo operations: insert, a Date-based getMaxTimestamp query, checkOrder
 * returning one matching order, updateOrderStatus and updateSelected, and two list queries taking
 * an OrderBaseinfo filter.
 */
package com.braveren.service.tools.order;

import com.braveren.entity.order.OrderBaseinfo;

import java.util.Date;
import java.util.List;

public interface OrderBaseinfoService {

	public Integer add(OrderBaseinfo orderBaseinfo);

	public Date getMaxTimestamp(Date timestamp);

	public OrderBaseinfo checkOrder(OrderBaseinfo orderBaseinfo);

	public int updateOrderStatus(OrderBaseinfo orderBaseinfo);

	public int updateSelected(OrderBaseinfo orderBaseinfo);

	public List<OrderBaseinfo> findByOrderBaseinfo(OrderBaseinfo orderBaseinfo);

	public List<OrderBaseinfo> findByExample(OrderBaseinfo example);
}
