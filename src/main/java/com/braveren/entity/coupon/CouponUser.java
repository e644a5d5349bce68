package com.braveren.entity.coupon;
public class CouponUser {}
