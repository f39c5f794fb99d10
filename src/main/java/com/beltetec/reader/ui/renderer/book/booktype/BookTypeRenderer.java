package com.beltetec.reader.ui.renderer.book.booktype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pedrogomez.renderers.Renderer;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.zy.bb.R;

import javax.inject.Inject;

/**
 * Cell of a book type: its name.
 */
public class BookTypeRenderer extends Renderer<BookType> {

    private TextView tvName;

    @Inject
    public BookTypeRenderer() {
    }

    @Override
    protected void setUpView(View rootView) {
        tvName = (TextView) rootView.findViewById(R.id.tv_city_text);
    }

    @Override
    protected void hookListeners(View rootView) {
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.city_item_text, parent, false);
    }

    @Override
    public void render() {
        tvName.setText(getContent().getType_name());
    }
}
