/*
 * Keeps one lazily created manager that fronts a TopDataService, and also reads and edits download
 * rows in the provider at DownloadConfig.downloadUri through a ContentResolver. getInstance or
 * startService builds the manager, and its constructor starts an InitTask thread. The static
 * service wrappers lock DataManager.class and act only when both the instance and its mdataService
 * exist; otherwise they mostly log a warning and skip the call, except deleteDownload, which then
 * edits the provider itself. Provider queries select by file name or package name and filter on
 * the integer state column. The two Context-taking startDownload overloads retry through helper
 * threads, capped by the shared tryCount.
 */
package com.beltetec.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.beltetec.framework.util.Logger;
import com.beltetec.service.ITopDataListener;
import com.beltetec.service.TopDataItem;
import com.beltetec.service.TopDataParams;
import com.beltetec.service.TopDataService;

import java.io.File;

public class DataManager
{
  public static final String TAG = "DataManager";
  /**
   * The only instance. Synchronized static methods lock the same DataManager.class object as the
   * explicit synchronized blocks, so every read and write here is serialized.
   */
  private static DataManager mSingleInstance = null;
  boolean mIsBindService = false;
  TopDataService mdataService;
  Context mContext;
  private static final int mUnDownloadedNotificationID = 407377;
  final ITopDataListener mDownloadListener = new DownloadListener(this);
  ServiceConnection mServiceConnection = new DataServiceConnection(this);
  /**
   * Shared by both retrying overloads. Each call that finds no service increments it, and a retry
   * starts only while its old value is below 10. It goes back to 0 only when the ten-argument
   * startDownload finds the service ready.
   */
  private static int tryCount = 0;

  private DataManager(Context paramContext)
  {
    // Flag 1 is Context.CONTEXT_INCLUDE_CODE. If creating the package context throws, the
    // application context is used instead.
    try
    {
      this.mContext = paramContext.createPackageContext(paramContext.getPackageName(), 1);
    }
    catch (Exception localException)
    {
      this.mContext = paramContext.getApplicationContext();
    }
    // InitTask runs on its own thread, so the constructor returns before it finishes. Until
    // mdataService is set, the static wrappers below take their not-started branch.
    InitTask localThreadTask = new InitTask(this);
    new Thread(localThreadTask).start();
  }

  /**
   * Registers the listener with the service. If that binder call fails, removeItem(6, null) is
   * sent and a second failure is swallowed. With no service, the listener is dropped after a
   * warning.
   */
  public static void addListener(ITopDataListener paramIDownloadListener)
  {
    synchronized (DataManager.class)
    {
      if ((mSingleInstance != null) && (mSingleInstance.mdataService != null))
      {
        try
        {
          mSingleInstance.mdataService.registerCallback(paramIDownloadListener);
        }
        catch (RemoteException localRemoteException)
        {
          try
          {
            mSingleInstance.mdataService.removeItem(6, null);
          }
          catch (RemoteException localRemoteException2)
          {
          }
        }
      }
      else
      {
        Logger.warn("DataManager", "mDownloadService has not started");
      }
    }
  }

  /**
   * Sets state 3 on every provider row whose file name matches paramString, but only after a query
   * shows at least one such row exists. The cursor is closed in finally even if the update throws.
   */
  private static void cancelDownload(Context paramContext, String paramString)
  {
    Logger.info("DataManager", "cancelDownload start: downloadTag = " + paramString);
    ContentResolver localResolver = paramContext.getContentResolver();
    Cursor localCursor = localResolver.query(DownloadConfig.downloadUri, null, DownloadConfig.buildFileNameSelection(paramString), null, null);
    if (localCursor != null)
    {
      try
      {
        if (localCursor.getCount() > 0)
        {
          ContentValues localContentValues = new ContentValues();
          localContentValues.put("state", Integer.valueOf(3));
          localResolver.update(DownloadConfig.downloadUri, localContentValues, DownloadConfig.buildFileNameSelection(paramString), null);
        }
      }
      finally
      {
        localCursor.close();
      }
    }
    Logger.info("DataManager", "cancelDownload finished: downloadTag = " + paramString);
  }

