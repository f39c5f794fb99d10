package com.beltetec.reader.ui.renderer.book.bookPush;

import com.beltetec.reader.ui.renderer.book.bookselect3.BookSelect3Renderer;

import javax.inject.Inject;

/**
 * Row of a pushed book: drawn as the third selection module's row (cover, name, author and
 * description).
 */
public class BookPushRenderer extends BookSelect3Renderer {

    @Inject
    public BookPushRenderer() {
    }
}
