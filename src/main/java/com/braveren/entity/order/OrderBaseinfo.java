package com.braveren.entity.order;

import java.io.Serializable;

/**
 * 订单(Hessian远程服务实体)
 */
public class OrderBaseinfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
