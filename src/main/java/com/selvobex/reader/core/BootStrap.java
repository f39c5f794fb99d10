/*
 * Holds one process-wide Context in a public static field.
 */
package com.selvobex.reader.core;

import android.content.Context;

public class BootStrap {
	public static Context context;

}
