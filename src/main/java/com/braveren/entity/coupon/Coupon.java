package com.braveren.entity.coupon;

import java.io.Serializable;

/**
 * 优惠券(Hessian远程服务实体)
 */
public class Coupon implements Serializable {
	private static final long serialVersionUID = 1L;
}
