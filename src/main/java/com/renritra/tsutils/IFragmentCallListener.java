package com.renritra.tsutils;

import android.os.Bundle;

/**
 * Receives a command key, with Bundle data in the second overload.
 */
public interface IFragmentCallListener {
	/**
	 * 通知刷新数据
	 * @param key 命令
	 */
	
	public void transfermsg(String key);

	/**
	 * 通知刷新
	 * @param key	命令
	 * @param data	数据
	 */
	public void transfermsg(String key,Bundle data);
}
