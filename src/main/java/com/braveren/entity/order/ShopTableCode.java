package com.braveren.entity.order;

import java.io.Serializable;

/**
 * 商户桌台码(Hessian远程服务实体)
 */
public class ShopTableCode implements Serializable {
	private static final long serialVersionUID = 1L;
}
