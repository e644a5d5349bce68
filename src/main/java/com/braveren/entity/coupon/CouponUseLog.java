package com.braveren.entity.coupon;

import java.io.Serializable;

/**
 * 优惠券使用记录(Hessian远程服务实体)
 */
public class CouponUseLog implements Serializable {
	private static final long serialVersionUID = 1L;
}
