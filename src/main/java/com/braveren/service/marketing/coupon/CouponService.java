/*
 * Declares create, count, delete, query and update operations for Coupon records, mostly driven by
 * an example object; pageByExample also takes pageFrom, pageSize and a list of SQL parameter
 * strings.
 */
package com.braveren.service.marketing.coupon;

import com.braveren.entity.coupon.Coupon;

import java.util.List;

public interface CouponService {
	public Integer add(Coupon coupon);

	public Integer count(Coupon coupon);

	public Integer deleteByExample(Coupon coupon);

	public Integer deleteById(String couponId);

	public List<Coupon> findByExample(Coupon example);

	public Coupon findById(String couponId);

	public List<Coupon> pageByExample(Coupon example, Integer pageFrom,
			Integer pageSize, List<String> sqlParams);

	public Integer updateAll(Coupon coupon);

	public Integer updateSelected(Coupon coupon);
}
