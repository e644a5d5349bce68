/*
 * Declares three native static calls, each taking a file or path string.
 */
package com.renritra.jni;

public class JNIOCR
{
  public native static String spcToBillInit(String iniPath);


  public native static byte[] bmp2bill(String filePath);

  public native static String spcToBillPrfReInit(String path);
}
