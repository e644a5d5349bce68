/*
 * Marks a field, visible to runtime reflection, with one external field name.
 */
package com.braveren.api.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface PropertyValue {

	public String filedName() default "";
}
