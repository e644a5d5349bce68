package com.braveren.entity.bill;
public class BillInfoDetail {}