  /**
   * Passes the three strings to the service's putValue. Returns true only when the service exists
   * and the call did not throw RemoteException.
   */
  public static boolean cancelDownload(String paramString1, String paramString2, String paramString3)
  {
    boolean bool = false;
    synchronized (DataManager.class)
    {
      if ((mSingleInstance != null) && (mSingleInstance.mdataService != null))
      {
        try
        {
          mSingleInstance.mdataService.putValue(paramString1, paramString2, paramString3);
          bool = true;
        }
        catch (RemoteException localRemoteException)
        {
        }
      }
      else
      {
        Logger.warn("DataManager", "mDownloadService has not started");
      }
    }
    return bool;
  }

  /**
   * With a live service, the deletion is handed to putFlag and a RemoteException is ignored.
   * Without an instance or service, it logs and falls back to deleteDownloadFile, still holding
   * the class lock.
   */
  public static void deleteDownload(Context paramContext, String paramString1, String paramString2, String paramString3, boolean paramBoolean)
  {
    synchronized (DataManager.class)
    {
      if ((mSingleInstance != null) && (mSingleInstance.mdataService != null))
      {
        try
        {
          mSingleInstance.mdataService.putFlag(paramString1, paramString2, paramString3, paramBoolean);
        }
        catch (RemoteException localRemoteException)
        {
        }
      }
      else if ((mSingleInstance != null) && (mSingleInstance.mdataService != null))
      {
        Logger.debug("DataManager", "delete download task others error");
      }
      else
      {
        Logger.debug("DataManager", "mSingleInstance is null or mDownloadService has not started");
        deleteDownloadFile(paramContext, paramString1, paramString2, paramString3, paramBoolean);
      }
    }
  }

  /**
   * The order matters. cancelDownload first updates the row state. The local path is then read
   * from the first matching row, because once resolver.delete removes the rows it can no longer be
   * looked up. A null or empty localfile skips file deletion. Exceptions from the final delete are
   * logged, not thrown.
   */
  private static void deleteDownloadFile(Context paramContext, String pkgName, String url, String fileName, boolean deleteLocalFile)
  {
    Logger.info("DataManager", "deleteDownloadFile: " + fileName + " localFile=" + deleteLocalFile);
    cancelDownload(paramContext, fileName);
    ContentResolver resolver = paramContext.getContentResolver();
    if (deleteLocalFile)
    {
      Cursor cursor = resolver.query(DownloadConfig.downloadUri, null, DownloadConfig.buildFileNameSelection(fileName), null, null);
      if (cursor != null)
      {
        try
        {
          if (cursor.getCount() > 0)
          {
            cursor.moveToFirst();
            String str = cursor.getString(cursor.getColumnIndex("localfile"));
            Logger.info("DataManager", "delete file path=" + str);
            if ((str != null) && (!str.equals("")))
            {
              File localFile = new File(str);
              if (localFile.exists())
              {
                localFile.delete();
                Logger.info("DataManager", "delete file success");
              }
              else
              {
                Logger.error("DataManager", "delete file not exists");
              }
            }
          }
        }
        finally
        {
          cursor.close();
        }
      }
    }
    try
    {
      resolver.delete(DownloadConfig.downloadUri, DownloadConfig.buildFileNameSelection(fileName), null);
    }
    catch (Exception localException)
    {
      Logger.info("DataManager", "deleteDownloadFile Error: downloadTag = " + fileName + " savedUri = " + pkgName, localException);
    }
  }

  /**
   * Only drops the reference, under the class lock. The next getInstance or startService builds
   * a new instance and starts another InitTask.
   */
  public static synchronized void destroy()
  {
    mSingleInstance = null;
  }

  /**
   * Returns the service's count. It also returns 0 when the service is missing or the binder call
   * throws.
   */
  public static int getCount()
  {
    int i = 0;
    synchronized (DataManager.class)
    {
      if ((mSingleInstance != null) && (mSingleInstance.mdataService != null))
      {
        try
        {
          i = mSingleInstance.mdataService.getCount();
        }
        catch (RemoteException localRemoteException)
        {
        }
      }
      else
      {
        Logger.warn("DataManager", "mDownloadService has not started");
      }
    }
    return i;
  }

