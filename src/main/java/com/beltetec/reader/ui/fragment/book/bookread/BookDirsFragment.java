package com.beltetec.reader.ui.fragment.book.bookread;

import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.zy.bb.R;

/**
 * Catalog fragment named by BookUIModule; no screen shows it, so it only inflates its layout.
 */
public class BookDirsFragment extends BaseFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_book_dirs;
    }
}
