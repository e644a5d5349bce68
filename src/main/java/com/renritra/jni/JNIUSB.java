package com.renritra.jni;

public class JNIUSB
{
  /**
   * usb host
   */
  public static final int TYPE_USBHOST = 0x2;
  /**
   * usb device
   */
  public static final int TYPE_USBDevice = 0x1;

  /**
   * 打开端口
   * 
   * @param type
   * @return
   */
  public native static int openUsb(int type);

  /**
   * usb 读取数据,需要堵塞
   * 
   * @param fd
   * @param buf
   * @param len
   * @return
   */
  public native static int readUsb(int fd, byte[] buf, int len);

  /**
   * USB写数据
   * 
   * @param fd
   * @param buf
   * @param len
   * @return
   */
  public native static int writeUsb(int fd, byte[] buf, int len);

  /**
   * The argument order here is fd, len, then the string. writeUsb takes the buffer before len.
   */
  public native static int writeUsbString(int fd, int len, String str);

  public native static void close(int fd);

  /**
   * 
   * @param fd
   * @param rKeyCodeValue
   * @param timeout
   * @return > 0 有数据 0 无数据
   */
  public native static int selectUsb(int fd, int rKeyCodeValue, int timeout);

  /**
   * 
   * @param fd
   * @param wKeyCodeValue
   * @param timeout
   * @return
   */
  public native static int selectUsbWrite(int fd, int wKeyCodeValue, int timeout);

  public native static int keyboardReport(int fd, byte[] modifiers, int rKeyCodeValue);

  /**
   * Loads usbhid when the class initialises. Every native in this class binds to it, or the call
   * throws UnsatisfiedLinkError.
   */
  static
  {
    System.loadLibrary("usbhid");
  }
}
