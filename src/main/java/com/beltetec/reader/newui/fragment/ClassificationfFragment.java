/*
 * Category screen built on ClassFragment that keeps the parent's layout resource by passing
 * getFragmentLayout straight through.
 */
package com.beltetec.reader.newui.fragment;

import com.beltetec.reader.ui.fragment.book.ClassFragment;
import com.beltetec.reader.zy.bb.R;

/**
 * 分类Fragment
 */
public class ClassificationfFragment extends ClassFragment {


    @Override
    protected int getFragmentLayout() {
        return super.getFragmentLayout();
    }
}
