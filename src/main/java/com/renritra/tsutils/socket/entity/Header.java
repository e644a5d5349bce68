package com.renritra.tsutils.socket.entity;
public class Header {}
