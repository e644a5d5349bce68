package com.braveren.entity.bill;
public class ReturnJson {}
