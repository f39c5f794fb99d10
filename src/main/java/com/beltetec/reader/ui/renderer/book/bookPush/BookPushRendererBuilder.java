package com.beltetec.reader.ui.renderer.book.bookPush;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.domain.book.Book;

import java.util.Collection;

/**
 * Builds BookPushRenderer rows from the prototypes the UI module gives it.
 */
public class BookPushRendererBuilder extends RendererBuilder<Book> {

    public BookPushRendererBuilder(Collection<Renderer<Book>> prototypes) {
        super(prototypes);
    }

    @Override
    protected Class getPrototypeClass(Book content) {
        return BookPushRenderer.class;
    }
}
