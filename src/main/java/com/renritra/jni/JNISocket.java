/*
 * Declares native server-socket calls on int descriptors: acceptServer and closeServer take a
 * socketfd, and readFromServer and sendData take an acceptfd.
 */
package com.renritra.jni;

public class JNISocket
{
	
    public native static int startServer();
    public native static void closeServer(int socketfd);
    public native static int acceptServer(int socketfd); 
    public native static int readFromServer(int acceptfd, byte[] buffer, int offset, int count);
    public native static int sendData(int acceptfd, byte[] buffer, int len);
   
}
