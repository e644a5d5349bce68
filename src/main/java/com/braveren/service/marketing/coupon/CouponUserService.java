/*
 * Declares CouponUser operations: insert, selective update, and example-based queries that return
 * either a list or a single object.
 */
package com.braveren.service.marketing.coupon;

import com.braveren.entity.coupon.CouponUser;

import java.util.List;

public interface CouponUserService {
	public Integer add(CouponUser couponUser);

	public List<CouponUser> findByExample(CouponUser example);

	public CouponUser findByObject(CouponUser example);

	public Integer updateSelected(CouponUser couponUser);

}
