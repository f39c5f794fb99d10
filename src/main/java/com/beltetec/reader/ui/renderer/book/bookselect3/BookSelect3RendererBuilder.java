package com.beltetec.reader.ui.renderer.book.bookselect3;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.domain.book.Book;

import java.util.Collection;

/**
 * Builds BookSelect3Renderer rows from the prototypes the UI module gives it.
 */
public class BookSelect3RendererBuilder extends RendererBuilder<Book> {

    public BookSelect3RendererBuilder(Collection<Renderer<Book>> prototypes) {
        super(prototypes);
    }

    @Override
    protected Class getPrototypeClass(Book content) {
        return BookSelect3Renderer.class;
    }
}
