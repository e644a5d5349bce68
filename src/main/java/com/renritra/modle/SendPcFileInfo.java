package com.renritra.modle;
public class SendPcFileInfo {}
