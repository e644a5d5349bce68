/*
 * Keeps one shared list of page names used as a back stack: addFragment pushes a name, and
 * "wait_main" resets the list to just that name.
 */
package com.renritra.tsutils;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理页面跳转
 * 
 * 
 */
public class ExitApplication {

	private List<String> contexts = null;
	private static ExitApplication instance = null;

	private ExitApplication() {
		contexts = new ArrayList<String>();
	}

	public static ExitApplication getInstance() {
		if (instance == null)
			instance = new ExitApplication();
		return instance;
	}

	/**
	 * 添加页面到队尾,如果是主页面，则清空集合
	 * 
	 * @param context
	 */
	public void addFragment(String context) {
		try {
			if (context.equals("wait_main"))
				contexts.clear();
			contexts.add(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<String> getContextList() {
		return contexts;
	}

	public boolean isNotNull() {
		return contexts.size() > 1 ? true : false;
	}

	/**
	 * 获取页面,并删除待返回的上一层页面
	 * 
	 * @return
	 */
	public String ageFragment() {
		String destContext = "wait_main";
		System.out.println("tagsize::" + contexts.size());
		if (contexts.size() > 1) {
			// Returns the entry below the top and pops the top, so [wait_main, a, b] returns "a"
			// and leaves [wait_main, a]; with one or no entries the list is cleared and
			// "wait_main" is returned.
			destContext = contexts.get(contexts.size() - 2);
			contexts.remove(contexts.size() - 1);
		} else {
			contexts.clear();
		}
		return destContext;
	}
}
