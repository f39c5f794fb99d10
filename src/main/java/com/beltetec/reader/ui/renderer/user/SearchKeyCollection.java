package com.beltetec.reader.ui.renderer.user;

import com.pedrogomez.renderers.ListAdapteeCollection;
import com.beltetec.reader.domain.search.SearchKey;

import java.util.List;

/**
 * Search keywords shown by a RendererAdapter.
 */
public class SearchKeyCollection extends ListAdapteeCollection<SearchKey> {

    public SearchKeyCollection(List<SearchKey> searchKeys) {
        super(searchKeys);
    }
}
