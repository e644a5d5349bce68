package com.braveren.entity.order;

import java.io.Serializable;

/**
 * 订单明细(Hessian远程服务实体)
 */
public class OrderDetailInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
