package com.braveren.entity.bill;

import java.io.Serializable;

/**
 * 账单明细(Hessian远程服务实体)
 */
public class BillInfoDetail implements Serializable {
	private static final long serialVersionUID = 1L;
}
