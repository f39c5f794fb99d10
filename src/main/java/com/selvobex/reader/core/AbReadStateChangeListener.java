/*
 * Adapter that gives empty default bodies for the reading callbacks, so subclasses override only
 * the ones they need.
 */
package com.selvobex.reader.core;

import com.beltetec.reader.domain.book.Book;

public abstract class AbReadStateChangeListener implements
		OnReadStateChangeListener {

	@Override
	public void onChapterChanged(int chapterIndex) {
	}

	@Override
	public void onPageChanged(int chapterIndex, int pageIndex) {

	}

	@Override
	public void onLoadChapterFailure(int chapterIndex, String msg) {
	}

	@Override
	public void onCenterClick() {
	}
	

	public void onTheLastChapter(int chapter){
	}
	@Override
	public void onFlip() {
	}
	
	public void shareCallback(Book book,int chapter){
		
	}
	
  /**
   * These two stay abstract, so every concrete listener must implement both chapter handlers.
   */
  public abstract  void cacheChapter(int sourceChapter);
  public abstract  void jumpChapterWhere(int sourceChapter);

}
