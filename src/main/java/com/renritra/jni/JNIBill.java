package com.renritra.jni;

/**
 * 账单解析库（spc转账单）：SpcToBill.ini和prf初始化后，把截获的.spc打印数据解析为账单
 */
public class JNIBill
{

  /** 用SpcToBill.ini初始化，返回值>0为成功 */
  public native static int spcToBillInit(String iniPath);

  public native static void spcToBillUnInit();

  /** 重设prf，返回"1"为成功 */
  public native static String spcToBillPrfReInit(String prfPath);

  /** 分割prf到outDir（以"/"结尾），返回分割后主prf的路径 */
  public native static String splitPrf(String prfPath, String outDir, String mainPrfPath);

  public native static void unInitDll();

  /**
   * 带营销规则初始化：marketUrlDir为营销规则目录，tempDir为临时目录。SocketThread传入最后两个参数-1, 0，
   * 其含义代码中看不出。
   */
  public native static int initDllWithMarketRules(String iniPath, String marketUrlDir, String tempDir, int arg1, int arg2);

  static
  {
    System.loadLibrary("spctobill");
  }
}