  /**
   * The Context matters only on the call that creates the instance; later calls return the
   * existing one and ignore their argument.
   */
  public static synchronized DataManager getInstance(Context paramContext)
  {
    if (mSingleInstance == null)
      mSingleInstance = new DataManager(paramContext);
    return mSingleInstance;
  }

  /**
   * Returns the service's item for the given int and string, or null when the service is missing
   * or the call throws.
   */
  public static TopDataItem getItem(int paramInt, String paramString)
  {
    TopDataItem localTopDataItem = null;
    synchronized (DataManager.class)
    {
      if ((mSingleInstance != null) && (mSingleInstance.mdataService != null))
      {
        try
        {
          localTopDataItem = mSingleInstance.mdataService.getItem(paramInt, paramString);
        }
        catch (RemoteException localRemoteException)
        {
        }
      }
      else
      {
        Logger.warn("DataManager", "mDownloadService has not started");
      }
    }
    return localTopDataItem;
  }

  /**
   * Reads under the class lock and may return null before the service is set.
   */
  public static synchronized TopDataService getPushNotiService()
  {
    TopDataService localDownloadService = null;
    if (mSingleInstance != null)
      localDownloadService = mSingleInstance.mdataService;
    return localDownloadService;
  }

  public static synchronized void onNotifyUnDownloadedCount(Handler paramHandler, Context paramContext)
  {
  }

  /**
   * Forwards the three strings to the service's removeValue. A missing service only logs and a
   * RemoteException is swallowed, so the caller gets no result either way.
   */
  public static void pauseDownload(String paramString1, String paramString2, String paramString3)
  {
    synchronized (DataManager.class)
    {
      if ((mSingleInstance != null) && (mSingleInstance.mdataService != null))
      {
        try
        {
          mSingleInstance.mdataService.removeValue(paramString1, paramString2, paramString3);
        }
        catch (RemoteException localRemoteException)
        {
        }
      }
      else
      {
        Logger.warn("DataManager", "mDownloadService has not started");
      }
    }
  }

  /**
   * Scans the package's provider rows and returns the first whose state fits paramInt and whose
   * localfile exists on disk. paramInt 2 accepts states 2 and 0, paramInt 3 accepts 1, 3 and 255,
   * and any other value accepts none, giving null. Example: with rows in states 4 then 0 and
   * paramInt 2, the first is skipped and the second is returned if its file exists. A null or
   * empty package name returns null without a query.
   */
  public static synchronized TopDataItem queryDownloadIngItemByPackageName(Context paramContext, String paramString, int paramInt)
  {
    Logger.verbose("DataManager", "queryDownloadIngItemByPackageName: " + paramString);
    TopDataItem localTopDataItem = null;
    if ((paramString != null) && (paramString.length() != 0))
    {
      Cursor localCursor = paramContext.getContentResolver().query(DownloadConfig.downloadUri, null, DownloadConfig.buildPackageSelection(paramString), null, null);
      if (localCursor != null)
      {
        try
        {
          if (localCursor.getCount() > 0)
          {
            localCursor.moveToFirst();
            while (!localCursor.isAfterLast())
            {
              int i = localCursor.getInt(localCursor.getColumnIndex("state"));
              boolean bool = false;
              if (paramInt == 2)
              {
                if ((i == 2) || (i == 0))
                  bool = true;
              }
              else if ((paramInt == 3) && ((i == 1) || (i == 3) || (i == 255)))
              {
                bool = true;
              }
              if (bool)
              {
                String str = localCursor.getString(localCursor.getColumnIndex("localfile"));
                // A null localfile makes new File throw NullPointerException. The catch below logs
                // it and the method returns null.
                if (new File(str).exists())
                {
                  localTopDataItem = new TopDataItem();
                  localTopDataItem.mPackageName = paramString;
                  localTopDataItem.mState = i;
                  localTopDataItem.mLocalFile = str;
                  localTopDataItem.mFileLength = localCursor.getLong(localCursor.getColumnIndex("filelength"));
                  localTopDataItem.mStartOffset = localCursor.getLong(localCursor.getColumnIndex("startoffset"));
                  localTopDataItem.mAuthentic = localCursor.getInt(localCursor.getColumnIndex("authentic"));
                  localTopDataItem.mFileName = localCursor.getString(localCursor.getColumnIndex("fileName"));
                  localTopDataItem.mBackTask = localCursor.getString(localCursor.getColumnIndex("basktask"));
                  localTopDataItem.mResType = localCursor.getInt(localCursor.getColumnIndex("resource_type"));
                  localTopDataItem.mResSubtype = localCursor.getInt(localCursor.getColumnIndex("resource_subtype"));
                  localTopDataItem.mUrl = localCursor.getString(localCursor.getColumnIndex("url"));
                  localTopDataItem.mVersionCode = localCursor.getInt(localCursor.getColumnIndex("versioncode"));
                  Logger.verbose("DataManager", "queryDownloadIngItemByPackageName: " + localTopDataItem.toString());
                  // Returning from inside try still runs the finally, so the cursor is closed on
                  // every path.
                  return localTopDataItem;
                }
              }
              localCursor.moveToNext();
            }
          }
          return null;
        }
        catch (Exception localException)
        {
          Logger.error("DataManager", Log.getStackTraceString(localException));
        }
        finally
        {
          localCursor.close();
        }
      }
    }
    return localTopDataItem;
  }

