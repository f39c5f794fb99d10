package com.beltetec.data;

import com.beltetec.framework.util.Logger;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
	private final AtomicInteger threadCount;
	private final String namePrefix;

	/**
	 * Constructs a new {@link NamedThreadFactory} instance.
	 * 
	 * @param name
	 *            the thread name prefix (each thread created by this factory
	 *            will have its name prefixed with <code>name + ':'</code>).
	 */
	public NamedThreadFactory(String name) {
		this.threadCount = new AtomicInteger(1);
		this.namePrefix = name;
	}

	/**
	 * Creates a new {@link Thread} instance with the provided {@link Runnable}
	 * object.
	 * 
	 * @param target
	 *            the Runnable to execute.
	 * @return a new {@link Thread} instance.
	 */
	@Override
	public final Thread newThread(Runnable target) {
		// Numbering starts at 1, giving "download:1", "download:2". getAndIncrement keeps the
		// numbers unique across threads.
		int threadIndex = threadCount.getAndIncrement();
		if (Logger.enabled)
			Logger.debug("MMThreadFactory", "newThread--" + namePrefix + ":" + threadIndex);
		return new Thread(target, namePrefix + ':' + threadIndex);
	}
}
