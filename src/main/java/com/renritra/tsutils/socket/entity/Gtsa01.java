package com.renritra.tsutils.socket.entity;
public class Gtsa01 {}
