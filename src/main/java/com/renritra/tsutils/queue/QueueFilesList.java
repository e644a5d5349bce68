/*
 * Wraps one static FIFO of path strings in a lazily created singleton whose methods are all
 * synchronized; loadQueue removes one head entry, loadQueueAll discards every entry, and peekQueue
 * reads the head without removing it, returning null when empty.
 */
package com.renritra.tsutils.queue;

import java.util.LinkedList;
import java.util.Queue;

public class QueueFilesList {
private static QueueFilesList instance = null;
	
	
	
	private static Queue<String> queue = new LinkedList<String>();
	public static synchronized QueueFilesList getQueueList() {
		if ( instance == null)
		{
			instance = new QueueFilesList();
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
	public synchronized void loadQueueAll()
	{
		queue.clear();
	}
	public synchronized Queue<String> getQueue() {
		return queue;
	}
	public synchronized String peekQueue(){
		return queue.peek();
	}
}
