package com.beltetec.reader.ui.renderer.book.bookselect3;

import android.content.Context;
import android.view.LayoutInflater;

import com.pedrogomez.renderers.RendererAdapter;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.ui.renderer.book.BookCollection;

import javax.inject.Inject;

/**
 * Makes list adapters that draw each item with the injected BookSelect3RendererBuilder.
 */
public class BookSelect3RendererAdapterFactory {

    private final LayoutInflater layoutInflater;

    private final BookSelect3RendererBuilder rendererBuilder;

    @Inject
    public BookSelect3RendererAdapterFactory(Context context, BookSelect3RendererBuilder rendererBuilder) {
        this.layoutInflater = LayoutInflater.from(context);
        this.rendererBuilder = rendererBuilder;
    }

    public RendererAdapter<Book> getBookSelect3RendererAdapter(BookCollection collection) {
        return new RendererAdapter<Book>(layoutInflater, rendererBuilder, collection);
    }
}
