package com.beltetec.reader.ui.renderer.book.bookselect;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.domain.book.Book;

import java.util.Collection;

/**
 * Builds BookSelectRenderer rows from the prototypes the UI module gives it.
 */
public class BookSelectRendererBuilder extends RendererBuilder<Book> {

    public BookSelectRendererBuilder(Collection<Renderer<Book>> prototypes) {
        super(prototypes);
    }

    @Override
    protected Class getPrototypeClass(Book content) {
        return BookSelectRenderer.class;
    }
}
