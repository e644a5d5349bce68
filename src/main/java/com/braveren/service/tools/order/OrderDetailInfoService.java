/*
 * Declares OrderDetailInfo persistence: a single insert, a batch insert from a map of String keys
 * to detail lists, and example-based listing.
 */
package com.braveren.service.tools.order;

import com.braveren.entity.order.OrderDetailInfo;

import java.util.HashMap;
import java.util.List;

public interface OrderDetailInfoService {

	public Integer add(OrderDetailInfo orderDetailInfo);

	public int addList(HashMap<String, List<OrderDetailInfo>> data);

	public List<OrderDetailInfo> findByExample(OrderDetailInfo orderDetailInfo);

}
