package com.beltetec.reader.ui.renderer.book.bookrack2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pedrogomez.renderers.Renderer;
import com.squareup.picasso.Picasso;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.zy.bb.R;

import javax.inject.Inject;

/**
 * Shelf row: cover, name, author and the chapter last read.
 */
public class BookRack2Renderer extends Renderer<BookRack> {

    private ImageView ivCover;
    private TextView tvName;
    private TextView tvAuthor;
    private TextView tvDesc;

    @Inject
    public BookRack2Renderer() {
    }

    @Override
    protected void setUpView(View rootView) {
        ivCover = (ImageView) rootView.findViewById(R.id.iv_city_cover);
        tvName = (TextView) rootView.findViewById(R.id.tv_city_name);
        tvAuthor = (TextView) rootView.findViewById(R.id.tv_city_author);
        tvDesc = (TextView) rootView.findViewById(R.id.tv_city_desc);
    }

    @Override
    protected void hookListeners(View rootView) {
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.city_item_book_detail, parent, false);
    }

    @Override
    public void render() {
        BookRack book = getContent();
        tvName.setText(book.getBook_name());
        tvAuthor.setText(book.getAuthor());
        tvDesc.setText(book.getRead_chapter());
        Picasso.with(ivCover.getContext()).load(TextUtils.isEmpty(book.getCover()) ? null : book.getCover())
                .placeholder(R.drawable.default_conver).into(ivCover);
    }
}
