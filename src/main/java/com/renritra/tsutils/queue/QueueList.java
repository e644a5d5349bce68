/*
 * Buffers byte arrays in one static FIFO reached through a lazily created singleton; addQueue
 * appends, loadQueue removes the oldest or returns null when empty, and getQueue returns the list
 * itself.
 */
package com.renritra.tsutils.queue;

import java.util.LinkedList;
import java.util.Queue;

public class QueueList {
private static QueueList instance = null;
	
	
	
	private static Queue<byte[]> queue = new LinkedList<byte[]>();
	public static synchronized QueueList getQueueList() {
		if ( instance == null)
		{
			instance = new QueueList();
		}
		
		return instance;
	}
	public synchronized void addQueue(byte[] bytearray)
	{
		queue.offer(bytearray);
		
	}
	public synchronized byte[] loadQueue()
	{
		return queue.poll();
	}
	public synchronized Queue<byte[]> getQueue() {
		return queue;
	}
}
