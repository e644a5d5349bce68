package com.renritra.modle;
public class YinLianPos {}
