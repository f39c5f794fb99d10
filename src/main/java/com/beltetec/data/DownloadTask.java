package com.beltetec.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.beltetec.framework.request.UrlLoader;
import com.beltetec.framework.util.FileUtils;
import com.beltetec.framework.util.Logger;
import com.beltetec.framework.util.NetworkManager;
import com.beltetec.service.CoreService;
import com.beltetec.service.TopDataParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpRequestBase;

public final class DownloadTask extends ResponseHandler {

    static int statusIdle = 0;
    static int statusActive = 1;

    static final class ErrorControl {
        boolean success = true;
        boolean needRetry = false;
        boolean fatal = false;
        int sleepTime = 0;

        @Override
        public final String toString() {
            final StringBuilder builder = new StringBuilder();
            builder.append('{');
            builder.append("succ=" + success)
                    .append(",needrty=" + needRetry)
                    .append(",fatal=" + fatal)
                    .append(",sleeptime=" + sleepTime);
            builder.append('}');
            return builder.toString();
        }
    }

    static final class ProgressTimerTask extends TimerTask {

        DownloadTask host;
        //总超时时长,毫秒
        long timeoutMillis;
        //上次事件时间,毫秒
        long lastActivityMillis;

        long lastOffset;
        boolean aborted;
        HttpRequestBase request;
        InputStream stream;
        String logTag = "";

        ProgressTimerTask(DownloadTask host, HttpRequestBase request, InputStream is) {
            this.host = host;
            logTag = this.host.tag;
            stream = is;
            this.request = request;
            timeoutMillis = 20000L;
            lastActivityMillis = System.currentTimeMillis();
        }

        final void updateOffset(long offset) {
            lastOffset = offset;
            lastActivityMillis = System.currentTimeMillis();
        }

        @Override
        public final void run() {
            boolean timeout = System.currentTimeMillis() - lastActivityMillis > timeoutMillis;
            if (timeout) {
                this.cancel();
                if (!aborted) {
                    aborted = true;
                    cancel();
                    if (request != null) {
                        try {
                            Logger.warn(logTag, "Server not response , cancel request it");
                            if (!request.isAborted()) {
                                request.abort();
                            }
                        } catch (final Exception e) {
                            Logger.warn(logTag, "Server not response , cancel request fail, reason=" + e);
                        }
                    }
                    try {
                        Logger.warn(logTag, "Server not response , close inputstream ");
                        if (stream != null) {
                            stream.close();
                        }
                    } catch (final Exception e) {
                        Logger.warn(logTag, "Server not response , close inputstream fail, reason=" + e);
                    }
                }
            } else {
                //更新进度
                host.reporter.updateProgressState(host.rowId, host.params, lastOffset, host.fileLength, 2);
            }
        }
    }

    private void handleErrorLength(final ContentValues values) {

        final CountHolder retryControl;
        if (parentTask != null) {
            DownloadTask rootTask = parentTask;
            while (rootTask.parentTask != null) {
                rootTask = rootTask.parentTask;
            }
            retryControl = rootTask.retryControl;
        } else {
            retryControl = this.retryControl;
        }
        Logger.warn(tag, "handleErrorLength values=" + values + ", cancel="
                + (stopped ? stopped : parentTask != null
                ? parentTask.isCancelled() : false));
        if (retryControl != null && retryControl.value > 14) {
            final String isBackTask = values.getAsString("basktask");
            if (isBackTask != null && isBackTask.equals("false")) {
                reporter.notifyError(99, "下载不成功，请稍后再试。");
            }
            values.put("state", 255);
            if (values != null
                    && !(stopped ? stopped : parentTask != null ? parentTask.isCancelled() : false)) {
                service.getContentResolver().update(uri, values, null, null);
            }
            Logger.error(tag, "write ERROR in doParser tag3");
            errorControl.success = false;
            errorControl.needRetry = false;
            errorControl.fatal = false;
            errorControl.sleepTime = 3000;
        } else {
            errorControl.success = false;
            errorControl.needRetry = true;
            errorControl.fatal = false;
            errorControl.sleepTime = 3000;
        }
    }

