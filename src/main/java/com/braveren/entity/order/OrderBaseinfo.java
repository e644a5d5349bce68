package com.braveren.entity.order;
public class OrderBaseinfo {}
