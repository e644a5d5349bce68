package com.braveren.entity.goods;

import java.io.Serializable;

/**
 * 商品信息(Hessian远程服务实体)
 */
public class GoodsInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
