package com.beltetec.reader.ui.renderer.user.search;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.domain.search.SearchKey;

import java.util.Collection;

/**
 * Builds SearchKeysRenderer rows from the prototypes the UI module gives it.
 */
public class SearchKeysRendererBuilder extends RendererBuilder<SearchKey> {

    public SearchKeysRendererBuilder(Collection<Renderer<SearchKey>> prototypes) {
        super(prototypes);
    }

    @Override
    protected Class getPrototypeClass(SearchKey content) {
        return SearchKeysRenderer.class;
    }
}
