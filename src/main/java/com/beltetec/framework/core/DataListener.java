package com.beltetec.framework.core;

import java.util.Iterator;

/**
 * Receives TaskMessages on the loop of the thread that created it (TaskManager.prepare must have
 * run on that thread).
 */
public class DataListener {
	private final TaskManager manager;

	public DataListener() {
		manager = TaskManager.getInstance();
		if (manager == null)
			throw new IllegalStateException("No TaskManager on this thread; call TaskManager.prepare() first");
	}

	final void post(TaskMessage message) {
		manager.queue.add(message);
	}

	public void handleMessage(TaskMessage message) {
	}

	/**
	 * True while a message for this listener waits in the queue.
	 */
	public final boolean hasPending() {
		for (TaskMessage message : manager.queue) {
			if (message.target == this)
				return true;
		}
		return false;
	}

	public final void clearPending() {
		Iterator<TaskMessage> it = manager.queue.iterator();
		while (it.hasNext()) {
			if (it.next().target == this)
				it.remove();
		}
	}
}
