/*
 * A mutable holder for an ordered list of groups, each with a title and its own entries list
 * created empty.
 */
package com.beltetec.framework.net.response;

import java.util.ArrayList;

public final class WordGroupHolder {

	public static final class WordGroup {
		public String title = null;
		public ArrayList entries = null;

		public WordGroup() {
			entries = new ArrayList();
		}
	}

	public ArrayList groups = new ArrayList();
}
