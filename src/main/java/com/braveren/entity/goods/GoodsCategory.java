package com.braveren.entity.goods;

import java.io.Serializable;

/**
 * 商品分类(Hessian远程服务实体)
 */
public class GoodsCategory implements Serializable {
	private static final long serialVersionUID = 1L;
}