    private void writeDataToFile(final InputStream in, final FileOutputStream out, final ContentRange range) throws IOException {

        final byte[] bytes = new byte[512000];

        final FileChannel fileChannel = out.getChannel();
        fileChannel.position(range.start);

        Timer progressTimer = null;
        ProgressTimerTask progressTask = null;

        long fileOffset = fileChannel.position();

        int readBytes;
        long lastReport = 0;
        long lastActivity = System.currentTimeMillis();
        Logger.info(tag, "writeDataToFile startoffset=" + fileOffset + ",endoffset=" + range.end);
        try {
            progressTimer = new Timer();
            progressTask = new ProgressTimerTask(this, this.getRequest(), in);
            progressTimer.schedule(progressTask, 100, 100);
            progressTask.updateOffset(fileOffset);
            while (!(stopped ? stopped : parentTask != null ? parentTask.isCancelled() : false)
                    && !(fileOffset == fileLength && fileOffset > 0)
                    && !Thread.interrupted()) {


                readBytes = in.read(bytes);

                if (readBytes < 0
                        || (stopped ? stopped : parentTask != null ? parentTask.isCancelled() : false)
                        || Thread.interrupted()) {
                    Logger.warn(tag, "writeDataToFile exit , readBytes=" + readBytes + ",cancel=" + stopped + ",interrupted=" + Thread.interrupted());
                    break;
                }

                if (readBytes == 0) {
                    if (System.currentTimeMillis() - lastActivity > 20000L) {
                        Logger.error(tag, "writeDataToFile wait for 20000ms still no response,cancel it.");
                        break;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (final InterruptedException e) {
                        Logger.error(tag, "writeDataToFile ,current thread is interrupted.");
                        break;
                    }
                } else if (readBytes > 0
                        && !(stopped ? stopped : parentTask != null ? parentTask.isCancelled() : false)) {
                    final long fileRemaining = fileLength - fileOffset;
                    progressTask.updateOffset(fileOffset);
                    if (readBytes > fileRemaining) {
                        Logger.error(tag, "writeDataToFile data length greater than filesize fileoffset=" + fileOffset + ",filesize=" + fileLength);
                        out.write(bytes, 0, (int) fileRemaining);
                        fileOffset += fileRemaining;
                    } else {
                        out.write(bytes, 0, readBytes);
                        fileOffset += readBytes;
                    }
                    out.flush();
                    lastActivity = System.currentTimeMillis();
                }

                if (fileOffset == fileLength && fileOffset > 0) {
                    continue;
                }
                if (lastActivity - lastReport > 1200) {
                    reporter.updateProgressState(rowId, params, fileOffset, fileLength, 2);
                    lastReport = lastActivity;
                }
            }
        } catch (final IOException e) {
            throw e;
        } finally {
            Logger.info(tag, "writeDataToFile finished current offset=" + fileChannel.position() + ",fileoffset=" + fileOffset);
            progressTask.cancel();
            progressTimer.purge();
            progressTimer.cancel();
        }
    }

    private void downloadFragment(final String reportUrl, final long startoffset) {
        ensureRetryControl();
        if (!(stopped ? stopped : parentTask != null ? parentTask.isCancelled() : false)
                && !Thread.interrupted()) {
            final UrlLoader loader = UrlLoader.getInstance(service);
            final DownloadTask task = new DownloadTask(service, uri, params,
                    parentTask == null ? retryControl : parentTask.getRetryControl());
            if (parentTask != null) {
                task.parentTask = parentTask;
                task.fileLength = task.parentTask.fileLength;
            } else {
                task.parentTask = this;
                task.fileLength = fileLength;
            }
            reporter.forceUpdateProgress(rowId, params, startoffset, fileLength);
            loader.loadUrl(reportUrl, new RangeRequest(service,
                    startoffset, fileLength, params.resType), task);
            reporter.forceUpdateProgress(rowId, params, startoffset, fileLength);
        }
    }

    private void ensureRetryControl() {
        DownloadTask rootTask = this;
        while (rootTask.parentTask != null) {
            rootTask = rootTask.parentTask;
        }
        if (rootTask.retryControl == null) {
            rootTask.retryControl = new CountHolder();
        }
    }

    private CountHolder getRetryControl() {
        DownloadTask rootTask = this;
        while (rootTask.parentTask != null) {
            rootTask = rootTask.parentTask;
        }
        return rootTask.retryControl;
    }

    private boolean isCancelled() {
        DownloadTask rootTask = this;
        while (!rootTask.stopped) {
            if (rootTask.parentTask == null) {
                return false;
            }
            rootTask = rootTask.parentTask;
        }
        return rootTask.stopped;
    }

    DownloadManager reporter;
    String fileName;

    String localFile;

    int rowId;

    String reportUrl;
    String reportTaskId;
    long fileLength;
    DownloadTask parentTask = null;
    TopDataParams params;
    CountHolder retryControl;
    CoreService service;
    ErrorControl errorControl;
    Uri uri;

    public DownloadTask(final CoreService context, final Uri uri, final TopDataParams params) {
        super(context);
        reporter = context.dataService.downloadManager;
        tag = reporter.logTag;
        service = context;
        this.uri = uri;
        final ContentValues values = DownloadDao.queryValues(this.service, this.uri);
        fileLength = values.getAsLong("filelength");
        localFile = values.getAsString("localfile");
        fileName = values.getAsString("fileName");
        rowId = values.getAsInteger("_id");
        this.params = params;
        this.params.localFileName = localFile;
        retryControl = null;
        errorControl = new ErrorControl();
        parentTask = null;
    }

    private DownloadTask(final CoreService context, final Uri uri, final TopDataParams params, final CountHolder retryControl) {
        this(context, uri, params);
        this.retryControl = retryControl;
    }

    @Override
    protected final void onFailure() {
        final ContentValues values = DownloadDao.queryValues(this.service, this.uri);

        final CountHolder retryControl;
        if (parentTask != null) {
            DownloadTask rootTask = parentTask;
            while (rootTask.parentTask != null) {
                rootTask = rootTask.parentTask;
            }
            retryControl = rootTask.retryControl;
        } else {
            retryControl = this.retryControl;
        }

        Logger.warn(tag, "handleNoResponse values=" + values + ", cancel="
                + (stopped ? stopped : parentTask != null ? parentTask.isCancelled() : false)
                + " retry=" + retryControl);
        if (values != null
                && !(stopped ? stopped : parentTask != null ? parentTask.isCancelled() : false)) {

            if (retryControl != null && retryControl.value > 14) {
                final String isBackTask = values.getAsString("basktask");
                if (isBackTask != null && isBackTask.equals("false")) {
                    reporter.notifyError(99, "下载出错，服务器无响应或文件为空。");
                }
                values.put("state", 255);

                if (values != null
                        && !(stopped ? stopped : parentTask != null ? parentTask.isCancelled() : false)) {
                    service.getContentResolver().update(this.uri, values, null, null);
                }
                Logger.error(tag, "write ERROR in doParser tag1");
                errorControl.success = false;
                errorControl.needRetry = false;
                errorControl.fatal = false;
                errorControl.sleepTime = 3000;
            } else {
                errorControl.success = false;
                errorControl.needRetry = true;
                errorControl.fatal = false;
                errorControl.sleepTime = 3000;
            }
        }

    }

    @Override
    public final void onEvent(final String url, final Object params) {
        super.onEvent(url, params);
        if (!(stopped ? stopped : parentTask != null ? parentTask.isCancelled() : false)) {
            final ContentValues values = DownloadDao.queryValues(service, uri);
            if (values != null) {

                final File file = new File(localFile);
                final File fileParent = file.getParentFile();
                if (fileParent != null && !fileParent.exists()) {
                    fileParent.mkdirs();
                }
                long offset = 0;
                int status = 2;
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (final IOException e) {
                        e.printStackTrace();
                        onEnd();
                        status = 255;
                    }
                } else {
                    offset = file.length();
                }
                values.put("state", status);

                if (values != null
                        && !(stopped ? stopped : parentTask != null
                        ? parentTask.isCancelled() : false)) {
                    service.getContentResolver().update(uri, values, null, null);
                }
                reporter.updateProgressState(rowId, this.params, offset, fileLength, status);

            }
        }
    }

