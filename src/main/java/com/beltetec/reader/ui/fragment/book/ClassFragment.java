package com.beltetec.reader.ui.fragment.book;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RendererAdapter;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.bookclass.ClassPage;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.bookCity.ClassPresenter;
import com.beltetec.reader.ui.renderer.book.booktype.BookTypeRendererBuilder;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import javax.inject.Inject;

/**
 * Category tab: the book types (funid 28); a type opens its book list.
 */
public class ClassFragment extends BaseFragment implements ClassPresenter.View {

    @Inject
    ClassPresenter presenter;
    @Inject
    BookTypeRendererBuilder rendererBuilder;

    private View flLoading;
    private final ListAdapteeCollection<BookType> types = new ListAdapteeCollection<>();
    private RendererAdapter<BookType> adapter;

    @Override
    protected int getFragmentLayout() {
        return R.layout.city_fragment_class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        flLoading = view.findViewById(R.id.fl_loading);
        GridView gvTypes = (GridView) view.findViewById(R.id.gv_city_types);
        adapter = new RendererAdapter<>(LayoutInflater.from(getActivity()), rendererBuilder, types);
        gvTypes.setAdapter(adapter);
        gvTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onItemClicked(types.get(position));
            }
        });
        presenter.setView(this);
        presenter.initialize();
    }

    @Override
    public void showLoading() {
        flLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        flLoading.setVisibility(View.GONE);
    }

    @Override
    public void showConnectionErrorMessage() {
        T.showShort(getActivity(), getString(R.string.connection_error));
    }

    @Override
    public void showEmptyCase() {

    }

    @Override
    public void showPage(ClassPage page) {
        types.clear();
        if (page.getTypes() != null) {
            types.addAll(page.getTypes());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isReady() {
        return isAdded();
    }

    @Override
    public void showPrompt(String message) {
        T.showShort(getActivity(), message);
    }
}
