package com.beltetec.reader.ui.renderer.book.bookselect;

import android.content.Context;
import android.view.LayoutInflater;

import com.pedrogomez.renderers.RendererAdapter;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.ui.renderer.book.BookCollection;

import javax.inject.Inject;

/**
 * Makes list adapters that draw each item with the injected BookSelectRendererBuilder.
 */
public class BookSelectRendererAdapterFactory {

    private final LayoutInflater layoutInflater;

    private final BookSelectRendererBuilder rendererBuilder;

    @Inject
    public BookSelectRendererAdapterFactory(Context context, BookSelectRendererBuilder rendererBuilder) {
        this.layoutInflater = LayoutInflater.from(context);
        this.rendererBuilder = rendererBuilder;
    }

    public RendererAdapter<Book> getBookSelectRendererAdapter(BookCollection collection) {
        return new RendererAdapter<Book>(layoutInflater, rendererBuilder, collection);
    }
}
