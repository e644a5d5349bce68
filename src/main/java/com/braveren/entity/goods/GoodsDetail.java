package com.braveren.entity.goods;
public class GoodsDetail {}
