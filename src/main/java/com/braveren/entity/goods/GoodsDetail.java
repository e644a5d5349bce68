package com.braveren.entity.goods;

import java.io.Serializable;

/**
 * 商品详情(Hessian远程服务实体)
 */
public class GoodsDetail implements Serializable {
	private static final long serialVersionUID = 1L;
}
