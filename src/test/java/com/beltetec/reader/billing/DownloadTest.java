package com.beltetec.reader.billing;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.app.billing.loader.DownloadListener;
import com.app.billing.loader.DownloadManager;
import com.app.billing.loader.DownloadTask;
import com.beltetec.reader.BookServerRule;

import bookserver.BookServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The billing SDK's download-and-install path: DownloadManager, DownloadTask, FileDownloadParser over UrlLoader. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    private Application app;
    private final AtomicLong downloaded = new AtomicLong();

    @Before
    public void setUp() throws Exception {
        BillingTestSupport.clear(DownloadManager.class);
        app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
    }

    @Test
    public void downloadsTheServedFileToTheCallersPathAndOffersToInstallIt() throws Exception {
        File apk = new File(app.getCacheDir(), "update/new.apk");
        DownloadManager.getInstance().enqueue(task("/cover/1001.png", apk));
        final Intent[] install = new Intent[1];
        BookServerRule.waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);

        byte[] served = Files.readAllBytes(new File(BookServer.defaultDataDir(), "cover_1001.png").toPath());
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        assertEquals(served.length, downloaded.get());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals(Uri.fromFile(apk), install[0].getData());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    /** A download of the book server's file at path to target, counting the bytes it reports. */
    private DownloadTask task(String path, File target) {
        DownloadTask task = new DownloadTask(app);
        task.url = "http://127.0.0.1:" + System.getProperty("http.proxyPort") + path;
        task.filePath = target.getPath();
        task.listener = new DownloadListener() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onProgress(long completedSize, long totalSize) {
                downloaded.set(completedSize);
            }
        };
        return task;
    }
}
