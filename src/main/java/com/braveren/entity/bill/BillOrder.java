package com.braveren.entity.bill;

import java.io.Serializable;

/**
 * 账单订单(Hessian远程服务实体)
 */
public class BillOrder implements Serializable {
	private static final long serialVersionUID = 1L;
}
