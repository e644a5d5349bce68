package com.braveren.entity.goods;
public class GoodsCategory {}
