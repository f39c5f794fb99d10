/*
 * Pairs a mutable int count with a ConditionVariable; toString gives the count as text.
 */
package com.beltetec.data;

import android.os.ConditionVariable;

final class CountHolder {
	int value = 0;
	ConditionVariable condition = new ConditionVariable();

	@Override
	public final String toString() {
		return Integer.toString(value);
	}
}
