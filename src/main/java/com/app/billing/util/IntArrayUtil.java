package com.app.billing.util;

/**
 * int数组工具类
 */
public final class IntArrayUtil {

	/**
	 * 数组中是否包含指定的值. A null array contains nothing.
	 */
	public static boolean contains(int[] array, int value) {
		if (array == null)
			return false;
		for (int item : array) {
			if (item == value)
				return true;
		}
		return false;
	}
}
