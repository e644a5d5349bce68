package com.braveren.entity.card;
public class MemberOfCard {}
