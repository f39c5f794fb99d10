package com.beltetec.reader.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RendererAdapter;
import com.beltetec.reader.domain.select.Message;
import com.beltetec.reader.domain.user.MessagePage;
import com.beltetec.reader.domain.user.interactor.GetMessagePage;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.renderer.user.message.MessageRendererBuilder;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import javax.inject.Inject;

/**
 * The messages from the server (funid 12).
 */
public class MessageListFragment extends BaseFragment {

    @Inject
    GetMessagePage getMessagePageInteractor;
    @Inject
    MessageRendererBuilder rendererBuilder;

    private ListAdapteeCollection<Message> messages = new ListAdapteeCollection<Message>();
    private RendererAdapter<Message> adapter;
    private View flLoading;
    private TextView tvEmpty;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_message_list_account;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView lvMessage = (ListView) view.findViewById(R.id.lv_message_list);
        flLoading = view.findViewById(R.id.fl_message_loading);
        tvEmpty = (TextView) view.findViewById(R.id.tv_message_empty);
        adapter = new RendererAdapter<Message>(LayoutInflater.from(getActivity()), rendererBuilder, messages);
        lvMessage.setAdapter(adapter);
        lvMessage.setEmptyView(tvEmpty);
        loadMessages();
    }

    private void loadMessages() {
        flLoading.setVisibility(View.VISIBLE);
        getMessagePageInteractor.execute(new GetMessagePage.Callback() {
            @Override
            public void onGetPageSucceed(MessagePage page) {
                if (getView() == null) {
                    return;
                }
                flLoading.setVisibility(View.GONE);
                adapter.clear();
                if (page.getMessages() != null) {
                    adapter.addAll(page.getMessages());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onConnectionError() {
                if (getView() == null) {
                    return;
                }
                flLoading.setVisibility(View.GONE);
                T.showShort(getActivity(), getResources().getString(R.string.connection_error));
            }
        });
    }
}
