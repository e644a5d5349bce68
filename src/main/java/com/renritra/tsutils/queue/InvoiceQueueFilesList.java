/*
 * Wraps a static LinkedList of path strings in a lazily created singleton whose methods are all
 * synchronized; offer adds at the tail, poll removes the head, peek reads it, and getQueue returns
 * the list object itself rather than a copy.
 */
package com.renritra.tsutils.queue;

import java.util.LinkedList;
import java.util.Queue;

/**
 * invoice文件上传,已经取消
 *
 */
@Deprecated
public class InvoiceQueueFilesList {
private static InvoiceQueueFilesList instance = null;
	
	
	
	private static Queue<String> queue = new LinkedList<String>();
	public static synchronized InvoiceQueueFilesList getQueueList() {
		if ( instance == null)
		{
			instance = new InvoiceQueueFilesList();
		}
		
		return instance;
	}
	public synchronized void addQueue(String path)
	{
		queue.offer(path);		
	}
	public synchronized String loadQueue()
	{
		return queue.poll();
	}
	public synchronized Queue<String> getQueue() {
		return queue;
	}
	public synchronized String peekQueue(){
		return queue.peek();
	}
}
