package com.beltetec.reader.ui.renderer.book.bookrack;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.domain.bookrack.BookRack;

import java.util.Collection;

/**
 * Builds BookRackRenderer rows from the prototypes the UI module gives it.
 */
public class BookRackRendererBuilder extends RendererBuilder<BookRack> {

    public BookRackRendererBuilder(Collection<Renderer<BookRack>> prototypes) {
        super(prototypes);
    }

    @Override
    protected Class getPrototypeClass(BookRack content) {
        return BookRackRenderer.class;
    }
}
