package com.braveren.entity.goods;
public class GoodsInfo {}
