package com.beltetec.reader.ui.renderer.book.bookselect2;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.domain.book.Book;

import java.util.Collection;

/**
 * Builds BookSelect2Renderer rows from the prototypes the UI module gives it.
 */
public class BookSelect2RendererBuilder extends RendererBuilder<Book> {

    public BookSelect2RendererBuilder(Collection<Renderer<Book>> prototypes) {
        super(prototypes);
    }

    @Override
    protected Class getPrototypeClass(Book content) {
        return BookSelect2Renderer.class;
    }
}
