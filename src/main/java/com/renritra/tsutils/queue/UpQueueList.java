/*
 * Holds strings in one static FIFO behind a lazily created singleton; every method is
 * synchronized, and loadQueue removes the head while peekQueue only reads it, both returning null
 * when the queue is empty.
 */
package com.renritra.tsutils.queue;

import java.util.LinkedList;
import java.util.Queue;

public class UpQueueList {
	private static UpQueueList instance = null;
	
	
	
	private static Queue<String> queue = new LinkedList<String>();
	public static synchronized UpQueueList getQueueList() {
		if ( instance == null)
		{
			instance = new UpQueueList();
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
	public synchronized String peekQueue(){
		return queue.peek();
	}
}
