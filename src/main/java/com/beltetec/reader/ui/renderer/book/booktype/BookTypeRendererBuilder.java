package com.beltetec.reader.ui.renderer.book.booktype;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.domain.bookclass.BookType;

import java.util.Collection;

/**
 * Builds BookTypeRenderer rows from the prototypes the UI module gives it.
 */
public class BookTypeRendererBuilder extends RendererBuilder<BookType> {

    public BookTypeRendererBuilder(Collection<Renderer<BookType>> prototypes) {
        super(prototypes);
    }

    @Override
    protected Class getPrototypeClass(BookType content) {
        return BookTypeRenderer.class;
    }
}
