package com.braveren.entity.marketing.transpc;
public class TranspcInfo {}
