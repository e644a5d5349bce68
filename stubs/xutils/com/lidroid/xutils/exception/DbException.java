// Stand-in replacement of xUtils 2's com.lidroid.xutils.exception.DbException, written for this
// project: only the members the project and the DbUtils replacement use.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
	private static final long serialVersionUID = 1L;

	public DbException(Throwable cause) {
		super(cause);
	}
}
