package com.beltetec.reader.ui.renderer.book.bookselect2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pedrogomez.renderers.Renderer;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.zy.bb.R;

import javax.inject.Inject;

/**
 * Text row of a book: name and author.
 */
public class BookSelect2Renderer extends Renderer<Book> {

    private TextView tvName;
    private TextView tvAuthor;

    @Inject
    public BookSelect2Renderer() {
    }

    @Override
    protected void setUpView(View rootView) {
        tvName = (TextView) rootView.findViewById(R.id.tv_city_name);
        tvAuthor = (TextView) rootView.findViewById(R.id.tv_city_author);
    }

    @Override
    protected void hookListeners(View rootView) {
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.city_item_book_line, parent, false);
    }

    @Override
    public void render() {
        Book book = getContent();
        tvName.setText(book.getBook_name());
        tvAuthor.setText(book.getAuthor());
    }
}
