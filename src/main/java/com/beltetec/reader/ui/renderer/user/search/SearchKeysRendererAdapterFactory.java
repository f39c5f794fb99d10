package com.beltetec.reader.ui.renderer.user.search;

import android.content.Context;
import android.view.LayoutInflater;

import com.pedrogomez.renderers.RendererAdapter;
import com.beltetec.reader.domain.search.SearchKey;
import com.beltetec.reader.ui.renderer.user.SearchKeyCollection;

import javax.inject.Inject;

/**
 * Makes list adapters that draw each item with the injected SearchKeysRendererBuilder.
 */
public class SearchKeysRendererAdapterFactory {

    private final LayoutInflater layoutInflater;

    private final SearchKeysRendererBuilder rendererBuilder;

    @Inject
    public SearchKeysRendererAdapterFactory(Context context, SearchKeysRendererBuilder rendererBuilder) {
        this.layoutInflater = LayoutInflater.from(context);
        this.rendererBuilder = rendererBuilder;
    }

    public RendererAdapter<SearchKey> getSearchKeysRendererAdapter(SearchKeyCollection collection) {
        return new RendererAdapter<SearchKey>(layoutInflater, rendererBuilder, collection);
    }
}
