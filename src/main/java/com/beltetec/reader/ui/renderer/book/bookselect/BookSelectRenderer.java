package com.beltetec.reader.ui.renderer.book.bookselect;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pedrogomez.renderers.Renderer;
import com.squareup.picasso.Picasso;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.zy.bb.R;

import javax.inject.Inject;

/**
 * Grid cell of a book: cover over name. A tap opens the book's detail, since the grids that show
 * these cells have no item listener of their own.
 */
public class BookSelectRenderer extends Renderer<Book> {

    private final Navigator navigator;

    private ImageView ivCover;
    private TextView tvName;

    @Inject
    public BookSelectRenderer(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    protected void setUpView(View rootView) {
        ivCover = (ImageView) rootView.findViewById(R.id.iv_city_cover);
        tvName = (TextView) rootView.findViewById(R.id.tv_city_name);
    }

    @Override
    protected void hookListeners(View rootView) {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.openBookDetail(getContent().getBook_id());
            }
        });
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.city_item_book_cover, parent, false);
    }

    @Override
    public void render() {
        Book book = getContent();
        tvName.setText(book.getBook_name());
        Picasso.with(ivCover.getContext()).load(TextUtils.isEmpty(book.getCover()) ? null : book.getCover())
                .placeholder(R.drawable.default_conver).into(ivCover);
    }
}
