package com.beltetec.reader.sdk;

import static com.beltetec.reader.sdk.PushSdk.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Environment;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.beltetec.activity.Tdload.DownloadingListAdapter;
import com.beltetec.activity.Tdload.TDloadActivity;
import com.beltetec.data.DataManager;
import com.beltetec.data.DownloadConfig;
import com.beltetec.service.TopDataParams;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The download engine behind DataManager and CoreService's binder: rows in DataProvider, the
 * file on storage, Range resume, its notification and the download list screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkDownloadTest {
    @Rule
    public PushSdk sdk = new PushSdk();
    private final byte[] content = new byte[1500 * 1024];
    private TopDataParams params;

    @Before
    public void bindTheService() throws Exception {
        new Random(7).nextBytes(content);
        sdk.server.addFile("pack.bin", content);
        params = new TopDataParams("task9", sdk.server.fileUrl("pack.bin"), "pack.bin", null, 0, true, "true", 0, 0,
                null, (byte) 2);
        sdk.startService();
        DataManager.getInstance(sdk.app);
        waitFor(() -> DataManager.getPushNotiService() != null);
    }

    /** The pack.bin row, or null. */
    private ContentValues row() {
        Cursor cursor = sdk.app.getContentResolver().query(DownloadConfig.downloadUri, null,
                DownloadConfig.buildFileNameSelection("pack.bin"), null, null);
        try {
            if (!cursor.moveToFirst())
                return null;
            ContentValues values = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, values);
            return values;
        } finally {
            cursor.close();
        }
    }

    private File localFile() {
        return new File(row().getAsString("localfile"));
    }

    /** Starts the download slowly and pauses it once part of the file is there. */
    private void startAndPauseMidway() throws Exception {
        sdk.server.setSlowDown(30);
        DataManager.startDownload(sdk.app, params);
        waitFor(() -> row() != null && localFile().length() > 200 * 1024);
        DataManager.pauseDownload(null, params.downloadUrl, "pack.bin");
        sdk.server.setSlowDown(0);
    }

    @Test
    public void pausedDownloadResumesWithARangeRequestAndEndsWithTheWholeFile() throws Exception {
        startAndPauseMidway();
        assertEquals(3, (int) row().getAsInteger("state"));
        long paused = localFile().length();
        Thread.sleep(300);
        assertEquals(paused, localFile().length());

        DataManager.startDownload(sdk.app, params);
        waitFor(() -> row().getAsInteger("state") == 4);
        assertArrayEquals(content, Files.readAllBytes(localFile().toPath()));
        assertEquals(content.length, (long) row().getAsLong("filelength"));
        List<String> requests = sdk.server.fileRequests();
        assertTrue(requests.toString(), requests.contains("GET /pack.bin Range: bytes=" + paused + "-" + (paused + 1024000 - 1)));
        waitFor(() -> !sdk.server.reports().isEmpty());
        assertEquals("6", sdk.server.reports().get(0).get("src"));
        assertEquals("task9", sdk.server.reports().get(0).get("taskid"));
    }

    @Test
    public void cancelAndDeleteRemoveTheRowAndTheFile() throws Exception {
        sdk.server.setSlowDown(30);
        DataManager.startDownload(sdk.app, params);
        waitFor(() -> row() != null && localFile().length() > 200 * 1024);
        File partial = localFile();
        DataManager.cancelDownload(null, params.downloadUrl, "pack.bin");
        Thread.sleep(300);
        assertEquals(null, row());
        assertFalse(partial.exists());

        sdk.server.setSlowDown(0);
        DataManager.startDownload(sdk.app, params);
        waitFor(() -> row() != null && row().getAsInteger("state") == 4);
        File done = localFile();
        DataManager.deleteDownload(sdk.app, null, params.downloadUrl, "pack.bin", true);
        assertEquals(null, row());
        assertFalse(done.exists());
        waitFor(() -> !sdk.server.reports().isEmpty());
    }

    @Test
    public void itsNotificationShowsTheProgressThenTheEndAndOpensTheList() throws Exception {
        startAndPauseMidway();
        NotificationManager manager = (NotificationManager) sdk.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("pack.bin", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().matches("\\d+% \\d+K/1500K"));
        assertEquals(TDloadActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        DataManager.startDownload(sdk.app, params);
        waitFor(() -> "下载完成".equals(String.valueOf(shadowOf(manager).getAllNotifications().get(0).extras
                .getCharSequence(Notification.EXTRA_TEXT))));
        assertTrue((shadowOf(manager).getAllNotifications().get(0).flags & Notification.FLAG_AUTO_CANCEL) != 0);
        waitFor(() -> !sdk.server.reports().isEmpty());
    }

    /** The status button of the first download row that the list shows, or null. */
    private static Button statusButton(ExpandableListView listView) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            long position = listView.getExpandableListPosition(listView.getFirstVisiblePosition() + i);
            if (ExpandableListView.getPackedPositionType(position) == ExpandableListView.PACKED_POSITION_TYPE_CHILD)
                return (Button) DownloadingListAdapter.findChildByTag(listView.getChildAt(i), "downloadButton");
        }
        return null;
    }

    /** The list opens showing the paused row with its button; the button resumes it and then pauses it. */
    @Test
    public void downloadListShowsTheRowAndItsButtonPausesAndResumes() throws Exception {
        startAndPauseMidway();
        TDloadActivity list = Robolectric.buildActivity(TDloadActivity.class).setup().get();
        ExpandableListView listView = (ExpandableListView) shadowOf(list).getContentView();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(PushSdk.texts(listView).toString(), PushSdk.texts(listView).contains("pack.bin"));
        assertEquals("继续", statusButton(listView).getText().toString());

        sdk.server.setSlowDown(30);
        statusButton(listView).performClick();
        waitFor(() -> "暂停".equals(statusButton(listView).getText().toString()));
        statusButton(listView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, (int) row().getAsInteger("state"));
    }

    /** A file larger than the free space of the storage it goes to fails at once and tells the user. */
    @Test
    public void downloadLargerThanTheFreeSpaceFailsAndTellsTheUser() throws Exception {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 10, 10);
        params.backtask = "false";
        DataManager.startDownload(sdk.app, params);

        waitFor(() -> row() != null && row().getAsInteger("state") == 255);
        waitFor(() -> "存储卡空间不足，下载中止。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, localFile().length());
    }

    /** A download asked for before the binding to the service is made is retried until it runs. */
    @Test
    public void downloadAskedForBeforeTheBindingStillRuns() throws Exception {
        java.lang.reflect.Field instance = DataManager.class.getDeclaredField("mSingleInstance");
        instance.setAccessible(true);
        instance.set(null, null);

        DataManager.getInstance(sdk.app);
        DataManager.startDownload(sdk.app, params);
        waitFor(() -> row() != null && row().getAsInteger("state") == 4);
        waitFor(() -> !sdk.server.reports().isEmpty());
    }
}
