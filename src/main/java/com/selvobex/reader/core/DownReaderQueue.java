/*
 * Background writer for chapter text: callers put entries, and a single worker thread started by
 * init takes them in order, saves each one through ChapterSaveManager, and then calls the entry's
 * callback on that worker thread. destroy drops pending entries and stops the worker.
 */
package com.selvobex.reader.core;

import com.selvobex.reader.core.finals.ChapterSaveManager;

import java.util.concurrent.ArrayBlockingQueue;

public class DownReaderQueue implements Runnable {
	
	public static final DownReaderQueue Q = new DownReaderQueue();
	/**
	 * Holds at most 20 pending entries; add throws IllegalStateException when the queue is full
	 * instead of waiting.
	 */
	private ArrayBlockingQueue<QueueEntity> queue = new ArrayBlockingQueue<QueueEntity>(20);
	private volatile boolean isRunning = true;
	private volatile Thread thread;
	
	public  void init() {
		isRunning = true;
		thread = new Thread(this);
		thread.start();
	}
	
	/**
	 * Blocks until an entry arrives; an interrupt makes it return null.
	 */
	public QueueEntity get() {
		QueueEntity entity = null;
		try {
			entity = queue.take();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return entity;
	}

	public void put(QueueEntity queueEntity) {
		if(queueEntity != null) {
			queue.add(queueEntity);
		}
	}
	
	/**
	 * The interrupt wakes a take that is blocked, and the loop then sees isRunning false and
	 * exits.
	 */
	public void destroy() {
		queue.clear();
		isRunning = false;
		if(thread != null) {
			thread.interrupt();
		}
		thread = null;
	}

	@Override
	public void run() {
		// Comparing with thread makes an older worker exit once a second init has replaced it.
		while (isRunning && thread == Thread.currentThread()) {
			final QueueEntity en = get();
			if(null != en) {
				ChapterSaveManager.saveChaperFile(en.bookId, en.chapter, en.content);
				if(null != en.ok) {
					en.ok.ok();
				}
			}
		}
	}

	public static class QueueEntity {
		public String content;

		public String bookId;

		public int chapter;

		public IOk ok;

		public QueueEntity(String content, String bookId, int chapter) {
			this.content = content;
			this.bookId = bookId;
			this.chapter = chapter;
		}

		public QueueEntity(String content, String bookId, int chapter, IOk ok) {
			this.content = content;
			this.bookId = bookId;
			this.chapter = chapter;
			this.ok = ok;
		}

		public interface IOk {
			void ok();
		}

	}

}
