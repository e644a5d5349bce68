/*
 * Provides native serial I/O from the uart library, which loads at class initialization;
 * openSerial returns an int that the other calls take as fd.
 */
package com.renritra.jni;

public class JNIUart
{

  public native static int openSerial(int port, int baudRate, int dataBits, int stopBits);

  public native static void closeSerial(int fd);

  public native static int readSerial(int fd, byte[] buffer, int len);

  public native static int writeSerial(int fd, byte[] buffer, int len);

  public native static int selectSerial(int fd, int speed, int timeout);

  static
  {
    System.loadLibrary("uart");
  }
}
