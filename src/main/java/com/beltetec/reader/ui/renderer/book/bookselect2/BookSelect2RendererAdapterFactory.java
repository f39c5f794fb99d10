package com.beltetec.reader.ui.renderer.book.bookselect2;

import android.content.Context;
import android.view.LayoutInflater;

import com.pedrogomez.renderers.RendererAdapter;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.ui.renderer.book.BookCollection;

import javax.inject.Inject;

/**
 * Makes list adapters that draw each item with the injected BookSelect2RendererBuilder.
 */
public class BookSelect2RendererAdapterFactory {

    private final LayoutInflater layoutInflater;

    private final BookSelect2RendererBuilder rendererBuilder;

    @Inject
    public BookSelect2RendererAdapterFactory(Context context, BookSelect2RendererBuilder rendererBuilder) {
        this.layoutInflater = LayoutInflater.from(context);
        this.rendererBuilder = rendererBuilder;
    }

    public RendererAdapter<Book> getBookSelect2RendererAdapter(BookCollection collection) {
        return new RendererAdapter<Book>(layoutInflater, rendererBuilder, collection);
    }
}
