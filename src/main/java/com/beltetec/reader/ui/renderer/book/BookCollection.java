package com.beltetec.reader.ui.renderer.book;

import com.pedrogomez.renderers.ListAdapteeCollection;
import com.beltetec.reader.domain.book.Book;

import java.util.List;

/**
 * Books shown by a RendererAdapter.
 */
public class BookCollection extends ListAdapteeCollection<Book> {

    public BookCollection() {
    }

    public BookCollection(List<Book> books) {
        super(books);
    }
}
