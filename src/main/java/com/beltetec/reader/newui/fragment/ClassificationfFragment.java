package com.beltetec.reader.newui.fragment;

import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.zy.bb.R;

/**
 * 分类Fragment
 */
public class ClassificationfFragment extends BaseFragment {


    @Override
    protected int getFragmentLayout() {
        // Layout resource that the base fragment inflates for this screen.
        return R.layout.fragment_book_shelf;
    }
}
