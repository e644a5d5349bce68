package com.renritra.modle;
public class UploadHistoryFile {}