    @Override
    protected final void onSuccess(final String url, final HttpResponse response, final InputStream is) {

        final ContentValues values = DownloadDao.queryValues(service, uri);

        final CountHolder retryControl;
        if (parentTask != null) {
            DownloadTask rootTask = parentTask;
            while (rootTask.parentTask != null) {
                rootTask = rootTask.parentTask;
            }
            retryControl = rootTask.retryControl;
        } else {
            retryControl = this.retryControl;
        }
        final Header[] hs = response.getAllHeaders();

        Logger.debug(tag, "url = " + url);
        Logger.logHeaders(tag, "download", hs);

        ContentRange range = null;
        final Header contentRangeHeader = response.getFirstHeader("Content-Range");
        if (contentRangeHeader != null) {
            range = ContentRange.parse(contentRangeHeader.getValue());
        }
        if (range == null) {
            final Header lengthHeader = response.getFirstHeader("Content-Length");
            if (lengthHeader != null) {
                range = ContentRange.parseLength(lengthHeader.getValue());
            }
        }

        Logger.info(tag, "handleSuccessResponse values=" + values + ", cancel="
                + (stopped ? stopped : parentTask != null ? parentTask.isCancelled() : false)
                + " retry=" + retryControl + " " + range);
        if (values != null
                && !(stopped ? stopped : parentTask != null
                ? parentTask.isCancelled() : false)) {
            if (range == null) {
                Logger.error(tag,
                        "handleSuccessResponse fatal! contentRange=null, It is impossible!");
                handleErrorLength(values);
            } else {
                final long oldFileLength = fileLength;
                fileLength = range.total;
                if (parentTask != null) {
                    parentTask.fileLength = fileLength;
                }
                boolean testFlag = false;
                final File file = new File(localFile);
                long offset = 0;
                if (file.exists()) {
                    offset = file.length();
                }
                Logger.info(tag, fileName + " downloadFileLength: " + fileLength);
                if (fileLength != oldFileLength && fileLength > 0) {
                    if (oldFileLength > 0 && offset > 0) {
                        FileUtils.zeroFileLength(localFile);
                        testFlag = true;
                    }
                    values.put("filelength", fileLength);

                    if (values != null
                            && !(stopped ? stopped : parentTask != null
                            ? parentTask.isCancelled() : false)) {
                        service.getContentResolver().update(uri, values, null, null);
                    }
                }

                if (!testFlag && offset > 0) {
                    if (range.start > offset) {
                        FileUtils.zeroFileLength(localFile);
                        testFlag = true;
                    }
                }

                FileOutputStream fo = null;

                final long hasDowndLength = range.end - range.start + 1;
                if (hasDowndLength == 0 || testFlag) {
                    handleErrorLength(values);
                } else {
                    // 按文件所在存储检查剩余空间
                    final boolean enableSpace = localFile == null
                            || (localFile.toLowerCase().contains(Environment.getExternalStorageDirectory().getPath().toLowerCase())
                            ? fileLength < FileUtils.getExternalAvailableSize()
                            : fileLength < FileUtils.getDataAvailableSize());
                    if (enableSpace) {
                        int state;
                        if (stopped ? stopped : parentTask != null
                                ? parentTask.isCancelled() : false) {
                            //暂停状态
                            state = 3;
                        } else {
                            //下载中
                            state = 2;
                        }
                        final CountHolder retryControl2;
                        if (this.parentTask == null) {
                            retryControl2 = this.retryControl;
                        } else {
                            retryControl2 = this.parentTask.getRetryControl();
                        }
                        if (retryControl2 != null) {
                            retryControl2.value = 0;
                        }

                        values.put("failcount", 0);

                        if (values != null
                                && !(stopped ? stopped : parentTask != null
                                ? parentTask.isCancelled() : false)) {
                            service.getContentResolver().update(uri, values, null, null);
                        }

                        try {
                            fo = new FileOutputStream(this.localFile, range.start != 0);

                            writeDataToFile(is, fo, range);
                        } catch (final FileNotFoundException e) {
                            state = 255;
                            errorControl.success = false;
                            errorControl.needRetry = false;
                            errorControl.fatal = true;
                            errorControl.sleepTime = 3000;
                            reporter.notifyError(99, "文件写入失败，下载中止。");
                            Logger.error(tag, "write ERROR in doParser tag5, reason=" + e);
                        } catch (final Exception e) {
                            errorControl.success = false;
                            errorControl.needRetry = true;
                            errorControl.fatal = false;
                            errorControl.sleepTime = 3000;
                            Logger.error(tag, "write ERROR in doParser tag6, reason=" + e);
                        } finally {
                            if (fo != null) {
                                try {
                                    fo.close();
                                } catch (final Exception e) {
                                    Logger.error(tag, "close outputStream  in doParser , reason=" + e);
                                }
                            }
                            if (!(stopped ? stopped : parentTask != null
                                    ? parentTask.isCancelled() : false)) {
                                long offset2;
                                final File file2 = new File(localFile);
                                if (file2.exists()) {
                                    offset2 = file2.length();
                                } else {
                                    offset2 = 0;
                                }
                                values.put("state", state);
                                values.put("startoffset", offset2);
                                values.put("filelength", fileLength);
                                if (values != null
                                        && !(stopped ? stopped : parentTask != null
                                        ? parentTask.isCancelled() : false)) {
                                    service.getContentResolver().update(uri, values, null, null);
                                }
                                reporter.updateProgressState(rowId, params, offset2, fileLength, state);
                            }
                        }
                    } else {
                        Logger.warn(tag, "reportNoEnoughSpace values=" + values + ", cancel="
                                + (stopped ? stopped : parentTask != null ? parentTask.isCancelled() : false));
                        String errMessge = "";
                        if (FileUtils.isExternalStorageMounted()) {
                            errMessge = "存储卡空间不足，下载中止。";
                        } else {
                            errMessge = "内存空间不足，下载中止。";
                        }
                        final String isBackTask = values.getAsString("basktask");
                        if (isBackTask != null && isBackTask.equals("false")) {
                            reporter.notifyError(99, errMessge);
                        }
                        values.put("state", 255);
                        if (values != null
                                && !(stopped ? stopped : parentTask != null ? parentTask.isCancelled() : false)) {
                            service.getContentResolver().update(
                                    uri, values, null, null);
                        }
                        Logger.error(tag, "write ERROR in doParser tag4");
                        errorControl.success = false;
                        errorControl.needRetry = false;
                        errorControl.fatal = true;
                        errorControl.sleepTime = 3000;
                    }
                }
            }
        }
    }

