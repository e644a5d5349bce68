/*
 * Declares example-based listing of GoodsDetail records and a selective update that returns an
 * Integer.
 */
package com.braveren.service.marketing.goods;

import com.braveren.entity.goods.GoodsDetail;

import java.util.List;

public interface GoodsDetailService {
	public List<GoodsDetail> findByExample(GoodsDetail goodsDetail);

	public Integer updateSelected(GoodsDetail goodsDetail);

}
