package com.beltetec.reader.ui.renderer.comment.book;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.domain.comment.Comment;

import java.util.Collection;

/**
 * Builds CommentRenderer rows from the prototypes the UI module gives it.
 */
public class CommentRendererBuilder extends RendererBuilder<Comment> {

    public CommentRendererBuilder(Collection<Renderer<Comment>> prototypes) {
        super(prototypes);
    }

    @Override
    protected Class getPrototypeClass(Comment content) {
        return CommentRenderer.class;
    }
}
