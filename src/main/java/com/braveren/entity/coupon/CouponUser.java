package com.braveren.entity.coupon;

import java.io.Serializable;

/**
 * 用户优惠券(Hessian远程服务实体)
 */
public class CouponUser implements Serializable {
	private static final long serialVersionUID = 1L;
}
