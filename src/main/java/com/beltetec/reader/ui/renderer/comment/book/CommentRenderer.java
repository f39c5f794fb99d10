package com.beltetec.reader.ui.renderer.comment.book;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pedrogomez.renderers.Renderer;
import com.beltetec.reader.domain.comment.Comment;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.zy.bb.R;

import javax.inject.Inject;

/**
 * Row of a comment: writer, date, text, reply and praise counts. A tap opens the comment with its
 * replies.
 */
public class CommentRenderer extends Renderer<Comment> {

    private TextView tvUserName;
    private TextView tvTime;
    private TextView tvContent;
    private TextView tvReplyCount;
    private TextView tvPraiseCount;

    @Inject
    public CommentRenderer() {
    }

    @Override
    protected void setUpView(View rootView) {
        tvUserName = (TextView) rootView.findViewById(R.id.tv_city_user);
        tvTime = (TextView) rootView.findViewById(R.id.tv_city_time);
        tvContent = (TextView) rootView.findViewById(R.id.tv_city_content);
        tvReplyCount = (TextView) rootView.findViewById(R.id.tv_city_reply_count);
        tvPraiseCount = (TextView) rootView.findViewById(R.id.tv_city_praise_count);
    }

    @Override
    protected void hookListeners(View rootView) {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Navigator(v.getContext()).getReCommentsIntent(getContent().getComment_id()));
            }
        });
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.city_item_comment, parent, false);
    }

    @Override
    public void render() {
        Comment comment = getContent();
        tvUserName.setText(comment.getUser_name());
        tvTime.setText(StringUtils.getDataFormatStr(comment.getCreate_time(), "yyyy-MM-dd"));
        tvContent.setText(comment.getContent());
        tvReplyCount.setText(comment.getRe_count());
        tvPraiseCount.setText(comment.getPraise_count());
    }
}