    @Override
    public final void onResponse(final String url, final HttpResponse response,
                                 final InputStream is, final String state) {

        if (errorControl != null) {
            errorControl.success = true;
            errorControl.needRetry = false;
            errorControl.fatal = false;
        }
        if (stopped ? stopped : parentTask != null ? parentTask.isCancelled() : false) {
            DownloadDao.queryValues(service, uri);
        } else {
            super.onResponse(url, response, is, state);
        }

    }

    @Override
    protected final void onBadStatus(final HttpResponse response) {
        final ContentValues values = DownloadDao.queryValues(service,
                uri);

        final CountHolder retryCtrl;
        if (parentTask != null) {
            DownloadTask rootTask = parentTask;
            while (rootTask.parentTask != null) {
                rootTask = rootTask.parentTask;
            }
            retryCtrl = rootTask.retryControl;
        } else {
            retryCtrl = this.retryControl;
        }

        Logger.warn(tag, "handleErrorResponse values=" + values + ", cancel="
                + (stopped ? stopped : parentTask != null ? parentTask.isCancelled() : false)
                + " retry=" + retryCtrl);
        if (values != null
                && !(stopped ? stopped : parentTask != null
                ? parentTask.isCancelled() : false)) {
            if (retryCtrl != null && retryCtrl.value > 14) {
                final StatusLine sl = response.getStatusLine();
                final String errMesage = "下载出错，http responseCode = "
                        + (sl != null ? sl.getStatusCode() : 500);
                final String isBackTask = values.getAsString("basktask");
                if (isBackTask != null && isBackTask.equals("false")) {
                    reporter.notifyError(99, errMesage);
                }
                values.put("state", 255);

                if (values != null
                        && !(stopped ? stopped : parentTask != null
                        ? parentTask.isCancelled() : false)) {
                    service.getContentResolver().update(uri, values, null, null);
                }
                Logger.error(tag, "write ERROR in doParser tag2");
                errorControl.success = false;
                errorControl.needRetry = false;
                errorControl.fatal = false;
                errorControl.sleepTime = 3000;
            } else {
                errorControl.success = false;
                errorControl.needRetry = true;
                errorControl.fatal = false;
                errorControl.sleepTime = 3000;
            }
        }
    }

