package com.selvobex.reader.core.client;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.finals.BookMarkManager;

/**
 * Asks before deleting every bookmark of the open book; on confirm the bookmark panel's list is
 * refreshed.
 */
public class BookMarkClearDialog extends AlertDialog {

    public BookMarkClearDialog(final PanelBookMarkView panel) {
        super(ReaderEngine.getInstance().getActivity());
        setMessage("确定清空本书的全部书签？");
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "清空", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BookMarkManager.getInstance().deleteAll(ChapterCache.CACHE.getBookId());
                panel.notifyAdapter();
            }
        });
    }
}
