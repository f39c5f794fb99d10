package com.beltetec.reader.ui.fragment.book;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RendererAdapter;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.newui.widget.cornerdialog.CustomDialog;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.BookrackPresenter;
import com.beltetec.reader.ui.renderer.book.bookrack.BookRackRendererBuilder;
import com.beltetec.reader.util.NetUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import java.util.List;

import javax.inject.Inject;

/**
 * Shelf: the books of the local database, which the presenter first syncs with the server
 * (funid 19). A tap opens the book; a long press offers to delete it (funid 17, then locally).
 * A book added elsewhere (broadcast "添加书籍") is shown at once.
 */
public class BookRackFragment extends BaseFragment implements BookrackPresenter.View {

    public static final String ACTION_BOOK_ADDED = "添加书籍";

    @Inject
    BookrackPresenter presenter;
    @Inject
    BookRackRendererBuilder rendererBuilder;

    private View flLoading;
    private View tvEmpty;
    private final ListAdapteeCollection<BookRack> books = new ListAdapteeCollection<>();
    private RendererAdapter<BookRack> adapter;
    /**
     * Id of the book whose server delete is running; delBookSuccess removes it locally.
     */
    private String deletingBookId;

    private final BroadcastReceiver bookAddedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.updateList();
        }
    };

    @Override
    protected int getFragmentLayout() {
        return R.layout.city_fragment_bookrack;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        flLoading = view.findViewById(R.id.fl_loading);
        tvEmpty = view.findViewById(R.id.tv_city_empty);
        GridView gvBooks = (GridView) view.findViewById(R.id.gv_city_rack);
        adapter = new RendererAdapter<>(LayoutInflater.from(getActivity()), rendererBuilder, books);
        gvBooks.setAdapter(adapter);
        gvBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onCoverClicked(books.get(position));
            }
        });
        gvBooks.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.openEdit(books.get(position).getBook_id());
                return true;
            }
        });
        getActivity().registerReceiver(bookAddedReceiver, new IntentFilter(ACTION_BOOK_ADDED));
        presenter.setView(this);
        presenter.initialize();
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(bookAddedReceiver);
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        flLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean checkNet() {
        return NetUtils.isConnected(getActivity());
    }

    @Override
    public void hideLoading() {
        flLoading.setVisibility(View.GONE);
    }

    @Override
    public void showPrompt(String prompt) {
        T.showShort(getActivity(), prompt);
    }

    /**
     * Offline, and the book has no chapter stored.
     */
    @Override
    public void showToast() {
        T.showShort(getActivity(), getString(R.string.connection_error));
    }

    @Override
    public void delBookSuccess(int status) {
        if (status != 0) {
            return;
        }
        presenter.deleteByIdFromLocal(deletingBookId);
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).getBook_id().equals(deletingBookId)) {
                books.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        if (books.isEmpty()) {
            showEmptyBook(true);
        }
    }

    @Override
    public void renderBooks(List<BookRack> list) {
        books.clear();
        books.addAll(list);
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyCase() {
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConnectionErrorMessage() {
        T.showShort(getActivity(), getString(R.string.connection_error));
    }

    @Override
    public boolean isAlreadyLoaded() {
        return !books.isEmpty();
    }

    @Override
    public boolean isReady() {
        return isAdded();
    }

    @Override
    public void showDefaultTitle() {

    }

    @Override
    public void onSelectUpdate(BookRack book) {

    }

    /**
     * Asks before deleting the long-pressed book.
     */
    @Override
    public void enterEdit(final String book_id) {
        new CustomDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("是否从书架删除？")
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deletingBookId = book_id;
                        presenter.deleteBook(book_id);
                    }
                })
                .create().show();
    }

    @Override
    public void showEmptyBook(boolean isSuccess) {
        books.clear();
        adapter.notifyDataSetChanged();
        hideLoading();
        tvEmpty.setVisibility(View.VISIBLE);
    }
}
