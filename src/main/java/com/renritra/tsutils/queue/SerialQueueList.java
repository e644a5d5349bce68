/*
 * Queues byte arrays first in, first out in one static LinkedList shared by the whole process
 * through a lazily created singleton; every method is synchronized, loadQueue returns null when
 * nothing is queued, and getQueue returns the list object itself.
 */
package com.renritra.tsutils.queue;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 上传报文client队列
 *
 */
public class SerialQueueList {
	
	
	private static SerialQueueList instance = null;
	private static Queue<byte[]> queue = new LinkedList<byte[]>();
	/**
	 * 获取实例
	 * @return
	 */
	public static synchronized SerialQueueList getQueueList() {
		if ( instance == null)
		{
			instance = new SerialQueueList();
		}
		
		return instance;
	}
	/**
	 * 添加到队列中
	 * @param bytearray
	 */
	public synchronized void addQueue(byte[] bytearray)
	{
		queue.offer(bytearray);
		
	}
	/**
	 * 获取队列中第一个元素并返回,删除该元素
	 * @return
	 */
	public synchronized byte[] loadQueue()
	{
		return queue.poll();
	}
	/**
	 * 获取队列
	 * @return
	 */
	public synchronized Queue<byte[]> getQueue() {
		return queue;
	}
}