  /**
   * Uses the same scan as queryDownloadIngItemByPackageName, but with a fixed filter: only states
   * 4 and 5 match. The first such row whose localfile exists is returned, otherwise null.
   */
  public static synchronized TopDataItem queryDownloadItemByPackageName(Context paramContext, String paramString)
  {
    Logger.verbose("DataManager", "queryDownloadItemByPackageName: " + paramString);
    TopDataItem localTopDataItem = null;
    if ((paramString != null) && (paramString.length() != 0))
    {
      Cursor localCursor = paramContext.getContentResolver().query(DownloadConfig.downloadUri, null, DownloadConfig.buildPackageSelection(paramString), null, null);
      if (localCursor != null)
      {
        try
        {
          if (localCursor.getCount() > 0)
          {
            localCursor.moveToFirst();
            while (!localCursor.isAfterLast())
            {
              int i = localCursor.getInt(localCursor.getColumnIndex("state"));
              if ((i == 4) || (i == 5))
              {
                String str = localCursor.getString(localCursor.getColumnIndex("localfile"));
                if (new File(str).exists())
                {
                  localTopDataItem = new TopDataItem();
                  localTopDataItem.mPackageName = paramString;
                  localTopDataItem.mState = i;
                  localTopDataItem.mLocalFile = str;
                  localTopDataItem.mFileLength = localCursor.getLong(localCursor.getColumnIndex("filelength"));
                  localTopDataItem.mStartOffset = localCursor.getLong(localCursor.getColumnIndex("startoffset"));
                  localTopDataItem.mAuthentic = localCursor.getInt(localCursor.getColumnIndex("authentic"));
                  localTopDataItem.mFileName = localCursor.getString(localCursor.getColumnIndex("fileName"));
                  localTopDataItem.mBackTask = localCursor.getString(localCursor.getColumnIndex("basktask"));
                  localTopDataItem.mResType = localCursor.getInt(localCursor.getColumnIndex("resource_type"));
                  localTopDataItem.mResSubtype = localCursor.getInt(localCursor.getColumnIndex("resource_subtype"));
                  localTopDataItem.mUrl = localCursor.getString(localCursor.getColumnIndex("url"));
                  localTopDataItem.mVersionCode = localCursor.getInt(localCursor.getColumnIndex("versioncode"));
                  Logger.verbose("DataManager", "queryDownloadItem: " + localTopDataItem.toString());
                  return localTopDataItem;
                }
              }
              localCursor.moveToNext();
            }
          }
          return null;
        }
        catch (Exception localException)
        {
          Logger.error("DataManager", Log.getStackTraceString(localException));
        }
        finally
        {
          localCursor.close();
        }
      }
    }
    return localTopDataItem;
  }

