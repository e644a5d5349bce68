package com.renritra.tsutils.entity;
public class Hookuplist {}
