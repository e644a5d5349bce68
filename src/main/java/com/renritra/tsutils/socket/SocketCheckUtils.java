/*
 * Builds MD5 signatures for requests in two ways. The first hashes a raw string joined with the
 * configured secret key. The second reads the non-null properties of a header object and an
 * optional body object through their getters, sorts them by name ignoring case, joins them as
 * name=value pairs and appends the key before hashing.
 */
package com.renritra.tsutils.socket;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.md5.MD5Util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class SocketCheckUtils {
	private static Logger log=Logger.getLogger(SocketCheckUtils.class);
	/**
	 * 通过参数字符串，密钥直接转化加密字符串
	 * @param data
	 * @return
	 */
	public static String getSecureSignDirect(String data){
		// String.valueOf turns a null data into the text null; for data a=1 the hashed text is
		// a=1^ followed by the secret key.
		String oriStr = new StringBuilder(String.valueOf(data)).append("^").append(Constant.getConstant().getSecretKey()).toString();
		return MD5Util.MD5(oriStr);
	}

	/**
	 * 生成机密串
	 * @param header
	 * @param body
	 * @param key
	 * @return
	 */
	public static String getSecureSign(Object header,Object body ,String  key)
	{
		if(header == null){
			log.error("header 为空！返回null");
			return null;
		}

		// Each value is 1 for a header field and 2 for a body field, telling the getter lookup
		// which object to call.
		Map<String, Integer> names = getSortedFieldNames(header,body);
		//拼接原文
		StringBuilder sb = new StringBuilder();			
		Set<Map.Entry<String, Integer>> entrySet = names.entrySet();  
		for(Map.Entry<String, Integer> entry : entrySet){  
			//遍历字段
			boolean isHeader = (entry.getValue()==1);
			Object value = null;
			value = getFieldValueByName(entry.getKey(), header, body, isHeader);
			//非空字段才进行链接
			if(value!=null){
				sb.append(entry.getKey());
				sb.append("=");
				sb.append(value);
				sb.append("&");
			}
		}
		// Drops the trailing &; with no non-null values the signed text is just ^ and the key. For
		// header properties mac=AB and itype=x the text becomes itype=x&mac=AB^key.
		if(sb.length()>0){
			sb.deleteCharAt(sb.length()-1);
		}
		sb.append("^");
		sb.append(key);
		//生成密文
		String signSource = sb.toString();
		String md5 = MD5Util.MD5(signSource);
		//原文日志不含密钥
		log.info("原文："+signSource.substring(0, signSource.length()-String.valueOf(key).length()));
		log.info("密文："+md5);
		return md5;
	}

	/**
	 * 获取，并按字段名称排序
	 * @param header
	 * @param body
	 * @return
	 */
	@SuppressWarnings("unused")
	private static Map<String,Integer> getSortedFieldNames(Object header,Object body) {
		//界面字段排序
		Map<String,Integer> fieldNames = new TreeMap<String,Integer>(new Comparator<String>(){
			/*
			 * int compare(Object o1, Object o2) 返回一个基本类型的整型，
			 * 返回负数表示：o1 小于o2，
			 * 返回0 表示：o1和o2相等，
			 * 返回正数表示：o1大于o2。
			 */
			public int compare(String s1, String s2) {
				//忽略大小写排序
				return s1.compareToIgnoreCase(s2);
			}
		});
		
		// getDeclaredFields covers only the class itself, not superclasses; a header field named
		// sign is left out of the signed text.
		Field field1[] = header.getClass().getDeclaredFields();
		for(int i=0; i<field1.length;i++){
			if("sign".equals(field1[i].getName())) continue;
			fieldNames.put(field1[i].getName(),1);
		}
		if(body!=null){
			// Body names go in after header names; TreeMap keeps the first key on a
			// case-insensitive match but replaces the value with 2, so such a field is then read
			// from the body only.
			Field field2[] = body.getClass().getDeclaredFields();
			// The index starts at field1.length only to offset into field2, so each body field is
			// visited exactly once.
			for(int i=field1.length; i<field1.length+field2.length;i++){
				fieldNames.put(field2[i-field1.length].getName(),2);
			}
			return fieldNames;
		}
		return fieldNames;
	}

	/**
	 * 根据属性名获取属性值
	 * */
	@SuppressWarnings("unused")
	private static Object getFieldValueByName(String fieldName, Object header,Object body,boolean isHeader) {
		Object value = null;
		try {
			// Only the first letter is capitalised, so mac maps to getMac. Any failure, such as no
			// public no-argument getter (a boolean with an isX getter, for instance), is swallowed
			// and yields null, which getSecureSign treats as an absent field.
			String firstLetter = fieldName.substring(0, 1).toUpperCase();
			String getter = "get" + firstLetter + fieldName.substring(1);
			Method method = null;
			if(isHeader){
				method = header.getClass().getMethod(getter);
				value = method.invoke(header);
			}else{
				method = body.getClass().getMethod(getter);
				value = method.invoke(body);
			}
		} catch (Exception e) {

		} 
		return value;
	}
}
