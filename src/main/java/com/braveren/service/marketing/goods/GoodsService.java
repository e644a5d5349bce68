/*
 * Declares GoodsInfo queries, either by example object or in bulk for a list of id strings.
 */
package com.braveren.service.marketing.goods;

import com.braveren.entity.goods.GoodsInfo;

import java.util.List;

public interface GoodsService {
	public List<GoodsInfo> findByExample(GoodsInfo example);

	public List<GoodsInfo> getGoodsInfoById(List<String> goodsIdList);

}
