/*
 * Feeds an ExpandableListView with three groups of download entries: in-progress items, a middle
 * group whose list is created empty on every rebuild, and finished app items. Other code adds,
 * updates, moves or removes TopDataItem entries through the public methods. Those methods edit the
 * two shared synchronized lists and then rebuild the groups or notify the list, which calls
 * getGroupView and getChildView to build each row in code and bind it from its item. Each row
 * later finds its child views by fixed position through findChildByTag. The item last drawn is
 * kept as a clone in a button's tag so the next bind can compare against it, and dialog choices go
 * to the supplied Handler as numbered messages.
 */
package com.beltetec.activity.Tdload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsara.util.ResUtil;
import com.beltetec.framework.util.FileUtils;
import com.beltetec.framework.util.Logger;
import com.beltetec.service.TopDataItem;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DownloadingListAdapter extends BaseExpandableListAdapter {

	/**
	 * Tag used for the Logger calls; one Log.v call repeats the same text literally.
	 */
	private final String logTag = "DownloadingListAdapter";

	private LayoutInflater inflater;
	/**
	 * Finished app items shown in the group built with mode 2; the group holds this very list, so
	 * adding to it shows up after notifyDataSetChanged without a rebuild.
	 */
	private List appList = Collections.synchronizedList(new ArrayList());
	/**
	 * Bytes in one megabyte, used to choose between KB and MB when formatting sizes.
	 */
	private final double MEGABYTE = 1024 * 1024; // 1M
	/**
	 * Items still being fetched, shown in the group built with mode 0; searches in this class
	 * match entries by mFileName.
	 */
	private List gettingList = Collections.synchronizedList(new ArrayList());
	/**
	 * The three Group objects in display order; group positions passed in by the list index into
	 * this list.
	 */
	private List groups = Collections.synchronizedList(new ArrayList());

	public DownloadingListAdapter(Activity activity, Handler handler,
			List gettingList, List appList) {
		super();
		this.activity = activity;
		this.handler = handler;

		inflater = LayoutInflater.from(activity);

		// The constructor's lists are copied into the adapter's own synchronized lists, so later
		// changes to the caller's lists are not seen here.
		this.rebuildGroups(gettingList, appList);
	}

	/**
	 * Finds a child view by its fixed position in the row layouts built in
	 * {@link #getChildView(int, int, boolean, View, ViewGroup)}.
	 */
	public static View findChildByTag(View view, String tag) {
		View child = null;

		// Each tag resolves to a fixed chain of child indexes in one of the two row layouts built
		// in getChildView, so changing the order of addView calls there breaks these paths. A tag
		// used on the other kind of row may reach a different view or throw; the exception is
		// caught, its stack trace printed, and null returned. An unknown tag also gives null.
		try {
			// Downloading row: top bar, its third child (the right column), then the first child
			// of that column, the status button.
			if ("downloadButton".equals(tag)) {
				child = ((LinearLayout) ((LinearLayout) ((LinearLayout) view)
						.getChildAt(0)).getChildAt(2)).getChildAt(0);
			}

			// Installed row: second child of the top bar, the action button.
			if ("downloadActButton".equals(tag)) {
				child = ((LinearLayout) ((LinearLayout) view).getChildAt(0))
						.getChildAt(1);
			}

			// Installed row: third child of the top bar, the play button.
			if ("downloadPlayButton".equals(tag)) {
				child = ((LinearLayout) ((LinearLayout) view).getChildAt(0))
						.getChildAt(2);
			}

			// Installed row: first text in the left column of the top bar.
			if ("downloadItemName".equals(tag)) {
				child = ((LinearLayout) ((LinearLayout) ((LinearLayout) view)
						.getChildAt(0)).getChildAt(0)).getChildAt(0);
			}

			if ("downloadItemType".equals(tag)) {
				child = ((LinearLayout) ((LinearLayout) ((LinearLayout) view)
						.getChildAt(0)).getChildAt(0)).getChildAt(1);
			}

			// Downloading row: first child of the top bar, the status image.
			if ("downloadIcon".equals(tag)) {
				child = ((LinearLayout) ((LinearLayout) view).getChildAt(0))
						.getChildAt(0);
			}

			if ("downloadAppName".equals(tag)) {
				child = ((LinearLayout) ((LinearLayout) ((LinearLayout) view)
						.getChildAt(0)).getChildAt(1)).getChildAt(0);
			}

			if ("downloadText".equals(tag)) {
				child = ((LinearLayout) ((LinearLayout) ((LinearLayout) view)
						.getChildAt(0)).getChildAt(2)).getChildAt(1);
			}

			// Downloading row: the RelativeLayout in the middle column holds the progress bar at
			// index 0 and the failure text at index 1.
			if ("downloadProgressBar".equals(tag)) {
				child = ((RelativeLayout) ((LinearLayout) ((LinearLayout) ((LinearLayout) view)
						.getChildAt(0)).getChildAt(1)).getChildAt(1))
						.getChildAt(0);
			}

			if ("downloadFailText".equals(tag)) {
				child = ((RelativeLayout) ((LinearLayout) ((LinearLayout) ((LinearLayout) view)
						.getChildAt(0)).getChildAt(1)).getChildAt(1))
						.getChildAt(1);
			}
			// Downloading row: the third child of the middle column is the info line holding the
			// progress text and, at index 1, the speed text.
			if ("downloadProgressText".equals(tag)) {
				child = ((LinearLayout) ((LinearLayout) ((LinearLayout) ((LinearLayout) view)
						.getChildAt(0)).getChildAt(1)).getChildAt(2))
						.getChildAt(0);
			}
			if ("downloadSpeed".equals(tag)) {
				child = ((LinearLayout) ((LinearLayout) ((LinearLayout) ((LinearLayout) view)
						.getChildAt(0)).getChildAt(1)).getChildAt(2))
						.getChildAt(1);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return child;
	}

	/**
	 * Builds a group and gives it the expanded flag saved under its title by rebuildGroups, so
	 * expansion survives a rebuild. A title not in the map, as on the first build, starts
	 * expanded.
	 */
	private Group createGroup(String title, List items, int mode,
			Map groupsExpande) {
		Group g = new Group(title, items, mode);
		Boolean isExpand = (Boolean) groupsExpande.get(title);
		if (isExpand == null) {
			isExpand = true;
		}
		g.expanded = isExpand;
		return g;
	}

	/**
	 * Offers install and delete for an installed row. The item comes from the tag of whichever of
	 * the action and play buttons is visible, with the action button checked first. When neither
	 * is visible or its tag is null, no dialog is shown.
	 */
	static void showInstalledItemDialog(DownloadingListAdapter adapter, View view) {
		String[] options = { "安装", "删除" };
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
		builder.setTitle("选项");
		builder.setCancelable(true);
		Button actButton = (Button) findChildByTag(view, "downloadActButton");
		Button playButton = (Button) findChildByTag(view, "downloadPlayButton");
		TopDataItem task;
		if (actButton != null && actButton.getVisibility() == View.VISIBLE) {
			task = (TopDataItem) actButton.getTag();
		} else if (playButton != null && playButton.getVisibility() == View.VISIBLE) {
			task = (TopDataItem) playButton.getTag();
		} else {
			task = null;
		}
		if (task != null) {
			// Option index 0 is install and 1 is delete, matching the cases in ItemDialogListener.
			builder.setItems(options, adapter.new ItemDialogListener(task, view));
			builder.setCancelable(true);
			builder.create().show();
		}
	}

	/**
	 * Offers continue or pause plus cancel for a downloading row, using the item bound to its
	 * status button tag by bindDownloadView.
	 */
	static void showDownloadingItemDialog(DownloadingListAdapter adapter, View view) {
		String[] continueOptions = { "继续下载", "取消下载" };
		String[] pauseOptions = { "暂停下载", "取消下载" };
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
		builder.setTitle("选项");
		builder.setCancelable(true);
		Button statusButton = (Button) findChildByTag(view, "downloadButton");
		if (statusButton != null) {
			TopDataItem task = (TopDataItem) statusButton.getTag();
			if (task != null) {
				// States 3 and 255 get the continue options, and states 0 and 2 get the pause
				// options. Any other state sets no items, yet the dialog is still shown with only
				// its title.
				if (task.mState != 3 && task.mState != 255) {
					if (task.mState == 0 || task.mState == 2) {
						builder.setItems(pauseOptions, adapter.new PausedDialogListener(view));
					}
				} else {
					builder.setItems(continueOptions, adapter.new ContinueDialogListener(view));
				}
				builder.setCancelable(true);
				builder.create().show();
			}
		}
	}

	/**
	 * Callers pass this.gettingList and this.appList themselves, so each list is snapshotted
	 * before it is cleared; clearing first would empty the source and lose every item.
	 */
	private void rebuildGroups(List gettingList, List appList) {
		List g = new ArrayList(gettingList);
		this.gettingList.clear();
		this.gettingList.addAll(g);
		List a = new ArrayList(appList);
		this.appList.clear();
		this.appList.addAll(a);

		// Expanded flags are saved by title before groups is cleared, so createGroup can restore
		// them on the new Group objects.
		Map<String, Boolean> groupsExpande = new HashMap<String, Boolean>();
		for (Group group : ((List<Group>) groups)) {
			groupsExpande.put(group.title, group.expanded);
		}

		groups.clear();
		groups.add(this
				.createGroup("下载中", this.gettingList, 0, groupsExpande));
		// The middle group always starts with a new empty list, so its child count is 0 right
		// after a rebuild.
		List recvList = Collections.synchronizedList(new ArrayList());
		groups.add(this.createGroup("已下载", recvList, 1, groupsExpande));
		groups.add(this.createGroup("应用", this.appList, 2, groupsExpande));
	}

	/**
	 * Truncates a decimal string to at most two digits after the dot, without rounding. For
	 * example "12.3456" has its dot at 2, so len is 5 and the result is "12.34". "1.5" keeps its
	 * length of 3, and a string without a dot is returned unchanged.
	 */
	private static String formatDecimal(String s) {
		int indexOfDot = s.indexOf('.');
		if (indexOfDot >= 0) {
			int n = s.length();
			int len = (indexOfDot + 3 < n) ? indexOfDot + 3 : n;
			return s.substring(0, len);
		} else
			return s;
	}

	/**
	 * @param fileName
	 * @return 0 if the item is in the downloading list, 1 if it is in the app
	 *         list, -1 otherwise
	 */
	public final synchronized int locateGroup(String fileName) {
		// A name matches an entry when it equals mFileName or mFileName plus ".apk", so "game.apk"
		// is found for an entry named "game". Downloading entries are searched first. Holding the
		// adapter lock keeps removeItem and updateItem from changing entries during the scan.
		int posi = -1;
		if (posi == -1) {
			if (this.gettingList != null) {
				for (TopDataItem item : ((List<TopDataItem>) this.gettingList)) {
					if (item.mFileName.equals(fileName)) {
						posi = 0;
						return posi;
					} else if ((item.mFileName + ".apk").equals(fileName)) {
						posi = 0;
						return posi;
					}
				}
			}
		}
		if (posi == -1) {
			if (this.appList != null) {
				// Reached only when no downloading entry matched; the first matching app entry
				// gives 1.
				for (TopDataItem item : ((List<TopDataItem>) this.appList)) {
					if (item.mFileName.equals(fileName)) {
						posi = 1;
						break;
					} else if ((item.mFileName + ".apk").equals(fileName)) {
						posi = 1;
						break;
					}
				}
			}
		}

		return posi;
	}

	/**
	 * Logs the name and url of every downloading entry.
	 */
	public final void logAll() {
		for (TopDataItem item : ((List<TopDataItem>) this.gettingList)) {
			Logger.d(logTag, "------------------ name:" + item.mFileName
					+ " url:" + item.mUrl);
		}
	}

	/**
	 * @param view
	 */
	public final void updateOnUiThread(View view) {
		// Hands the row view to a PostUpdateTask and runs it on the activity's UI thread, so this
		// method can be called from any thread.
		PostUpdateTask update = new PostUpdateTask(this, view);
		activity.runOnUiThread(update);
	}

	/**
	 * Copies the state of the given item into the matching downloading item,
	 * keeping the old url when the new one is missing.
	 */
	public final synchronized void updateItem(TopDataItem task) {
		// Only the first entry with the same mFileName is changed, and nothing happens when none
		// matches.
		if (this.gettingList != null) {
			for (TopDataItem info : ((List<TopDataItem>) this.gettingList)) {
				if (info.mFileName.equals(task.mFileName)) {
					// The old url is saved before copyFrom overwrites the entry, so an update
					// carrying a null url keeps the known one.
					String url = info.mUrl;
					info.copyFrom(task);
					if (task.mUrl == null) {
						info.mUrl = url;
					}
					break;
				}
			}
		}
	}

	/**
	 * Binds a downloading item to a row built in
	 * {@link #getChildView(int, int, boolean, View, ViewGroup)}.
	 * <p>
	 * States: 0 waiting, 2 downloading, 3 paused, 255 failed.
	 * 
	 * @param view
	 * @param task
	 * @return whether the row was changed
	 */
	public final boolean bindDownloadView(View view, TopDataItem task) {

		// Turns true when anything the row shows differs from the item last stored in the status
		// button tag. Only then is a fresh clone stored there.
		boolean update = false;

		ImageView statusImg;
		TextView item_nameText;
		TextView item_sdcardText;
		ProgressBar item_progressBar;
		Button statusButton;
		TextView item_failText;
		TextView item_progressText;
		TextView item_speedText;
		TopDataItem curTask;
		boolean sameItem;
		// If the row lacks the expected views, for instance an installed row, the lookup throws
		// and the method returns false without touching the row.
		try {
			statusImg = (ImageView) findChildByTag(view,
					"downloadIcon");
			item_nameText = (TextView) findChildByTag(view,
					"downloadAppName");
			item_sdcardText = (TextView) findChildByTag(view,
					"downloadText");
			item_progressBar = (ProgressBar) findChildByTag(
					view, "downloadProgressBar");
			statusButton = (Button) findChildByTag(view,
					"downloadButton");
			item_failText = (TextView) findChildByTag(view,
					"downloadFailText");
			item_progressText = (TextView) findChildByTag(view,
					"downloadProgressText");
			item_speedText = (TextView) findChildByTag(view,
					"downloadSpeed");

			// curTask is the clone stored on the previous bind, or null on a newly built row;
			// every comparison below treats null as changed.
			curTask = (statusButton == null ? null
					: (TopDataItem) statusButton.getTag());
			// The row's own tag holds the file name written by the last bind, so a row reused for
			// a different file counts as a new item.
			sameItem = curTask != null && task.mFileName.equals(view.getTag());
		} catch (Exception e) {
			e.printStackTrace();
			return update;
		}
		if (!sameItem) {
			try {
				// The file name is both the row tag and the displayed name; a failure here is
				// logged and the bind goes on.
				view.setTag(task.mFileName);
				Log.v("DownloadingListAdapter", "setTag=" + task.mFileName);
				item_nameText.setText(task.mFileName);
			} catch (Exception e) {
				Logger.d(logTag, "updataDownloadingView NULL ERROR");
			}
			update = true;
		}
		try {
			// The bar is measured in KB: a length of 5,242,880 bytes gives a maximum of 5120. The
			// cast to int happens before the division.
			if (curTask == null || task.mFileLength != curTask.mFileLength) {
				update = true;
				item_progressBar.setMax((int) task.mFileLength / 1024);
			}
			// Redraw when the offset changed or the speed moved by more than 1. Smaller speed
			// changes leave the texts as they are.
			if (curTask == null || task.mStartOffset != curTask.mStartOffset
					|| Math.abs(task.mSpeed - curTask.mSpeed) > 1.0f) {
				update = true;

				// Per the states above, a running download fills the primary progress. Waiting,
				// paused and failed items show their offset as secondary progress with primary 0.
				if (task.mState == 2) {
					item_progressBar.setProgress((int) (task.mStartOffset / 1024));
					item_progressBar.setSecondaryProgress(0);
				} else if (task.mState == 0
						|| task.mState == 3
						|| task.mState == 255) {
					item_progressBar.setProgress(0);
					item_progressBar.setSecondaryProgress((int) (task.mStartOffset / 1024));
				}

				// Speeds under 1024 are shown with a KB/S suffix. Above that the value is divided
				// by 1024: 2048.0 becomes "2.0MB/S" and 512.75 stays "512.75KB/S".
				double speed = task.mSpeed;
				if (speed < 1024) {
					item_speedText
							.setText(formatDecimal(String.valueOf(speed))
									+ "KB/S");
				} else {
					item_speedText.setText(formatDecimal(String
							.valueOf(speed / 1024.0)) + "MB/S");
				}
				// Builds "done/total", each part in KB below one megabyte and in MB from there,
				// with negatives clamped to 0. An offset of 524,288 and a length of 3,145,728 give
				// "512.0KB/3.0MB".
				double dCache = 0;
				String cache = "";
				if (task.mStartOffset < MEGABYTE) {
					dCache = task.mStartOffset / 1024.0;
					if (dCache < 0)
						dCache = 0;
					cache += formatDecimal(String.valueOf(dCache)) + "KB/";
				} else {
					dCache = task.mStartOffset / MEGABYTE;
					if (dCache < 0)
						dCache = 0;
					cache += formatDecimal(String.valueOf(dCache)) + "MB/";
				}
				if (task.mFileLength < MEGABYTE) {
					dCache = task.mFileLength / 1024.0;
					if (dCache < 0)
						dCache = 0;
					cache += formatDecimal(String.valueOf(dCache)) + "KB";
				} else {
					dCache = task.mFileLength / MEGABYTE;
					if (dCache < 0)
						dCache = 0;
					cache += formatDecimal(String.valueOf(dCache)) + "MB";
				}
				item_progressText.setText(cache);
			}

			// A state change alone also marks the row as changed, so the new state is stored in
			// the button tag.
			if (curTask == null || (curTask != null && curTask.mState != task.mState)) {
				update = true;
			}

			{
				// The failure text is hidden on every bind and shown again below only for state
				// 255.
				item_failText.setVisibility(View.INVISIBLE);
				// Items in any other state keep whatever button, icon and click listener the row
				// already had.
				if (task.mState == 3
						|| task.mState == 2
						|| task.mState == 0
						|| task.mState == 255) {

					statusImg.setVisibility(View.GONE);
					statusButton
							.setBackgroundDrawable(ResUtil.getDrawable(activity, "drawable",
									"hot_btn_price" + ".png"));
					// The row click listener is shared by every downloading row; the row view
					// passed to it identifies the item.
					view.setOnClickListener(rowClickListener);

					// A waiting item hides the button and shows the waiting text in its place.
					if (task.mState == 0) {
						statusButton.setVisibility(View.GONE);
						item_sdcardText.setVisibility(View.VISIBLE);
						item_progressBar.setVisibility(View.VISIBLE);
						item_progressBar.setProgress(0);
						item_progressBar
								.setSecondaryProgress((int) (task.mStartOffset / 1024));
					} else if (task.mState == 3
							|| task.mState == 255) {
						statusButton.setText("继续");
						statusButton.setOnClickListener(resumeClickListener);
						statusButton.setVisibility(View.VISIBLE);
						item_sdcardText.setVisibility(View.GONE);
						// Paused and failed rows share the resume button; only failure adds the
						// red text. The speed is reset because no transfer is running.
						if (task.mState == 255) {
							item_failText.setVisibility(View.VISIBLE);
						}
						item_progressBar.setVisibility(View.VISIBLE);
						item_progressBar.setProgress(0);
						item_progressBar
								.setSecondaryProgress((int) (task.mStartOffset / 1024));

						item_speedText.setText("0.0KB/S");
						Logger.d(logTag, "continue press");
					} else if (task.mState == 2) {
						statusButton.setText("暂停");
						statusButton.setOnClickListener(pauseClickListener);
						statusButton.setVisibility(View.VISIBLE);
						item_sdcardText.setVisibility(View.GONE);
						item_progressBar.setVisibility(View.VISIBLE);
						item_progressBar.setProgress((int) (task.mStartOffset / 1024));
						item_progressBar.setSecondaryProgress(0);
					}
				}
			}
			if (update) {
				// A clone is stored, so later changes to the shared item are not seen by the next
				// comparison. A missing url is filled from the previous tag, keeping a known url
				// through updates that carry none.
				TopDataItem toBind = (TopDataItem) task
						.clone();
				if (toBind.mUrl == null) {
					if (curTask != null) {
						toBind.mUrl = curTask.mUrl;
					}
				}
				statusButton.setTag(toBind);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return update;
	}

	/**
	 * @param task
	 */
	public final void addItem(TopDataItem task) {
		// Only two cases are accepted: state 4 items of resource type 1 go to the app list, and
		// states 2 and 0 go to the downloading list. Anything else is ignored without a refresh.
		// No check for an existing entry is made, so adding the same item twice shows two rows.
		boolean add = false;

		if (task.mState == 4) {
			if (task.mResType == 1) {
				this.appList.add(task);
				add = true;
			}
		} else if (task.mState == 2
				|| task.mState == 0) {
			this.gettingList.add(task);
			Logger.info(logTag, "add mGettingList " + task.mFileName);
			add = true;
		}
		if (add) {
			// Groups are rebuilt from the adapter's own lists, which rebuildGroups snapshots
			// first, and then the list is told to redraw.
			rebuildGroups(this.gettingList, this.appList);

			this.notifyDataSetChanged();
		}
	}

	/**
	 * A null or empty path does nothing. A missing file is reported to the Handler as message 257
	 * with a text the UI can show; other failures are only logged.
	 */
	public final void installApk(String apkPath) {
		try {
			if (apkPath != null && apkPath.length() > 0) {
				FileUtils.installApk(activity, apkPath);
			}
		} catch (FileNotFoundException e) {
			Logger.e(logTag, "installAPK error " + Log.getStackTraceString(e));

			handler.obtainMessage(257, "本地文件已被删除，无法继续安装。")
					.sendToTarget();
		} catch (Exception e) {
			Logger.e(logTag, "installAPK error " + Log.getStackTraceString(e));
		}
	}

	/**
	 * @param task
	 */
	public final void removeItem(TopDataItem task) {
		// Runs under the adapter lock, the same lock held by locateGroup and updateItem.
		synchronized (this) {
			boolean remove = false;

			if (this.gettingList != null) {
				// Only the first entry with the same name is removed. The break right after remove
				// ends the loop, since going on iterating after a removal would fail with
				// ConcurrentModificationException.
				for (TopDataItem item : ((List<TopDataItem>) this.gettingList)) {
					if (item.mFileName.equals(task.mFileName)) {
						this.gettingList.remove(item);
						Logger.verbose(logTag, "remove mGettingList "
								+ task.mFileName);
						remove = true;
						break;
					}
				}
			}

			// A matching app entry is also removed, but that alone does not trigger a rebuild,
			// because the app group shares this list.
			if (this.appList != null) {
				for (TopDataItem item : ((List<TopDataItem>) this.appList)) {
					if (item.mFileName.equals(task.mFileName)) {
						this.appList.remove(item);
						Logger.verbose(logTag, "remove mAppList " + task.mFileName);
						break;
					}
				}
			}

			if (remove) {
				rebuildGroups(this.gettingList, this.appList);
			}
			// The list is notified even when nothing was found, so it always redraws.
			notifyDataSetChanged();
		}
	}

	/**
	 * Moves a finished item from the downloading list to the front of the app
	 * list when it is an apk.
	 * 
	 * @param task
	 */
	public final void moveGettingToGot(TopDataItem task) {
		// Only the removal runs under the adapter lock; the app list insertion and the notify
		// happen after it is released.
		boolean remove = false;
		synchronized (this) {
			if (this.gettingList != null) {
				for (TopDataItem item : ((List<TopDataItem>) this.gettingList)) {
					if (item.mFileName.equals(task.mFileName)) {
						this.gettingList.remove(item);
						Logger.d(logTag, "remove mGettingList "
								+ task.mFileName);
						remove = true;
						break;
					}
				}
			}

		}
		if (remove) {
			// A type of -1 counts as an app when ".apk" appears after the first character of the
			// name, and the type is then set to 1. Other types leave the app list unchanged, but
			// the item is still dropped from the downloading list.
			if (task.mResType == 1
					|| (task.mResType == -1 && task.mFileName.indexOf(".apk") > 0)) {
				task.mResType = 1;

				// Inserted at index 0 so the newest finished app is listed first. No rebuild is
				// needed because the app group holds this list.
				this.appList.add(0, task);
			}
			Logger.verbose(logTag, "moveGetting2Got " + task.mFileName);

			this.notifyDataSetChanged();
		}
	}

	/**
	 * One header and its children. The title is the key for the saved expanded flag and the header
	 * view's tag, and mode chooses the empty-group behaviour in getGroupView.
	 */
	static final class Group {
		Group(String title, List items, int mode) {
			this.title = title;
			this.items = items;
			this.mode = mode;
			this.expanded = true;
		}

		private String title;
		private List items;
		private int mode;
		/**
		 * Kept across rebuilds by title and applied to the list in getGroupView; only the app
		 * group acts on it there.
		 */
		public boolean expanded;
	}

	/**
	 * One instance of each listener, built with this adapter, is shared by every row; each is
	 * handed the clicked view to tell rows apart.
	 */
	View.OnClickListener itemClickListener = new ActionClickListener(this);
	View.OnClickListener rowClickListener = new RoundedPanel(this);
	View.OnClickListener installClickListener = new VerifyCodeButton(this);
	View.OnClickListener resumeClickListener = new ResumeClickListener(this);
	View.OnClickListener pauseClickListener = new PauseClickListener(this);

	/**
	 * Handles the install/delete dialog for one installed row, holding the item taken from its
	 * button tag and the row view.
	 */
	final class ItemDialogListener implements
			android.content.DialogInterface.OnClickListener {
		private View view;
		private TopDataItem task;

		public ItemDialogListener(TopDataItem task, View view) {
			super();
			this.task = task;
			this.view = view;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
				// Installs from the item's local file path through installApk.
				case 0: // install
					if (task != null)
						installApk(task.mLocalFile);
					break;
				// Delete only posts an update task for the row view on the UI thread.
				case 1: // delete
					if (task != null) {
						updateOnUiThread(view);
					}
					break;
				case 2:
					updateOnUiThread(view);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Handles the dialog shown for waiting or running downloads. The choice is sent to the Handler
	 * with the row view, so the receiver finds the item from the row.
	 */
	final class PausedDialogListener implements
			android.content.DialogInterface.OnClickListener {
		private View view;

		public PausedDialogListener(View view) {
			super();
			this.view = view;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
				case 0: // pause
					// Pause sends message 260, while cancel sends 258, the same message
					// ContinueDialogListener uses.
					handler.obtainMessage(260, view).sendToTarget();
					break;
				case 1: // cancel
					handler.obtainMessage(258, view).sendToTarget();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Handles the dialog shown for paused or failed downloads; continue sends message 259 and
	 * cancel sends 258, each with the row view.
	 */
	final class ContinueDialogListener implements
			android.content.DialogInterface.OnClickListener {
		private View view;

		public ContinueDialogListener(View view) {
			super();
			this.view = view;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
				case 0: // continue
					handler.obtainMessage(259, view).sendToTarget();
					break;
				case 1: // cancel
					handler.obtainMessage(258, view).sendToTarget();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Supplies the context for every view built here and runs UI-thread tasks.
	 */
	Activity activity;
	/**
	 * Receives the numbered messages from the dialogs and from installApk.
	 */
	Handler handler;
	boolean dirty = false;

	/**
	 * These fields are overwritten every time a group or child row is built, so they point at
	 * views of the most recently built row only. Code acting on a specific row finds its views
	 * through findChildByTag.
	 */
	LinearLayout groupHeader = null;
	Button groupTitle = null;
	ImageView groupArrow = null;
	ImageView groupDivider = null;
	TextView groupEmptyText = null;
	ImageView groupBottomLine = null;
	TextView item_nameText = null;
	TextView item_typeText = null;
	Button item_actButton = null;
	Button item_playButton = null;
	ImageView item_divider = null;
	TextView item_sdcardText = null;
	Button item_statusButton = null;
	TextView item_speedText = null;
	TextView item_progressText = null;
	TextView item_failText = null;
	ProgressBar item_progressBar = null;
	TextView item_appNameText = null;
	ImageView item_statusImg = null;

	/**
	 * Returns the item at the given position in the group's list. A group list entry that is null
	 * gives null; a position out of range throws from the list.
	 */
	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		Object item = null;
		Group g = (Group) groups.get(groupPosition);
		if (g == null)
			return item;
		List children = g.items;
		if (children == null) {
			item = null;
		} else {
			item = children.get(childPosition);
		}

		return item;
	}

	/**
	 * Ids are just positions; hasStableIds reports false to match.
	 */
	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Builds a new row on every call and ignores convertView. A state 4 item gets the installed
	 * layout, and any other state gets the downloading layout bound through bindDownloadView. An
	 * out-of-range position or a null item gives a null view.
	 */
	@Override
	public final View getChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		Group g = (Group) groups.get(groupPosition);
		if (g == null)
			return null;
		List children = g.items;
		if (children == null || children.size() == 0
				|| (childPosition >= children.size())) {
			return null;
		}

		Logger.d(logTag, "getChildView: " + groupPosition + " " + childPosition);

		final TopDataItem item = (TopDataItem) children.get(childPosition);
		LinearLayout view = null;
		if (item != null) {
			Logger.d(logTag,
					"getChildView: " + groupPosition + " " + childPosition
							+ " " + item.mFileName + " state "
							+ item.mState);
			// Installed layout: a vertical root holding a horizontal bar (texts column, action
			// button, play button) and a divider. findChildByTag depends on this order.
			if (item.mState == 4) {
				Activity activity2 = this.activity;
				view = new LinearLayout(activity2);
				view.setBackgroundColor(Color.WHITE);
				view.setOrientation(LinearLayout.VERTICAL);
				new LinearLayout.LayoutParams(-1, ResUtil.dip2px(activity2, 68.0f));
				view.setGravity(Gravity.CENTER_VERTICAL);

				LinearLayout.LayoutParams p0 = new LinearLayout.LayoutParams(-1, -2);
				LinearLayout linearLayout = new LinearLayout(activity2);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				view.addView(linearLayout, p0);

				LinearLayout.LayoutParams layout_left = new LinearLayout.LayoutParams(
						-1, ResUtil.dip2px(activity2, 48.0f));
				layout_left.weight = 1;
				int margin = ResUtil.dip2px(activity2, 10.0f);
				layout_left.setMargins(margin, margin, margin, margin);
				LinearLayout leftLinearLayout = new LinearLayout(activity2);
				leftLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
				leftLinearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.addView(leftLinearLayout, layout_left);

				LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(-2, -2);
				p1.gravity = Gravity.CENTER_VERTICAL;
				item_nameText = new TextView(activity2);
				item_nameText.setTextColor(Color.BLACK);
				item_nameText.setText("asdasd");
				item_nameText.setTextSize(17f);
				item_nameText.setSingleLine(true);
				leftLinearLayout.addView(item_nameText, p1);

				item_typeText = new TextView(activity2);
				item_typeText.setTextColor(Color.BLACK);
				item_typeText.setText("asdasd");
				item_typeText.setTextSize(12f);
				item_typeText.setSingleLine(true);
				leftLinearLayout.addView(item_typeText, p1);

				LinearLayout.LayoutParams layout_actButton = new LinearLayout.LayoutParams(
						-2, -2);
				int font = ResUtil.dip2px(activity2, 3f);
				int margin_actButton_right = ResUtil.dip2px(activity2, 16f);
				layout_actButton.gravity = Gravity.CENTER;
				layout_actButton.rightMargin = margin_actButton_right;
				item_actButton = new Button(activity2);
				item_actButton.setTextColor(Color.WHITE);
				item_actButton.setPadding(font, font, font, font);
				item_actButton.setTextSize(15);
				item_actButton.setBackgroundColor(0);
				item_actButton.setGravity(Gravity.CENTER);
				item_actButton.setMinWidth(ResUtil.dip2px(activity2, 60.0f));
				item_actButton.setMaxHeight(ResUtil.dip2px(activity2, 38.0f));
				linearLayout.addView(item_actButton, layout_actButton);

				item_playButton = new Button(activity2);
				item_playButton.setTextColor(Color.WHITE);
				item_playButton.setPadding(font, font, font, font);
				item_playButton.setTextSize(15);
				item_playButton.setBackgroundColor(0);
				item_playButton.setGravity(Gravity.CENTER);
				item_playButton.setMinWidth(ResUtil.dip2px(activity2, 30.0f));
				item_playButton.setMaxHeight(ResUtil.dip2px(activity2, 38.0f));
				item_playButton.setMinHeight(ResUtil.dip2px(activity2, 30.0f));
				linearLayout.addView(item_playButton, layout_actButton);

				// horizontal divider line
				LinearLayout.LayoutParams layout_divider = new LinearLayout.LayoutParams(
						-1, ResUtil.dip2px(activity2, 1.0f));
				layout_divider.setMargins(0, 0, 0, 0);

				item_divider = new ImageView(activity2);
				item_divider
						.setBackgroundDrawable(ResUtil.getDrawable(activity2,
								"drawable", "process_clear_line" + ".png"));
				item_divider.setVisibility(View.VISIBLE);
				view.addView(item_divider, layout_divider);

				// Views are looked up through findChildByTag rather than the fields just set, so
				// this path is checked against the same positions other methods rely on.
				TextView nameText = (TextView) findChildByTag(view,
						"downloadItemName");
				TextView typeText = (TextView) findChildByTag(view,
						"downloadItemType");
				Button actButton = (Button) findChildByTag(view,
						"downloadActButton");
				Button playButton = (Button) findChildByTag(view,
						"downloadPlayButton");

				// The whole row uses the shared item click listener, and the action button uses
				// the shared install listener.
				view.setOnClickListener(itemClickListener);
				{
					// The play button is hidden and its tag cleared, so showInstalledItemDialog
					// takes the item from the action button.
					playButton.setVisibility(View.GONE);
					playButton.setTag(null);

					actButton.setVisibility(View.VISIBLE);
					actButton
							.setBackgroundDrawable(ResUtil.getDrawable(activity,
									"drawable", "hot_btn_update" + ".png"));
					actButton.setText("安装");
					actButton.setMinimumWidth(60);
					actButton.setOnClickListener(installClickListener);
					actButton.setVisibility(View.VISIBLE);
				}

				typeText.setText("软件");
				if ((TopDataItem) actButton.getTag() == null
						|| !item.mFileName.equals(view.getTag())) {
					view.setTag(item.mFileName);
					nameText.setText(item.mFileName);
				}
				// The action button carries a clone of the item, which showInstalledItemDialog
				// later reads as the item to install or delete.
				actButton.setTag(item.clone());
			} else {
				// Downloading layout: a horizontal bar of status image, middle column (name,
				// progress bar with failure text, info line) and right column (status button,
				// waiting text), followed by a divider; findChildByTag reads this order.
				Activity activity2 = this.activity;
				view = new LinearLayout(activity2);
				view.setBackgroundColor(Color.WHITE);
				view.setOrientation(LinearLayout.VERTICAL);
				new LinearLayout.LayoutParams(-1, ResUtil.dip2px(activity2, 68.0f));
				view.setGravity(Gravity.CENTER_VERTICAL);

				LinearLayout.LayoutParams p0 = new LinearLayout.LayoutParams(-1, -2);
				LinearLayout linearLayout = new LinearLayout(activity2);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				view.addView(linearLayout, p0);

				LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(-2, -2);
				iconParams.gravity = Gravity.CENTER_VERTICAL;
				iconParams.leftMargin = ResUtil.dip2px(activity2, 5.0f);
				item_statusImg = new ImageView(activity2);
				item_statusImg.setBackgroundDrawable(ResUtil.getDrawable(activity2,
						"drawable", "statusbar" + ".png"));
				item_statusImg.setScaleType(ImageView.ScaleType.FIT_XY);
				item_statusImg.setMaxHeight(ResUtil.dip2px(activity2, 68.0f));
				linearLayout.addView(item_statusImg, iconParams);

				LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(-1,
						ResUtil.dip2px(activity2, 68.0f));
				linearParams.leftMargin = ResUtil.dip2px(activity2, 10.0f);
				linearParams.rightMargin = ResUtil.dip2px(activity2, 10.0f);
				linearParams.weight = 1;
				LinearLayout leftLinearLayout = new LinearLayout(activity2);
				leftLinearLayout.setOrientation(LinearLayout.VERTICAL);
				leftLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
				leftLinearLayout.setMinimumHeight(ResUtil.dip2px(activity2, 68.0f));
				linearLayout.addView(leftLinearLayout, linearParams);

				LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(-2, -2);
				wrapParams.gravity = Gravity.CENTER_VERTICAL;
				item_appNameText = new TextView(activity2);
				item_appNameText.setTextColor(Color.BLACK);
				item_appNameText.setText("asdasd");
				item_appNameText.setTextSize(17.0f);
				item_appNameText.setSingleLine(true);
				leftLinearLayout.addView(item_appNameText, wrapParams);

				// The progress bar and failure text share a RelativeLayout, so the failure text is
				// drawn over the start of the bar.
				RelativeLayout progressLayout = new RelativeLayout(activity2);
				leftLinearLayout.addView(progressLayout, wrapParams);
				RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(-1, -2);
				item_progressBar = new ProgressBar(activity2, null,
						android.R.attr.progressBarStyleHorizontal);
				progressLayout.addView(item_progressBar, barParams);

				RelativeLayout.LayoutParams failParams = new RelativeLayout.LayoutParams(-2, -2);
				failParams.leftMargin = ResUtil.dip2px(activity2, 5.0f);
				item_failText = new TextView(activity2);
				item_failText.setTextColor(Color.RED);
				item_failText.setText("下载失败!");
				item_failText.setTextSize(10.0f);
				progressLayout.addView(item_failText, failParams);

				LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(-1,
						ResUtil.dip2px(activity2, 25.0f));
				infoParams.gravity = Gravity.CENTER_HORIZONTAL;
				LinearLayout infoLayout = new LinearLayout(activity2);
				infoLayout.setOrientation(LinearLayout.HORIZONTAL);
				leftLinearLayout.addView(infoLayout, infoParams);

				LinearLayout.LayoutParams progressTextParams = new LinearLayout.LayoutParams(-2, -2);
				progressTextParams.weight = 1;
				progressTextParams.leftMargin = ResUtil.dip2px(activity2, 5.0f);
				item_progressText = new TextView(activity2);
				item_progressText.setTextColor(Color.BLACK);
				item_progressText.setText("asdasd");
				item_progressText.setTextSize(13.0f);
				item_progressText.setSingleLine(true);
				infoLayout.addView(item_progressText, progressTextParams);

				LinearLayout.LayoutParams speedParams = new LinearLayout.LayoutParams(-2, -2);
				speedParams.rightMargin = ResUtil.dip2px(activity2, 13.0f);
				item_speedText = new TextView(activity2);
				item_speedText.setTextColor(Color.BLACK);
				item_speedText.setText("80KB");
				item_speedText.setTextSize(13.0f);
				item_speedText.setSingleLine(true);
				infoLayout.addView(item_speedText, speedParams);

				LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
						ResUtil.dip2px(activity2, 80.0f), -1);
				rightParams.gravity = Gravity.CENTER_VERTICAL;
				LinearLayout rightLinearLayout = new LinearLayout(activity2);
				rightLinearLayout.setOrientation(LinearLayout.VERTICAL);
				rightLinearLayout.setGravity(Gravity.CENTER);
				linearLayout.addView(rightLinearLayout, rightParams);

				LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(-2, -2);
				statusParams.gravity = Gravity.CENTER;
				int font = ResUtil.dip2px(activity2, 3.0f);
				item_statusButton = new Button(activity2);
				item_statusButton.setTextColor(Color.BLACK);
				item_statusButton.setPadding(font, font, font, font);
				item_statusButton.setTextSize(15.0f);
				item_statusButton.setGravity(Gravity.CENTER);
				item_statusButton.setMinWidth(ResUtil.dip2px(activity2, 60.0f));
				item_statusButton.setMaxHeight(ResUtil.dip2px(activity2, 42.0f));
				rightLinearLayout.addView(item_statusButton, statusParams);

				item_sdcardText = new TextView(activity2);
				item_sdcardText.setTextColor(Color.BLACK);
				item_sdcardText.setText("等待中");
				item_sdcardText.setTextSize(16.0f);
				item_sdcardText.setSingleLine(true);
				rightLinearLayout.addView(item_sdcardText, statusParams);

				// horizontal divider line
				LinearLayout.LayoutParams layout_divider = new LinearLayout.LayoutParams(-1,
						ResUtil.dip2px(activity2, 1.0f));
				layout_divider.setMargins(0, 0, 0, 0);
				item_divider = new ImageView(activity2);
				item_divider.setBackgroundDrawable(ResUtil.getDrawable(activity2,
						"drawable", "process_clear_line" + ".png"));
				item_divider.setVisibility(View.VISIBLE);
				view.addView(item_divider, layout_divider);

				// Fills the new row from the item; with no previous tag every part is treated as
				// changed.
				bindDownloadView(view, item);
			}
		}

		return view;
	}

	/**
	 * Counts the items in the group's list; the middle group is empty right after each rebuild.
	 */
	@Override
	public final int getChildrenCount(int groupPosition) {
		Group g = (Group) groups.get(groupPosition);
		return g == null ? 0 : g.items.size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return groups.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Builds a new header on every call: a colored bar with title button and arrow, then a
	 * divider, an empty-group text and a bottom line. The parent must be an ExpandableListView
	 * when the group is the app group, because it is cast for expanding and collapsing.
	 */
	@Override
	public final View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, final ViewGroup parent) {
		Group g = (Group) groups.get(groupPosition);
		if (g == null)
			return null;

		Activity activity2 = this.activity;
		LinearLayout view = new LinearLayout(activity2);
		view.setBackgroundColor(Color.WHITE);
		view.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, -1);
		groupHeader = new LinearLayout(activity2);
		groupHeader.setBackgroundColor(0xff89c1e4);
		groupHeader.setOrientation(LinearLayout.HORIZONTAL);
		view.addView(groupHeader, p);

		LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(-1, -2);
		p1.weight = 1;
		groupTitle = new Button(activity2);
		groupTitle.setPadding(0, ResUtil.dip2px(activity2, 2.0f),
				ResUtil.dip2px(activity2, 1.0f), 0);
		groupTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		groupTitle.setTextSize(18);
		groupTitle.setTextColor(0xff7c8698);
		// The placeholder title is replaced by the group's own title further down.
		groupTitle.setText("已安装");
		groupTitle.setBackgroundColor(0);
		groupHeader.addView(groupTitle, p1);

		LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(-2, -2);
		p2.gravity = Gravity.CENTER;
		groupArrow = new ImageView(activity2);
		groupArrow.setImageBitmap(ResUtil.getBitmap(activity2, "arrow_up"));
		groupArrow.setPadding(ResUtil.dip2px(activity2, 10.0f), 0,
				ResUtil.dip2px(activity2, 10.0f), 0);
		groupHeader.addView(groupArrow, p2);

		LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(-1, ResUtil.dip2px(activity2, 1.0f));
		groupDivider = new ImageView(activity2);
		groupDivider
				.setBackgroundDrawable(ResUtil.getDrawable(activity2, "drawable", "process_clear_line" + ".png"));
		groupDivider.setVisibility(View.GONE);
		view.addView(groupDivider, p3);

		LinearLayout.LayoutParams p4 = new LinearLayout.LayoutParams(-2, -2);
		p4.gravity = Gravity.CENTER_HORIZONTAL;
		groupEmptyText = new TextView(activity2);
		groupEmptyText.setTextColor(Color.BLACK);
		groupEmptyText.setTextSize(16);
		groupEmptyText.setVisibility(View.GONE);
		view.addView(groupEmptyText, p4);

		LinearLayout.LayoutParams p5 = new LinearLayout.LayoutParams(-1, ResUtil.dip2px(activity2, 1.0f));
		groupBottomLine = new ImageView(activity2);
		groupBottomLine.setBackgroundDrawable(ResUtil.getDrawable(activity2, "drawable", "process_clear_line" + ".png"));
		groupBottomLine.setVisibility(View.VISIBLE);
		view.addView(groupBottomLine, p5);

		// The title tag lets code holding only the header view tell which group it belongs to.
		view.setTag(g.title);

		// only the app group gets the expand/collapse arrow
		boolean expandable = false;

		// Local copies of the fields just built, so the logic below acts on this header only.
		TextView emptyText = groupEmptyText;
		Button titleText = groupTitle;
		View div = groupHeader;
		View emptyDiv = groupDivider;

		if (emptyText != null) {
			if (g.items == null || g.items.isEmpty()) {
				emptyText.setVisibility(View.VISIBLE);
				if (emptyDiv != null) {
					emptyDiv.setVisibility(View.VISIBLE);
				}
				// For an empty group, mode 0 and mode 2 show their own message with the divider.
				// Mode 1 hides both, so the middle group shows just its header when it has no
				// items.
				switch (g.mode) {
				case 0:
					emptyText.setText("暂无下载中的应用");
					break;

				case 1:
					emptyText.setVisibility(View.GONE);
					if (emptyDiv != null) {
						emptyDiv.setVisibility(View.GONE);
					}
					break;

				case 2:
					emptyText.setText("暂无已下载的应用");
					break;

				default:
					break;
				}
			} else {
				emptyText.setVisibility(View.GONE);
				if (emptyDiv != null) {
					emptyDiv.setVisibility(View.GONE);
				}
			}
		}

		// Only the group titled "应用" is expandable and gets the lighter background; the other
		// groups get the same title color.
		if (g.title.equals("应用")) {
			if (div != null) {
				div.setBackgroundColor(Color.parseColor("#f9f9f9"));
				expandable = true;
			}

			if (titleText != null) {
				titleText.setTextColor(Color.parseColor("#7c8698"));
			}

		} else {
			if (div != null) {
				div.setBackgroundColor(Color.parseColor("#f4f4f6"));
			}

			if (titleText != null) {
				titleText.setTextColor(Color.parseColor("#7c8698"));
			}

		}

		titleText = groupTitle;
		if (titleText != null) {
			titleText.setText(g.title);

			ImageView imageView = groupArrow;
			// The stored expanded flag is applied by expanding or collapsing the group from inside
			// this call. Its arrow image is set last, so it replaces the one chosen from
			// isExpanded just above.
			if (expandable) {
				if (isExpanded) {
					imageView.setImageBitmap(ResUtil.getBitmap(this.activity, "arrow_up"));
				} else {
					imageView.setImageBitmap(ResUtil.getBitmap(this.activity, "arrow_down"));
				}
				final ExpandableListView listView = (ExpandableListView) parent;
				titleText.setOnClickListener(new GroupToggleClickListener(this,
						listView, groupPosition, g, imageView));
				// The arrow is clickable only while the group has children; the title stays
				// clickable in both cases.
				if (getChildrenCount(groupPosition) > 0) {
					imageView.setVisibility(View.VISIBLE);
					imageView.setOnClickListener(new GroupToggleClickListener(this,
							listView, groupPosition, g, imageView));
				} else {
					imageView.setVisibility(View.INVISIBLE);
					imageView.setOnClickListener(null);
				}
				if (g.expanded) {
					listView.expandGroup(groupPosition);

					imageView.setImageBitmap(ResUtil.getBitmap(activity, "arrow_down"));
				} else {
					listView.collapseGroup(groupPosition);

					imageView.setImageBitmap(ResUtil.getBitmap(activity, "arrow_up"));
				}

			} else {
				// Non-expandable headers hide the arrow and drop any title click listener.
				imageView.setVisibility(View.INVISIBLE);
				titleText.setOnClickListener(null);
			}
		}

		return view;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	/**
	 * No child is selectable through the list itself; rows get their clicks from the listeners set
	 * directly on their views.
	 */
	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}
