/*
 * Marks a field, readable by reflection at runtime, with a field name, a node name and two flags;
 * every attribute has a default.
 */
package com.braveren.api.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PropertyName {
	
	
	/**
	 * Defaults to an empty string when the attribute is left out.
	 */
	public String filedName() default "";
	
	public String nodeName() default "";
	
	public boolean isNode() default true; //是否结构节点 如果是，其xml子标签节点名是parent Node名
	
	public boolean isChildNode() default false; //是否结构节点的子节点 ，其xml子标签节点名是parent NOde名
	
}
