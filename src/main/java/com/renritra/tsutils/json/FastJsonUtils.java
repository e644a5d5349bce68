package com.renritra.tsutils.json;

import org.json.JSONException;

import com.alibaba.fastjson.JSON;

/**
 * fastjson解析工具
 */
public class FastJsonUtils {

	/** 把json串解析成c类型的对象，格式错误时抛出JSONException */
	public static <T> T getSingleBean(String json, Class<T> c) throws JSONException {
		try {
			return JSON.parseObject(json, c);
		} catch (com.alibaba.fastjson.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
