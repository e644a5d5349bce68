/*
 * Declares a public class in the Hessian io package with no fields or methods.
 */
package com.caucho.hessian.io;

public class ObjectNameDeserializer {

}
