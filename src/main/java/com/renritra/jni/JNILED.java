package com.renritra.jni;

public class JNILED
{
  public native static int openLED();

  /**
   * @param index 3
   * @param val 1对应亮 0对应灭 
   * @return
   */
  public native static int ledNet(int index, int val);

  public native static int ledTrans(int index, int val);

  /**
   * @param index 2
   * @param val 1对应亮 0对应灭
   * @return
   */
  public native static int ledMsg(int index, int val);

  public native static int ledCard(int index, int val);

  public native static int ledWifi(int index, int val);

  public native static int led3g(int index, int val);

  /**
   * Runs once when the class initialises. The open call and every LED setter bind to the led
   * library loaded here.
   */
  static
  {
    System.loadLibrary("led");
  }
}
