/*
 * Declares the same two ShopTableCode lookups as ShopTableCodeService, in a separate package: a
 * list by example object, or a single object.
 */
package com.braveren.service.tools.tablecode;

import com.braveren.entity.order.ShopTableCode;

import java.util.List;

public interface TableCodeService {
	public List<ShopTableCode> findByExample(ShopTableCode shopTableCode);

	public ShopTableCode findByObject(ShopTableCode shopTableCode);
}
