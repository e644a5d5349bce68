// Stand-in replacement of xUtils 2's com.lidroid.xutils.db.annotation.Table, written for this project.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
	String name();

	// 建表后执行的SQL
	String execAfterTableCreated() default "";
}
