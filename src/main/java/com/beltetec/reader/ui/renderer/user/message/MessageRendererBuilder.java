package com.beltetec.reader.ui.renderer.user.message;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.domain.select.Message;

import java.util.Collection;

/**
 * Every message uses the one MessageRenderer prototype.
 */
public class MessageRendererBuilder extends RendererBuilder<Message> {

    public MessageRendererBuilder(Collection<Renderer<Message>> prototypes) {
        super(prototypes);
    }

    @Override
    protected Class getPrototypeClass(Message content) {
        return MessageRenderer.class;
    }
}
