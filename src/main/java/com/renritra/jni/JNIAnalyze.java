/*
 * Exposes native formatOutput, which takes bill fields and a path; class initialization loads
 * billingAnalyze first.
 */
package com.renritra.jni;

public class JNIAnalyze
{
  public native static String formatOutput(String saleTime, String billNumber, String desk, String waiter,
      String receivableAmount, int len, String pathname);

  static
  {
    System.loadLibrary("billingAnalyze");
  }
}
