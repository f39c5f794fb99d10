package com.beltetec.reader.ui.renderer.comment;

import com.pedrogomez.renderers.ListAdapteeCollection;
import com.beltetec.reader.domain.comment.Comment;

import java.util.List;

/**
 * Comments shown by a RendererAdapter.
 */
public class CommentCollection extends ListAdapteeCollection<Comment> {

    public CommentCollection() {
    }

    public CommentCollection(List<Comment> comments) {
        super(comments);
    }
}
