package com.beltetec.activity.Tdload;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.beltetec.activity.BaseActivity;
import com.beltetec.data.DataManager;
import com.beltetec.data.DownloadConfig;
import com.beltetec.data.DownloadManager;
import com.beltetec.service.ITopDataListener;
import com.beltetec.service.TopDataItem;
import com.beltetec.service.TopDataParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载列表: rows of the download table in the groups of DownloadingListAdapter (downloading,
 * downloaded, apps). The buttons and dialogs post 257 (toast), 258 (cancel or delete), 259
 * (resume) and 260 (pause) to {@link #handler}; the actions go through DataManager, and
 * progress comes back through an ITopDataListener.
 */
public class TDloadActivity extends BaseActivity {
	ExpandableListView listView = null;
	DownloadingListAdapter adapter = null;
	final Handler handler = new TDloadHandler(this);
	final ITopDataListener listener = new TDloadListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ExpandableListView(this);
		listView.setGroupIndicator(null);
		setContentView(listView);
		DownloadManager.attachProvider(this);
		DataManager.getInstance(this);
		refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		DataManager.addListener(listener);
		refresh();
	}

	@Override
	protected void onPause() {
		DataManager.removeListener(listener);
		super.onPause();
	}

	/**
	 * Reloads all rows: finished ones (state 4) into the app list, the others into the
	 * downloading list.
	 */
	final void refresh() {
		List<TopDataItem> gettingList = new ArrayList<TopDataItem>();
		List<TopDataItem> appList = new ArrayList<TopDataItem>();
		Cursor cursor = getContentResolver().query(DownloadConfig.downloadUri, null,
				DownloadConfig.buildFileNameSelection(null), null, "_id");
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					TopDataItem item = DownloadManager.readItem(cursor);
					if (item.mState == 4)
						appList.add(item);
					else
						gettingList.add(item);
				}
			} finally {
				cursor.close();
			}
		}
		adapter = new DownloadingListAdapter(this, handler, gettingList, appList);
		listView.setAdapter(adapter);
		expandGroups();
	}

	/** Opens the list as the adapter means it: each group whose expanded flag is set is expanded. */
	final void expandGroups() {
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			if (((DownloadingListAdapter.Group) adapter.getGroup(i)).expanded)
				listView.expandGroup(i);
		}
	}

	/**
	 * The item of a clicked status button (its tag), or of a row view: the status button's tag on
	 * a downloading row, the action button's tag on a finished row.
	 */
	static TopDataItem itemOfRow(View row) {
		if (row.getTag() instanceof TopDataItem)
			return (TopDataItem) row.getTag();
		View button = DownloadingListAdapter.findChildByTag(row, "downloadButton");
		if (button instanceof Button && button.getTag() instanceof TopDataItem)
			return (TopDataItem) button.getTag();
		button = DownloadingListAdapter.findChildByTag(row, "downloadActButton");
		if (button instanceof Button && button.getTag() instanceof TopDataItem)
			return (TopDataItem) button.getTag();
		return null;
	}

	final void pause(TopDataItem item) {
		DataManager.pauseDownload(item.mPackageName, item.mUrl, item.mFileName);
		refresh();
	}

	final void resume(TopDataItem item) {
		TopDataParams params = new TopDataParams(null, item.mUrl, item.mFileName, item.mLocalFile, item.mFileLength,
				true, item.mBackTask, item.mResType, item.mResSubtype, item.mExtends, (byte) 2);
		DataManager.startDownload(this, params);
		refresh();
	}

	/**
	 * A finished row is deleted with its file; any other row is cancelled.
	 */
	final void remove(TopDataItem item) {
		if (item.mState == 4)
			DataManager.deleteDownload(this, item.mPackageName, item.mUrl, item.mFileName, true);
		else
			DataManager.cancelDownload(item.mPackageName, item.mUrl, item.mFileName);
		refresh();
	}
}
