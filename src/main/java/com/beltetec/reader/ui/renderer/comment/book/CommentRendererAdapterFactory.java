package com.beltetec.reader.ui.renderer.comment.book;

import android.content.Context;
import android.view.LayoutInflater;

import com.pedrogomez.renderers.RendererAdapter;
import com.beltetec.reader.domain.comment.Comment;
import com.beltetec.reader.ui.renderer.comment.CommentCollection;

import javax.inject.Inject;

/**
 * Makes list adapters that draw each item with the injected CommentRendererBuilder.
 */
public class CommentRendererAdapterFactory {

    private final LayoutInflater layoutInflater;

    private final CommentRendererBuilder rendererBuilder;

    @Inject
    public CommentRendererAdapterFactory(Context context, CommentRendererBuilder rendererBuilder) {
        this.layoutInflater = LayoutInflater.from(context);
        this.rendererBuilder = rendererBuilder;
    }

    public RendererAdapter<Comment> getCommentRendererAdapter(CommentCollection collection) {
        return new RendererAdapter<Comment>(layoutInflater, rendererBuilder, collection);
    }
}
