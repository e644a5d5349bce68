/*
 * Stores strings in one static first-in first-out list behind a lazily created singleton; all
 * methods are synchronized, loadQueue returns null once the list is empty, and getQueue returns
 * the list itself.
 */
package com.renritra.tsutils.queue;

import java.util.LinkedList;
import java.util.Queue;

public class QueueList232 {
private static QueueList232 instance = null;
	
	
	
	private static Queue<String> queue = new LinkedList<String>();
	public static synchronized QueueList232 getQueueList() {
		if ( instance == null)
		{
			instance = new QueueList232();
		}
		
		return instance;
	}
	public synchronized void addQueue(String str)
	{
		queue.offer(str);
		
	}
	public synchronized String loadQueue()
	{
		return queue.poll();
	}
	public synchronized Queue<String> getQueue() {
		return queue;
	}
}
