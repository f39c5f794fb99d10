/*
 * Callbacks for the host; the reader view calls onFlip and onCenterClick from its touch handling.
 */
package com.selvobex.reader.core;

public interface OnReadStateChangeListener {

	void onPageChanged(int currentPageIndex, int totalPageCount);

	void onChapterChanged(int currentChapterIndex);

	void onLoadChapterFailure(int chapterIndex, String msg);

	void onFlip();

	void onCenterClick();
}
