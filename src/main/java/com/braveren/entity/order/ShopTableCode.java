package com.braveren.entity.order;
public class ShopTableCode {}
