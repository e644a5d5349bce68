/*
 * Opens a URL in the default browser, but only when ConnectivityManager reports an active network.
 */
package com.renritra.gfetchdata.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.lidroid.xutils.util.CommonUtil;

/**
 * 网络状态工具类
 * 
 */
public class NetWorkUtils {

	/**
	 * <pre>
	 * 跳转到默认浏览器 
	 * 
	 * 调用方法说明:参数为ctx、需要跳转的url
	 * </pre> 
	 */
	public static boolean openUrl(Context ctx, String url) {
		boolean rlt = false;
		// 容错
		if (ctx == null || CommonUtil.isStringEmpty(url)) {
			return rlt;
		}
		// 判断是否联网
		if (checkNetIsConnect(ctx)) {
			// 跳转到指定地址
			Uri Uri = android.net.Uri.parse(url);
			Intent it = new Intent();
			it.setAction(Intent.ACTION_VIEW);
			it.setData(Uri);
			// The new-task flag lets the view intent start from a Context that is not an Activity.
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(it);
			rlt = true;
		}
		return rlt;
	}

	/**
	 * <pre>
	 * 判断是否联网 
	 * 
	 * 调用方法说明:返回为true。代表连网
	 * </pre> 
	 */
	public static boolean checkNetIsConnect(Context ctx) {
		boolean rlt = false;
		ConnectivityManager conn = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo active = conn.getActiveNetworkInfo();
		// A network that is still connecting already counts as connected.
		if (active != null && active.isConnectedOrConnecting()) {
			rlt = true;
		}
		return rlt;
	}

}
