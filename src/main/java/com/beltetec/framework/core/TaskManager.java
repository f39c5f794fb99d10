package com.beltetec.framework.core;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Per-thread message loop of the loader threads: prepare() gives the calling thread a queue,
 * loop() dispatches its messages to their DataListener until finishTask() is called or the
 * thread is interrupted.
 */
public final class TaskManager {
	private static final ThreadLocal<TaskManager> current = new ThreadLocal<TaskManager>();

	final LinkedBlockingQueue<TaskMessage> queue = new LinkedBlockingQueue<TaskMessage>();
	private volatile boolean finished = false;

	private TaskManager() {
	}

	public static void prepare() {
		current.set(new TaskManager());
	}

	/**
	 * The calling thread's manager, or null before prepare().
	 */
	public static TaskManager getInstance() {
		return current.get();
	}

	public static void loop() {
		TaskManager manager = current.get();
		if (manager == null)
			throw new IllegalStateException("No TaskManager; call prepare() first");
		try {
			while (!manager.finished) {
				TaskMessage message = manager.queue.take();
				if (message.target != null)
					message.target.handleMessage(message);
			}
		} catch (InterruptedException e) {
			// an aborted task interrupts its thread; the loop just ends
		} finally {
			manager.queue.clear();
			current.remove();
		}
	}

	/**
	 * Ends loop() once the message being handled returns.
	 */
	public final void finishTask() {
		finished = true;
	}
}
