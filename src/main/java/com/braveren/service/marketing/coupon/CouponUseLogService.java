/*
 * Declares insertion of CouponUseLog records and retrieval of the records matching an example
 * object.
 */
package com.braveren.service.marketing.coupon;

import com.braveren.entity.coupon.CouponUseLog;

import java.util.List;

public interface CouponUseLogService {

	public Integer add(CouponUseLog couponUseLog);

	public List<CouponUseLog> findByExample(CouponUseLog example);
}
