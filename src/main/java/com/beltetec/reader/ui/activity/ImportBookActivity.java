package com.beltetec.reader.ui.activity;

import com.beltetec.reader.ui.presenter.user.UserUIModule;

import java.util.LinkedList;
import java.util.List;

/**
 * Listed in UserUIModule's injects; no screen opens it and it has no content.
 */
public class ImportBookActivity extends BaseActivity {

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new UserUIModule());
        return modules;
    }
}
