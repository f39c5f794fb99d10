package com.beltetec.reader.ui.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.beltetec.reader.ui.fragment.book.bookread.FontFragment;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.zy.bb.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Typeface picker opened from the reader: hosts FontFragment, checks the stored choice and hands
 * the typeface radio group to the fragment's listener, which saves each new choice for the reader.
 */
public class FontActivity extends BaseActivity {

    private FontFragment fontFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fontFragment = new FontFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fontFragment).commit();
        } else {
            fontFragment = (FontFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    /**
     * The fragment's view exists once the activity has started. fragment_font gives its radio group
     * no id, so the group is taken as the parent of one of its buttons.
     */
    @Override
    protected void onStart() {
        super.onStart();
        RadioGroup rgFont = (RadioGroup) fontFragment.getView().findViewById(R.id.rb_heiti).getParent();
        int checkedId = (int) SPUtils.get(this, "pref_rb_finish", 0);
        if (checkedId != 0) {
            rgFont.check(checkedId);
        }
        rgFont.setOnCheckedChangeListener(fontFragment.rgFontStyleChangeListener);
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new BookUIModule());
        return modules;
    }
}
