/*
 * Declares read-only GoodsCategory queries: all records, those matching an example object, or one
 * record by its id string.
 */
package com.braveren.service.marketing.goods;

import com.braveren.entity.goods.GoodsCategory;

import java.util.List;

public interface GoodsCategoryService {

	public List<GoodsCategory> findAll();

	public List<GoodsCategory> findByExample(GoodsCategory goodsCategory);

	public GoodsCategory findById(String cateGoriesId);
}
