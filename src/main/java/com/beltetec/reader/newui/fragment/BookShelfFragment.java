/*
 * Bookshelf screen that reuses BookRackFragment's behaviour unchanged and takes its layout
 * resource from the parent class.
 */
package com.beltetec.reader.newui.fragment;

import com.beltetec.reader.ui.fragment.book.BookRackFragment;
import com.beltetec.reader.zy.bb.R;

/**
 * 书架Fragment
 */
public class BookShelfFragment extends BookRackFragment {

    @Override
    protected int getFragmentLayout() {
        return super.getFragmentLayout();
    }

}
