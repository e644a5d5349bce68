/*
 * Wraps native serial reading from serialswiper: openSerialSwiper returns an int that
 * readSerialSwiper and close take as fd.
 */
package com.renritra.jni;

public class JNISerialSwpier
{

  public native static int openSerialSwiper(int port, int baudRate, int dataBits, int stopBits);

  public native static void close(int fd);

  public native static int readSerialSwiper(int fd, byte[] buffer, int len);


  static
  {
    System.loadLibrary("serialswiper");
  }

}
