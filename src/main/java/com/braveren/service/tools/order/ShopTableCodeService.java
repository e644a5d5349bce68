/*
 * Declares ShopTableCode queries by example object, returning either the matches as a list or a
 * single object.
 */
package com.braveren.service.tools.order;

import com.braveren.entity.order.ShopTableCode;

import java.util.List;

public interface ShopTableCodeService {
	public List<ShopTableCode> findByExample(ShopTableCode shopTableCode);

	public ShopTableCode findByObject(ShopTableCode shopTableCode);
}
