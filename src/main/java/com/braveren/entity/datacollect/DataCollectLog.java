package com.braveren.entity.datacollect;
public class DataCollectLog {}