  /**
   * Reads every provider row, since no selection is passed, and counts those whose state is 255.
   * On an empty cursor, isAfterLast is true right after moveToFirst, so the loop is skipped and 0
   * is returned.
   */
  public static synchronized int queryErrorCount(Context paramContext)
  {
    int i = 0;
    Cursor localCursor = paramContext.getContentResolver().query(DownloadConfig.downloadUri, null, null, null, null);
    if (localCursor != null)
    {
      try
      {
        localCursor.moveToFirst();
        while (!localCursor.isAfterLast())
        {
          if (localCursor.getInt(localCursor.getColumnIndex("state")) == 255)
            i++;
          localCursor.moveToNext();
        }
      }
      finally
      {
        localCursor.close();
      }
    }
    Logger.debug("DataManager", "queryErrorCount = " + i);
    return i;
  }

  /**
   * Counts rows whose state is neither 4 nor 5. It returns that count only if at least one of
   * those rows has a time less than 259200000 ms before now. Example: two such rows, 1 day and 5
   * days old, give 2; if both are 4 days old, the result is 0.
   */
  public static synchronized int queryUnDownloadedCount(Context paramContext)
  {
    int k = 0;
    boolean hasRecent = false;
    Cursor localCursor = paramContext.getContentResolver().query(DownloadConfig.downloadUri, null, null, null, null);
    if (localCursor != null)
    {
      try
      {
        localCursor.moveToFirst();
        while (!localCursor.isAfterLast())
        {
          int j = localCursor.getInt(localCursor.getColumnIndex("state"));
          if ((j != 4) && (j != 5))
          {
            k++;
            long l1 = localCursor.getLong(localCursor.getColumnIndex("time"));
            long l2 = System.currentTimeMillis();
            long l3 = l2 - l1;
            Logger.debug("DataManager", "time: " + l1 + " currTime: " + l2 + " difference: " + l3 + " interval: 259200000");
            // only counts if at least one unfinished task is younger than three days
            if (l3 < 259200000L)
              hasRecent = true;
          }
          localCursor.moveToNext();
        }
      }
      finally
      {
        localCursor.close();
      }
    }
    Logger.verbose("DataManager", "queryUnDownloadedCount = " + k + " hasUnDownloadedByTime = " + hasRecent);
    return !hasRecent ? 0 : k;
  }

  /**
   * Mirrors addListener: it unregisters the callback and sends removeItem(6, null) if that binder
   * call fails.
   */
  public static void removeListener(ITopDataListener paramIDownloadListener)
  {
    synchronized (DataManager.class)
    {
      if ((mSingleInstance != null) && (mSingleInstance.mdataService != null))
      {
        try
        {
          mSingleInstance.mdataService.unregisterCallback(paramIDownloadListener);
        }
        catch (RemoteException localRemoteException)
        {
          try
          {
            mSingleInstance.mdataService.removeItem(6, null);
          }
          catch (RemoteException localRemoteException2)
          {
          }
        }
      }
      else
      {
        Logger.warn("DataManager", "mDownloadService has not started");
      }
    }
  }

  /**
   * Passes both arguments unchanged to the service's removeItem. A missing service or a failed
   * call leaves the caller with no result.
   */
  public static void showToastMessage(int paramInt, String paramString)
  {
    synchronized (DataManager.class)
    {
      if ((mSingleInstance != null) && (mSingleInstance.mdataService != null))
      {
        try
        {
          mSingleInstance.mdataService.removeItem(paramInt, paramString);
        }
        catch (RemoteException localRemoteException)
        {
        }
      }
      else
      {
        Logger.warn("DataManager", "mDownloadService has not started");
      }
    }
  }