    public final void resetDownload() {
        final File file = new File(localFile);
        if (file.exists()) {
            file.delete();
            final ContentValues values = DownloadDao.queryValues(service, uri);
            values.put("startoffset", 0);
            if (values != null
                    && !(stopped ? stopped : parentTask != null
                    ? parentTask.isCancelled() : false)) {
                service.getContentResolver().update(uri, values, null, null);
            }
        }
    }

    @Override
    public final void onProgress(final String url, final Object params) {
        super.onProgress(url, params);
        final ContentValues values = DownloadDao.queryValues(service, uri);
        UrlLoader.getInstance(service);

        long offset = 0;
        int state = 2;
        final File file = new File(localFile);
        if (file.exists()) {
            offset = file.length();
        }
        if (values != null
                && !(stopped ? stopped : parentTask != null
                ? parentTask.isCancelled() : false)) {
            state = values.getAsInteger("state");
            values.put("filelength", fileLength);
            values.put("startoffset", offset);
            Logger.info(tag, "afterExecute uri=" + uri + ",roottask=" + (parentTask == null) + ", state=" + state + ","
                    + "offset=" + offset + ",filelength=" + fileLength
                    + " errctrl=" + errorControl + ",retryControl=" + (parentTask == null ? retryControl
                    : parentTask.getRetryControl()));
            if (state == 2) {
                if (offset == fileLength && offset > 0) {
                    // 文件已下载完毕，回报给服务器
                    final String taskid = values.getAsString("order_url");
                    Logger.info(tag, "afterExecute uri=" + uri + ",detected download completed,reporturl= "
                            + url + " taskid = " + taskid);
                    new StartTask(this, url, taskid).start();
                } else if (offset >= fileLength && fileLength != 0) {
                    downloadFragment(url, 0);
                    if (parentTask != null) {
                        return;
                    }
                } else {
                    // 获取执行重试次数
                    final CountHolder retryControl;
                    if (parentTask == null) {
                        retryControl = this.retryControl;
                    } else {
                        retryControl = this.parentTask.getRetryControl();
                    }
                    if (errorControl.success && NetworkManager.isNetworkAvailable(this.service)) {
                        downloadFragment(url, offset);
                        if (parentTask != null) {
                            return;
                        }
                    } else if (NetworkManager.isNetworkAvailable(this.service) && errorControl.needRetry
                            && (retryControl == null
                            || retryControl.value <= 14)) {

                        if (!(stopped ? stopped : parentTask != null
                                ? parentTask.isCancelled() : false)) {
                            ensureRetryControl();
                            final CountHolder retryControl2;
                            if (parentTask == null) {
                                retryControl2 = this.retryControl;
                            } else {
                                retryControl2 = this.parentTask.getRetryControl();
                            }
                            retryControl2.value++;

                            Logger.info(tag, "will redownloadCurrentFragement after " + (retryControl2.value - 1) * 5000 + " ms");
                            if (retryControl2.value > 0) {
                                try {
                                    Thread.sleep((retryControl2.value - 1) * 5000);
                                } catch (final InterruptedException e1) {
                                    e1.printStackTrace();
                                }
                            }

                            final ContentValues values2 = DownloadDao.queryValues(service,
                                    uri);
                            //失败次数加一后继续下载
                            if (!Thread.interrupted()
                                    && !(stopped ? stopped : parentTask != null
                                    ? parentTask.isCancelled() : false)
                                    && values2 != null) {
                                values2.put("failcount", values2.getAsInteger(
                                        "failcount") + 1);

                                if (values2 != null
                                        && !(stopped ? stopped : parentTask != null
                                        ? parentTask.isCancelled() : false)) {
                                    service.getContentResolver().update(uri, values2,
                                            null, null);
                                }

                                downloadFragment(url, offset);
                            }
                        }
                        if (parentTask != null) {
                            return;
                        }

                    } else {
                        if (errorControl.fatal) {
                            values.put("state", 255);

                            if (values != null
                                    && !(stopped ? stopped : parentTask != null
                                    ? parentTask.isCancelled() : false)) {
                                service.getContentResolver().update(uri, values, null, null);
                            }
                            Logger.error(tag, "uri=" + uri + " write ERROR in afterExecute tag1");
                        } else {
                            if (errorControl.needRetry) {
                                if (parentTask == null) {
                                    scheduledLater = true;
                                } else {
                                    parentTask.scheduledLater = true;
                                }
                            }
                        }
                    }
                }
            } else if (state == 255
                    && errorControl.needRetry) {
                if (parentTask == null) {
                    scheduledLater = true;
                } else {
                    parentTask.scheduledLater = true;
                }
            }
        } else {
            Logger.info(tag, "afterExecute2 uri=" + uri + ",roottask=" + (parentTask == null) + ", state=2,"
                    + "offset=" + offset + ",filelength=" + fileLength + " errctrl=" + errorControl
                    + ",retryControl=" + (parentTask == null ? retryControl : parentTask
                    .getRetryControl()));
            if (values != null) {
                values.put("startoffset", offset);
                if (values != null
                        && !(stopped ? stopped : parentTask != null
                        ? parentTask.isCancelled() : false)) {
                    service.getContentResolver().update(uri, values, null, null);
                }
            }
        }

        final CountHolder retryControl;
        if (parentTask == null) {
            retryControl = this.retryControl;
        } else {
            retryControl = this.parentTask.getRetryControl();
        }

        //至此，如果是当前任务，等待剩余的任务完成，如果是子任务，完成任务计数
        try {

            if (parentTask == null) {
                if (retryControl != null) {
                    Logger.info(tag, "afterExecute uri=" + uri + ",wait for child task to completed");
                    synchronized (retryControl.condition) {
                        retryControl.condition.block();
                    }
                }

                final ContentValues values3 = DownloadDao.queryValues(service,
                        uri);
                if (values3 != null) {
                    fileLength = values3.getAsLong("filelength");
                    final String tType = values3.getAsString("basktask");
                    Logger.info(tag, "afterExecute uri=" + uri + ",root task completed ,cancel="
                            + (stopped ? stopped : parentTask != null ? parentTask.isCancelled()
                            : false)
                            + ",values=" + values3);
                    if (!Thread.interrupted()
                            && !(stopped ? stopped : parentTask != null
                            ? parentTask.isCancelled() : false)) {
                        if (values3 != null) {
                            long offset3;
                            final File file3 = new File(localFile);
                            if (file3.exists()) {
                                offset3 = file3.length();
                            } else {
                                offset3 = 0;
                            }
                            final int failCount = values3.getAsInteger("failcount");
                            if (offset3 == fileLength && offset3 > 0) {


                                values3.put("state", 4);

                                String packageName = null;
                                try {
                                    final PackageInfo pkgInfo = FileUtils.getArchiveInfo(service,
                                            localFile);
                                    packageName = pkgInfo.applicationInfo.packageName;
                                    final int packageVersion = pkgInfo.versionCode;
                                    Logger.verbose(tag, "achievePackageInfo packageName = "
                                            + packageName + " versionCode = " + packageVersion);
                                    values3.put("packagename", packageName);

                                    values3.put("versioncode", packageVersion);

                                } catch (final Exception e) {
                                    Logger.warn(tag, "achievePackageInfo file=" + localFile + " fail reason=" + e);
                                }


                                if (values3 != null
                                        && !(stopped ? stopped : parentTask != null
                                        ? parentTask.isCancelled() : false)) {
                                    service.getContentResolver().update(uri, values3, null, null);
                                }
                                reporter.updateProgressState(rowId, this.params, offset3, fileLength,
                                        4);

                                service.dataService.putSetting(reportUrl, reportTaskId);

                                if (!(stopped ? stopped : parentTask != null ? parentTask.isCancelled() : false)) {
                                    if (!TextUtils.isEmpty(packageName) || localFile.endsWith(".apk")) {
                                        if (tType.equals("false")) {
                                            FileUtils.setFilePermissions(
                                                    new File(localFile).getParent());
                                            FileUtils.setFilePermissions(localFile);
                                            try {
                                                FileUtils.installApk(service, localFile);
                                            } catch (final FileNotFoundException e) {
                                                e.printStackTrace();
                                            } catch (final Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                if (tType.equals("true")) {
                                    final String urlStr = values3
                                            .getAsString("url");

                                    Logger.debug(tag, "@@@@add " + urlStr + " to sharepeference");

                                    @SuppressWarnings("deprecation")
                                    final SharedPreferences prefs = context.getSharedPreferences("brushlist",
                                            Context.MODE_WORLD_WRITEABLE);
                                    final SharedPreferences.Editor editor = prefs.edit();
                                    editor.putBoolean(urlStr, true);
                                    editor.commit();
                                }

                            } else {
                                if (!(stopped ? stopped : parentTask != null
                                        ? parentTask.isCancelled() : false)) {
                                    if (errorControl.needRetry) {
                                        Logger.info(tag, "afterExecute offset=" + offset3 + ", filelength="
                                                + fileLength + ",failcount="
                                                + failCount + ",scheduleLater ...");
                                        if (parentTask == null) {
                                            scheduledLater = true;
                                        } else {
                                            parentTask.scheduledLater = true;
                                        }
                                    }
                                    reporter.updateProgressState(rowId, this.params, offset3, fileLength, state);
                                }

                            }

                            if (!(stopped ? stopped : parentTask != null ? parentTask.isCancelled() : false)) {
                                if (scheduledLater && errorControl.needRetry) {
                                    final ContentValues values2 = DownloadDao.queryValues(
                                            service, uri);
                                    if (!(stopped ? stopped : parentTask != null
                                            ? parentTask.isCancelled() : false)
                                            && values2 != null) {
                                        state = values2.getAsInteger("state");
                                        Logger.info(tag, "scheduleLaterDownload state=" + state);
                                        if (state == 0
                                                || state == 2
                                                || state == 255) {
                                            values2.put("state", 255);
                                            if (values2 != null
                                                    && !(stopped ? stopped : parentTask != null
                                                    ? parentTask.isCancelled() : false)) {
                                                service.getContentResolver().update(
                                                        uri, values2, null, null);
                                            }

                                            offset = 0;
                                            final File file2 = new File(localFile);
                                            if (file2.exists()) {
                                                offset = file2.length();
                                            }
                                            reporter.updateProgressState(rowId, this.params, offset,
                                                    fileLength, 255);
                                            reporter.scheduleLaterDownload(uri);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (!stopped && parentTask != null) {
                        parentTask.isCancelled();
                    }

                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (parentTask != null && retryControl != null) {
                // mark child task has completed
                Logger.info(tag, "uri=" + uri
                        + ",afterExecute child task completed");
                synchronized (retryControl.condition) {
                    retryControl.condition.open();
                }
            }
        }
        Logger.info(tag, "afterExecute uri=" + uri + ",roottask=" + (parentTask == null) + " exit.");

    }

    boolean scheduledLater;

    @Override
    public final void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public final void onEnd() {
        stopped = true;
        DownloadTask task = parentTask;
        while (task != null) {
            task.stopped = true;
            task = parentTask.parentTask;
        }
        if (retryControl != null) {
            synchronized (retryControl.condition) {
                retryControl.condition.open();
            }
        }
        super.onEnd();
        try {
            Thread.sleep(200);
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
    }
}
