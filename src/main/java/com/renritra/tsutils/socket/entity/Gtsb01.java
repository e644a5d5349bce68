package com.renritra.tsutils.socket.entity;
public class Gtsb01 {}
