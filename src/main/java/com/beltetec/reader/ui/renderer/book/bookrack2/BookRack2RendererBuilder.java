package com.beltetec.reader.ui.renderer.book.bookrack2;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.domain.bookrack.BookRack;

import java.util.Collection;

/**
 * Builds BookRack2Renderer rows from the prototypes the UI module gives it.
 */
public class BookRack2RendererBuilder extends RendererBuilder<BookRack> {

    public BookRack2RendererBuilder(Collection<Renderer<BookRack>> prototypes) {
        super(prototypes);
    }

    @Override
    protected Class getPrototypeClass(BookRack content) {
        return BookRack2Renderer.class;
    }
}
