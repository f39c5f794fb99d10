/*
 * A mutable holder for a run flag, millisecond timestamps, an interval, a retry count and a
 * records list the constructor creates empty.
 */
package com.beltetec.framework.net.response;

import java.util.ArrayList;

public final class SchedulerState {
	public boolean running;
	public long startMillis;
	public long endMillis;
	public long lastMillis;
	public long intervalMillis;
	public ArrayList records = null;
	public int retryCount = 0;

	public SchedulerState() {
		records = new ArrayList();
	}
}
