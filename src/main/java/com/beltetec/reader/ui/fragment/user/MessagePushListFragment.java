package com.beltetec.reader.ui.fragment.user;

import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.zy.bb.R;

/**
 * Tab of the message screen for pushed messages. The app keeps no pushed message (they are shown
 * as notifications), so the page only shows that the list is empty.
 */
public class MessagePushListFragment extends BaseFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_message_push_account;
    }
}
