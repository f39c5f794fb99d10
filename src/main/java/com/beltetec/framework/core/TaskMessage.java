package com.beltetec.framework.core;

/**
 * A message for a DataListener's loop: what selects the step, obj carries its data.
 */
public final class TaskMessage {
	public int what;
	public Object obj;
	DataListener target;

	public TaskMessage() {
	}

	public static TaskMessage obtain(DataListener target, int what) {
		TaskMessage message = new TaskMessage();
		message.target = target;
		message.what = what;
		return message;
	}

	public final void setTarget(DataListener target) {
		this.target = target;
	}

	/**
	 * Queues this message on its target's loop.
	 */
	public final void send() {
		target.post(this);
	}
}
