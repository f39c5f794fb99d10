package com.beltetec.reader.newui.fragment;

import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.zy.bb.R;

/**
 * 书架Fragment
 */
public class BookShelfFragment extends BaseFragment {

    @Override
    protected int getFragmentLayout() {
        // Layout resource that the base fragment inflates for this screen.
        return R.layout.fragment_book_shelf;
    }

}
