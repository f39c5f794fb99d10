package com.selvobex.reader.core;

/**
 * Result of a page move. In the touch handler anything other than LOAD_SUCCESS stops the turn.
 */
public enum BookStatus {
	/**
	 * 没有上一页
	 */
	NO_PRE_PAGE,
	/**
	 * 没有下一页
	 */
	NO_NEXT_PAGE,
	/**
	 * 上一页章节加载失败
	 */
	PRE_CHAPTER_LOAD_FAILURE,
	/**
	 * 下一页章节加载失败
	 */
	NEXT_CHAPTER_LOAD_FAILURE,
	/**
	 * 加载成功
	 */
	LOAD_SUCCESS
}
