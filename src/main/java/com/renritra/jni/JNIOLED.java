/*
 * Declares native static calls for a display: opening and closing it, clearing, positioning, font
 * sizing, and drawing byte buffers or bitmaps given as a buffer or a path.
 */
package com.renritra.jni;

public class JNIOLED
{
    public native static int openOled();
  
    public native static void closeOled();

    public native static void clearDisplay();

    public native static void setPosition(int x, int y);

    public native static void display(byte[] buf, int len);

    public native static void displayHZK(byte[] buf, int len);

    public native static void setFontSize(int size);

    public native static void displayBmpBuff(byte[] bmpbuff);

    public native static void displayBmp(String bmppath);

}
