package com.braveren.remote;

import com.caucho.hessian.client.HessianProxyFactory;
import com.braveren.entity.card.MemberCard;
import com.braveren.service.card.CardService;

public class RemoteUtils {
	  
	/**
	 * Created eagerly when the class loads; getInstance only returns it.
	 */
	private static RemoteUtils instance = new RemoteUtils();
	  
    private RemoteUtils(){}
  
    //获得实例方法  
    public synchronized static RemoteUtils getInstance(){  
        return instance;  
    }  
    
    /** 
     * 使用hessian动态代理方式调用服务 
     */ 
    @SuppressWarnings("unchecked")
	public <T> T getObject(String remotePath, Class<T> commonInterface) { 
    	T bs = null;
        String url = remotePath;
		HessianProxyFactory factory = new HessianProxyFactory();
		try {
			String className = commonInterface.getName();
			// Both timeouts are 10*1000 ms, that is ten seconds.
			factory.setConnectTimeout(10*1000);
			factory.setReadTimeout(10*1000);
			factory.setOverloadEnabled(Boolean.TRUE);
			// The service address is remotePath followed by the interface's full name, e.g.
			// "/hessian/" + "com.braveren.service.card.CardService", so remotePath needs a
			// trailing slash.
			bs = (T)factory.create(commonInterface, url+className);
		} catch (Exception e) {
			// Any failure is printed and then rethrown to the caller.
			e.printStackTrace();
			throw new IllegalArgumentException("Cannot create proxy for " + url + commonInterface.getName(), e);
		}
        return bs; 
    } 
    public static void main(String[] args) {
	    	RemoteUtils commonUtils = new RemoteUtils();
	    	CardService cardService = commonUtils.getObject("http://hessian.example:8888/hessian/", CardService.class);
	    	MemberCard memberCard = new MemberCard();
			cardService.getMemberCard(memberCard);
	}
}
