package com.beltetec.reader.ui.renderer.user.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pedrogomez.renderers.Renderer;
import com.beltetec.reader.domain.select.Message;
import com.beltetec.reader.zy.bb.R;

import javax.inject.Inject;

/**
 * One row of the message list: the message text.
 */
public class MessageRenderer extends Renderer<Message> {

    private TextView tvMessage;

    @Inject
    public MessageRenderer() {
    }

    @Override
    protected void setUpView(View rootView) {
        tvMessage = (TextView) rootView.findViewById(R.id.tv_message_item);
    }

    @Override
    protected void hookListeners(View rootView) {

    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_message_account, parent, false);
    }

    @Override
    public void render() {
        tvMessage.setText(getContent().getMessage());
    }
}
