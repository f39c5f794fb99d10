/*
 * Search screen that shows a grid of suggested keywords in llM4 and a container that holds result
 * fragments. onCreate binds views, wraps llM4 in a holder and attaches the presenter, which later
 * calls showPage to fill the grid. The keyboard search action, the search button and a grid tap
 * all go through searchBtnClicked. A search hides the grid and puts a BooksFragment carrying the
 * text into the container. Back first returns from the results to the grid, and only then leaves
 * the screen.
 */
package com.beltetec.reader.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.beltetec.reader.domain.search.SearchKey;
import com.beltetec.reader.domain.search.SearchPage;
import com.beltetec.reader.newui.util.CommentUtil;
import com.beltetec.reader.ui.fragment.book.BooksFragment;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.ui.presenter.user.SearchPresenter;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.ui.renderer.user.SearchKeyCollection;
import com.beltetec.reader.ui.renderer.user.search.SearchKeysRendererAdapterFactory;
import com.beltetec.reader.ui.widget.NoScrollGridView;
import com.beltetec.reader.util.NetUtils;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class SearchActivity extends BaseActivity implements SearchPresenter.View {

    static class ViewHolderM4 {
        @InjectView(R.id.gv_m4_books)
        NoScrollGridView gvM4Books;
        /**
         * Null until showPage runs. The grid has no adapter before then, so item clicks only
         * arrive after this list is set.
         */
        List<SearchKey> searchKeys;

        ViewHolderM4(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @InjectView(R.id.ll_m4)
    LinearLayout llM4;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.fragment_container)
    FrameLayout frameLayout;

    @Inject
    SearchKeysRendererAdapterFactory adapterFactoryM4;

    @Inject
    SearchPresenter presenter;

    ViewHolderM4 viewHolderM4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views must be bound before initializeModules wraps llM4 and before initContent uses
        // etSearch.
        injectViews();
        initializeModules();
        initContent();
        // The view is set before initialize so the presenter can call showPage on this activity.
        presenter.setView(this);
        presenter.initialize();
    }

    private void initializeModules() {
        viewHolderM4 = new ViewHolderM4(llM4);
    }

    private void initContent() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 搜索按键action
                    searchBtnClicked(etSearch.getText().toString());
                }
                // Returning false leaves the key event to the editor's default handling after the
                // search starts.
                return false;

            }
        });
        // A missing connection only shows a toast; the screen still loads and the presenter is
        // still started.
        if (!NetUtils.isConnected(this)) {
            T.showShort(this, getResources().getString(R.string.connection_error));
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClicked(View view) {
        backBtnClicked();
    }

    @Override
    public void onBackPressed() {
        backBtnClicked();
    }

    /**
     * Back works in two steps. If results are showing, the grid is hidden, so the first back
     * restores the grid and hides the results. A second back reaches the inherited handling.
     */
    private void backBtnClicked() {
        if (llM4.getVisibility() == View.GONE) {
            llM4.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_search)
    void onSearchClicked(View view) {
        searchBtnClicked(etSearch.getText().toString());
    }

    @OnItemClick(R.id.gv_m4_books)
    void onGvM4Clicked(AdapterView<?> parent, View view, int position, long id) {
        // The position matches searchKeys because the grid's adapter is built from that same list
        // after blank names are removed.
        searchBtnClicked(viewHolderM4.searchKeys.get(position).getName());
    }

    private void searchBtnClicked(String targetStr) {
        if (StringUtils.isNullOrEmpty(targetStr)) {
            T.showShort(this, "搜索内容不能为空！");
        } else {
            searchBook(targetStr);// 开始搜索
        }
    }

    private void searchBook(String searchText) {
        CommentUtil.showOrHideInput(getApplicationContext());//隐藏软键盘

        llM4.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        replaceFragment(searchText);
    }

    private void replaceFragment(String searchText) {
        // Each search builds a new fragment and replaces the old one, so earlier results are
        // dropped.
        Fragment contentFragment = new BooksFragment();
        Bundle args = new Bundle();
        args.putInt("list_type", 5);
        args.putString("type_id", searchText);
        contentFragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, contentFragment, "test");
        transaction.commit();
    }

    @Override
    protected List<Object> getModules() {
        List<Object> result = new LinkedList<>();
        result.add(new UserUIModule());
        result.add(new BookUIModule());
        return result;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showConnectionErrorMessage() {

    }

    @Override
    public void showEmptyCase() {

    }

    @Override
    public void showPage(SearchPage searchPage) {
        // Blank names are removed in place before the list is stored. This keeps grid positions
        // equal to list indexes and keeps blank cells out of the grid.
        removeEmptyKey(searchPage.getSearchkeys());
        viewHolderM4.searchKeys = searchPage.getSearchkeys();
        SearchKeyCollection searchKeyCollection = new SearchKeyCollection(viewHolderM4.searchKeys);
        initModele4(searchKeyCollection);
    }

    /**
     * Example: with names ["a","",""," b"], removing index 1 shifts the list to ["a","","b"]. The
     * i-- makes index 1 be checked again, which removes the second blank and leaves ["a","b"].
     */
    private void removeEmptyKey(List<SearchKey> list) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).getName())) {
                list.remove(i);
                // stay on this index, the next element has moved into it
                i--;
            }
        }
    }

    /**
     * The adapter wraps the same key list that onGvM4Clicked indexes into.
     */
    private void initModele4(SearchKeyCollection searchKeyCollection) {
        viewHolderM4.gvM4Books.setAdapter(adapterFactoryM4
                .getSearchKeysRendererAdapter(searchKeyCollection));
    }

}
