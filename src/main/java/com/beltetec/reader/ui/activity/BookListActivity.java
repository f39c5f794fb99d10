package com.beltetec.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.ui.fragment.book.BooksFragment;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.zy.bb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the books of one type, titled with the type's name. The type's flag is the list type
 * of BooksFragment (1 recommended "more" list, 2 books of a type id).
 */
public class BookListActivity extends BaseActivity {

    private static final String EXTRA_LIST_TYPE = "list_type";
    private static final String EXTRA_TYPE_ID = "type_id";
    private static final String EXTRA_TITLE = "title";

    public static Intent getLaunchIntent(Context context, BookType bookType) {
        Intent intent = new Intent(context, BookListActivity.class);
        intent.putExtra(EXTRA_LIST_TYPE, bookType.getType_flag());
        intent.putExtra(EXTRA_TYPE_ID, bookType.getType_id());
        return intent.putExtra(EXTRA_TITLE, bookType.getType_name());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_activity_book_list);
        initTitleBarWithTitle(getIntent().getStringExtra(EXTRA_TITLE));
        if (savedInstanceState == null) {
            Fragment fragment = new BooksFragment();
            Bundle args = new Bundle();
            args.putInt(BooksFragment.ARG_LIST_TYPE, getIntent().getIntExtra(EXTRA_LIST_TYPE, 2));
            args.putString(BooksFragment.ARG_TYPE_ID, getIntent().getStringExtra(EXTRA_TYPE_ID));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_city_books, fragment).commit();
        }
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new ArrayList<>();
        modules.add(new BookUIModule());
        return modules;
    }
}
