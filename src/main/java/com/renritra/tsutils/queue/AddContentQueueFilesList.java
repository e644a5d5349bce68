/*
 * Holds one process-wide FIFO of path strings behind a lazily created singleton; every method is
 * synchronized, offer appends at the tail, and loadQueue and peekQueue return null when the queue
 * is empty.
 */
package com.renritra.tsutils.queue;

import java.util.LinkedList;
import java.util.Queue;

public class AddContentQueueFilesList {
	private static AddContentQueueFilesList instance = null;
	private static Queue<String> queue = new LinkedList<String>();
	public static synchronized AddContentQueueFilesList getQueueList() {
		if ( instance == null)
		{
			instance = new AddContentQueueFilesList();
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
