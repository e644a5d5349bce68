package com.renritra.tsutils;

import java.util.LinkedList;
import java.util.List;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.mac.GetMacAddress;

/**
 * 应用入口：保存全局实例，记录打开的Activity，启动时配置日志和未捕获异常处理器，读取本机MAC地址，记下本应用的版本名
 */
public class GabelApplication extends Application {

	private static GabelApplication instance;

	private List<Activity> activityList = new LinkedList<Activity>();

	public static GabelApplication getInstance() {
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Set before onCreate: classes whose static initialisers read getInstance() may load early.
		instance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		new ConfigureLog4J();
		GetMacAddress.getLocalMacAddress();
		Constant.getConstant().getData().setVersionAPK(Constant.getVersionCode(this));
	}

	/**
	 * 添加Activity到容器中
	 */
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 结束所有Activity并退出应用
	 */
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
		System.exit(0);
	}
}
