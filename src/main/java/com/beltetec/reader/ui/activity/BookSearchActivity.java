package com.beltetec.reader.ui.activity;

import com.beltetec.reader.ui.presenter.book.BookUIModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Listed in BookUIModule's injects; no screen opens it (searching is SearchActivity).
 */
public class BookSearchActivity extends BaseActivity {

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new ArrayList<>();
        modules.add(new BookUIModule());
        return modules;
    }
}
