/*
 * Binds the ReaderBookFragment layout's read_view and fl_loading views to the fragment's fields
 * through ButterKnife, and clears them in reset.
 */
package com.beltetec.reader.ui.fragment.book.bookread;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.beltetec.reader.ui.widget.readBookView.ReadBookView;
import com.beltetec.reader.zy.bb.R;

public class ReaderBookFragment$$ViewInjector<T extends com.beltetec.reader.ui.fragment.book.bookread.ReaderBookFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is missing from the
        // layout, so both views must exist in fragment_reader.
        view = finder.findRequiredView(source, R.id.read_view, "field 'read_view'");
        target.read_view = (ReadBookView) finder.castView(view, R.id.read_view, "field 'read_view'");
        view = finder.findRequiredView(source, R.id.fl_loading, "field 'flloading'");
        target.flloading = (FrameLayout) finder.castView(view, R.id.fl_loading, "field 'flloading'");
    }

    @Override
    public void reset(T target) {
        // Called on teardown so the fragment holds no view references after its layout is
        // released.
        target.read_view = null;
        target.flloading = null;
    }
}
