/*
 * Process-wide store for the open book's id, its chapter list and a 1-based current chapter index.
 */
package com.selvobex.reader.core;

import java.util.List;

public enum ChapterCache {
	CACHE;
	private List<Chapter> chapters;
	private int currentIndex = 1;
	private String bookId;

	public int size() {
		return chapters == null ? 0 : chapters.size();
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		// Accepts 1 through size() and ignores other values, or any value while chapters is null.
		// With 10 chapters, 1 to 10 are accepted.
		if(currentIndex >= 1 && chapters != null && chapters.size() > currentIndex - 1) {
			this.currentIndex = currentIndex;
		}
	}

	/**
	 * The index is 1-based, so index 1 reads element 0; setChapterInfos must run first.
	 */
	public Chapter getCurrentCharacter() {
		return chapters.get(currentIndex - 1);
	}

	/**
	 * Stores the list and index as given, without the range check that setCurrentChapter applies.
	 */
	public void setChapterInfos(String bookId,List<Chapter> chapters,int currentIndex) {
		this.bookId = bookId;
		this.chapters = chapters;
		this.currentIndex = currentIndex;
	}
	
	public void setBookId(String bookId) {
		this.bookId = bookId;
	}
	
	public String getBookId() {
		return bookId;
	}
	
	/**
	 * Replaces the list slot of the current chapter; a null chapter is ignored.
	 */
	public void setCurrentChapter(Chapter chapter) {
		if(chapter != null) {
			chapters.set(currentIndex - 1, chapter);
		}
	}
	
	public List<Chapter> getChapters() {
		return chapters;
	}
}
