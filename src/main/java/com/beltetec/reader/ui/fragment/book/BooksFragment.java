package com.beltetec.reader.ui.fragment.book;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pedrogomez.renderers.RendererAdapter;
import com.beltetec.reader.domain.book.Books;
import com.beltetec.reader.domain.book.interactor.GetBooks;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.renderer.book.BookCollection;
import com.beltetec.reader.ui.renderer.book.bookselect3.BookSelect3RendererAdapterFactory;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import javax.inject.Inject;

/**
 * A list of books, page by page; pulling up loads the next page. Arguments: list_type (1
 * recommended "more" list, 2 books of a type, 3 read, 4 bought, 5 search) and type_id (the type
 * id, or the search text for 5). A tap opens the book's detail.
 */
public class BooksFragment extends BaseFragment {

    public static final String ARG_LIST_TYPE = "list_type";
    public static final String ARG_TYPE_ID = "type_id";

    @Inject
    GetBooks getBooksInteractor;
    @Inject
    Navigator navigator;
    @Inject
    BookSelect3RendererAdapterFactory adapterFactory;

    private PullToRefreshListView lvBooks;
    private View flLoading;
    private final BookCollection books = new BookCollection();
    private RendererAdapter adapter;
    private int listType;
    private String typeId;
    private int currPage;
    private int totalPage;

    @Override
    protected int getFragmentLayout() {
        return R.layout.city_fragment_books;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listType = getArguments().getInt(ARG_LIST_TYPE);
        typeId = getArguments().getString(ARG_TYPE_ID);
        flLoading = view.findViewById(R.id.fl_loading);
        lvBooks = (PullToRefreshListView) view.findViewById(R.id.lv_city_books);
        adapter = adapterFactory.getBookSelect3RendererAdapter(books);
        lvBooks.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvBooks.setAdapter(adapter);
        lvBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's own pull header sits in front of the books.
                int index = position - lvBooks.getRefreshableView().getHeaderViewsCount();
                if (index >= 0 && index < books.size()) {
                    navigator.openBookDetail(books.get(index).getBook_id());
                }
            }
        });
        lvBooks.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadNextPage();
            }
        });
        loadPage(1);
    }

    private void loadNextPage() {
        if (currPage < totalPage) {
            loadPage(currPage + 1);
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvBooks.onRefreshComplete();
            }
        }, 100);
        T.showShort(getActivity(), getString(R.string.no_more_data));
    }

    private void loadPage(final int page) {
        if (page == 1) {
            flLoading.setVisibility(View.VISIBLE);
        }
        getBooksInteractor.execute(new GetBooks.Callback() {
            @Override
            public void onBooksLoaded(Books result) {
                if (!isAdded()) {
                    return;
                }
                flLoading.setVisibility(View.GONE);
                lvBooks.onRefreshComplete();
                currPage = page;
                totalPage = toInt(result.getTotal_page());
                if (result.getBooks() != null) {
                    books.addAll(result.getBooks());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onConnectionError() {
                if (!isAdded()) {
                    return;
                }
                flLoading.setVisibility(View.GONE);
                lvBooks.onRefreshComplete();
                T.showShort(getActivity(), getString(R.string.connection_error));
            }
        }, listType, page, typeId);
    }

    private static int toInt(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
