package com.braveren.entity.user;
public class UserInfo {}
