package com.beltetec.reader.ui.renderer.user.Record;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.domain.user.Record;

import java.util.Collection;

/**
 * Every pay record uses the one RecordsRenderer prototype.
 */
public class RecordsRendererBuilder extends RendererBuilder<Record> {

    public RecordsRendererBuilder(Collection<Renderer<Record>> prototypes) {
        super(prototypes);
    }

    @Override
    protected Class getPrototypeClass(Record content) {
        return RecordsRenderer.class;
    }
}