  /**
   * Asks the service to queryData with the params and returns its string, or null. On
   * RemoteException, removeItem(6, null) is sent only when params.backtask is exactly "false".
   * With no service and a non-null Context, a ParamsRetryThread may start, yet this call still
   * returns null. A null Context skips both the warning and the retry.
   */
  public static String startDownload(Context paramContext, TopDataParams params)
  {
    String str = null;
    synchronized (DataManager.class)
    {
      if ((mSingleInstance != null) && (mSingleInstance.mdataService != null))
      {
        try
        {
          str = mSingleInstance.mdataService.queryData(params);
        }
        catch (RemoteException localRemoteException2)
        {
          try
          {
            String backtask = params.backtask;
            if ((backtask != null) && (backtask.equals("false")))
              mSingleInstance.mdataService.removeItem(6, null);
          }
          catch (RemoteException localRemoteException3)
          {
          }
        }
      }
      else if (paramContext != null)
      {
        Logger.warn("DataManager", "mDownloadService has not started");
        // The post-increment compares the old value, so counts 0 through 9 each start a retry and
        // the eleventh call without a service starts none.
        if (tryCount++ < 10)
        {
          Logger.verbose("DataManager", "retry start mDownloadService count = " + tryCount);
          new ParamsRetryThread(paramContext, params).start();
        }
      }
    }
    return str;
  }

  /**
   * Synchronized, like the other overloads. A null extra is sent as an empty array.
   */
  public static synchronized String startDownload(Context paramContext, String pkgName, String url, long fileLength, boolean force, String fileName, int resourceType, int resourceSubType, byte[] extra, byte priority)
  {
    // Unlike the TopDataParams overload, this one retries even with a null Context. It resets
    // tryCount to 0 before the binder call whenever the service is ready, so a later outage gets
    // ten fresh retries.
    if ((mSingleInstance != null) && (mSingleInstance.mdataService != null))
    {
      try
      {
        tryCount = 0;
        return mSingleInstance.mdataService.submitTask(pkgName, url, fileLength, force, fileName, resourceType, resourceSubType, extra != null ? extra : new byte[0], priority);
      }
      catch (RemoteException localRemoteException)
      {
        return null;
      }
    }
    Logger.warn("DataManager", "mDownloadService has not started");
    if (tryCount++ < 10)
    {
      Logger.verbose("DataManager", "retry start mDownloadService count = " + tryCount);
      new TaskRetryThread(paramContext, pkgName, url, fileLength, force, fileName, resourceType, resourceSubType, extra, priority).start();
    }
    return null;
  }

  /**
   * This overload never retries and never touches tryCount. A missing service and a
   * RemoteException both give null.
   */
  public static String startDownload(String pkgName, String url, long fileLength, boolean force, String fileName, int resourceType, int resourceSubType, byte[] extra, byte priority)
  {
    String str = null;
    synchronized (DataManager.class)
    {
      if ((mSingleInstance != null) && (mSingleInstance.mdataService != null))
      {
        try
        {
          str = mSingleInstance.mdataService.submitTask(pkgName, url, fileLength, force, fileName, resourceType, resourceSubType, extra != null ? extra : new byte[0], priority);
        }
        catch (RemoteException localRemoteException)
        {
          str = null;
        }
      }
      else
      {
        Logger.warn("DataManager", "mDownloadService has not started");
      }
    }
    return str;
  }

  /**
   * Calls submitTask with resource type fixed at 1 and subtype 0. Like the nine-argument overload,
   * it never retries.
   */
  public static String startDownload(String pkgName, String url, long fileLength, boolean force, String fileName, byte[] extra, byte priority)
  {
    String str = null;
    synchronized (DataManager.class)
    {
      if ((mSingleInstance != null) && (mSingleInstance.mdataService != null))
      {
        try
        {
          str = mSingleInstance.mdataService.submitTask(pkgName, url, fileLength, force, fileName, 1, 0, extra != null ? extra : new byte[0], priority);
        }
        catch (RemoteException localRemoteException)
        {
          str = null;
        }
      }
      else
      {
        Logger.warn("DataManager", "mDownloadService has not started");
      }
    }
    return str;
  }

  /**
   * Creates the instance, and so starts InitTask, only if none exists. Unlike getInstance it
   * returns nothing, and a repeat call does nothing.
   */
  public static void startService(Context context)
  {
    synchronized (DataManager.class)
    {
      if (mSingleInstance == null)
      {
        Logger.info("DataManager", "startService");
        mSingleInstance = new DataManager(context);
      }
    }
  }
}
