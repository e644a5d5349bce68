package com.braveren.entity.bill;

import java.io.Serializable;

/**
 * 账单上报结果(Hessian远程服务实体)
 */
public class ReturnJson implements Serializable {
	private static final long serialVersionUID = 1L;
}
