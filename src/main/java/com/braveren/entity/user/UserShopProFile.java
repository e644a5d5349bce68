package com.braveren.entity.user;
public class UserShopProFile {}
