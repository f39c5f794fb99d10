/*
 * Sends POST requests to the book server through the application's shared Volley request queue and
 * reports results to callbacks supplied by the caller. Each request builds its form fields in
 * getRequestParams, where a funid field picks the server function, and adds the stored session_id
 * only when one exists. The two chapter-directory requests also write the returned chapters to
 * BookDirDao in an AsyncTask, and differ in when the caller is told. The others pass the parsed
 * reply straight through. A network error always goes to the callback's onConnectionError.
 */
package com.beltetec.reader.support;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.readbook.Bdetial;
import com.beltetec.reader.domain.readbook.BookDir;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.readbook.dao.BookDirDao;
import com.beltetec.reader.domain.readbook.interactor.GetBDetail;
import com.beltetec.reader.domain.readbook.interactor.GetBookDir;
import com.beltetec.reader.domain.user.interactor.UpdateCoin;
import com.beltetec.reader.support.http.IJsonRequestCallback;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.support.http.request.HPGsonRequest;
import com.beltetec.reader.support.http.request.HPJsonRequest;
import com.beltetec.reader.support.http.request.HPRequest;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookDirRequestHelper {

    /**
     * 获取所有章节目录，并存入数据库
     */
    public static void requestAllDirs(final Context appContext,
                                      final GetBookDir.Callback callback, final String book_id, final String pid, final long pcount, final int price) {
        // The reply is parsed into a BookDir by HPGsonRequest. The callback is reached exactly
        // once per successful reply, whichever branch runs below.
        HPGsonRequest<BookDir> bookDirRequest = new HPGsonRequest<BookDir>(
                appContext,
                Request.Method.POST, "http://reader.example:19062/",
                BookDir.class,
                new IRequestCallback<BookDir>() {

                    @Override
                    public void onResponse(final BookDir bookdir) {
                        // No chapter list in the reply: the caller gets null and nothing is
                        // stored.
                        if (bookdir.getDirs() == null) {
                            callback.onBookDirLoaded(null);
                        } else {
                            // A local task class, so each branch below starts a fresh instance; an
                            // AsyncTask can run only once.
                            class MyAsyncTask extends AsyncTask<Object, Integer, Object> {

                                @Override
                                protected Object doInBackground(Object... params) {
                                    // Runs on a worker thread: stamps every chapter with book_id,
                                    // then stores the whole directory with addAll.
                                    BookDirDao bookDirDao = new BookDirDao(appContext);

                                    long time1 = System.currentTimeMillis();
                                    for (int i = 0; i < bookdir.getDirs().size(); i++) {
                                        ((Dir) bookdir.getDirs().get(i)).setBookid(book_id);
                                    }
                                    long time2 = System.currentTimeMillis();
                                    // time3 covers the stamping loop and time4 the addAll call;
                                    // both are only logged.
                                    long time3 = System.currentTimeMillis() - time1;
                                    bookDirDao.addAll(bookdir);
                                    long time4 = System.currentTimeMillis() - time2;
                                    Log.d("dbtime", "time3 == " + time3 + "  ;time4==" + time4);
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Object result) {
                                    // Tests the pid argument, not the reply's pid, so it fires
                                    // only in the branch that did not notify before saving.
                                    // Otherwise the caller would hear twice.
                                    if (!pid.equals("0") && bookdir.getNeedUpdate() != 1) {
                                        callback.onBookDirLoaded(bookdir);
                                    }
                                }

                            }
                            // Full refresh, meaning starting chapter "0" or server flag needUpdate
                            // 1: pid is reset to "0" and the caller is told at once, with saving
                            // run afterwards.
                            if (pid.equals("0") || bookdir.getNeedUpdate() == 1) {
                                bookdir.setPid("0");
                                callback.onBookDirLoaded(bookdir);
                                new MyAsyncTask().execute(null, null, null);
                            } else {
                                // An incremental reply with more than one chapter makes the caller
                                // wait until the chapters are stored. With one or none it is told
                                // immediately and nothing is saved.
                                if (bookdir.getDirs().size() > 1) {
                                    new MyAsyncTask().execute(null, null, null);
                                } else {
                                    callback.onBookDirLoaded(bookdir);
                                }
                            }
                        }
                    }


                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // An error ends the request with onConnectionError; nothing is stored.
                        callback.onConnectionError();

                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        // lastChapter carries pid, pcount and price are sent as decimal strings,
                        // and uuid comes from AppUtils.getUID.
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "63");
                        params.put("bookid", book_id);
                        params.put("lastChapter", pid);
                        params.put("pcount", String.valueOf(pcount));
                        params.put("price", String.valueOf(price));
                        params.put("uuid", AppUtils.getUID(appContext));
                        String session_id = (String) SPUtils.get(appContext,
                                "session_id", "");
                        // session_id is read from SPUtils with an empty default, so a missing
                        // value and an empty one both leave the field out.
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            params.put("session_id", session_id);
                        }

                        return params;
                    }
                });

        // Queuing is what starts the request; the method returns before any reply arrives.
        ReaderApplication.getRequestQueue().add(bookDirRequest);

    }

    /**
     * 请求新书籍，插入本地数据库
     */
    public static void requestNewDirs(final Context appContext,
                                      final GetBookDir.Callback callback, final String book_id) {
        // The same funid 63 request as requestAllDirs, but always from chapter "0", with the reply
        // treated as a full directory.
        HPGsonRequest<BookDir> bookDirRequest = new HPGsonRequest<BookDir>(
                appContext,
                Request.Method.POST, "http://reader.example:19062/",
                BookDir.class,
                new IRequestCallback<BookDir>() {
                    @Override
                    public void onResponse(final BookDir bookdir) {
                        if (bookdir.getDirs() == null) {
                            callback.onBookDirLoaded(null);
                        } else {
                            // The caller is told before saving starts, so it receives the chapters
                            // ahead of the background write below.
                            bookdir.setPid("0");
                            callback.onBookDirLoaded(bookdir);
                            class MyAsyncTask extends AsyncTask<Object, Integer, Object> {
                                @Override
                                protected Object doInBackground(Object... patms) {
                                    //保存章节目录到数据库
                                    String bookid = book_id;
                                    BookDirDao bookDirDao = new BookDirDao(appContext);
                                    // Existing rows for the book are deleted first, so the stored
                                    // directory is replaced rather than merged. Each chapter then
                                    // gets the book id and current page 1 and is added singly.
                                    bookDirDao.deleteByid(bookid);
                                    for (int i = 0; i < bookdir.getDirs().size(); i++) {
                                        ((Dir) bookdir.getDirs().get(i)).setBookid(bookid);
                                        ((Dir) bookdir.getDirs().get(i)).setCurr_page(1);
                                        bookDirDao.add((Dir) bookdir.getDirs().get(i));
                                    }
                                    return null;
                                }

                                /**
                                 * Nothing follows saving, since the caller was already notified.
                                 */
                                @Override
                                protected void onPostExecute(Object result) {
                                }
                            }
                            new MyAsyncTask().execute(null, null, null);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();

                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "63");
                        params.put("bookid", book_id);
                        params.put("lastChapter", "0");
                        params.put("uuid", AppUtils.getUID(appContext));
                        String session_id = (String) SPUtils.get(appContext,
                                "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            params.put("session_id", session_id);
                        }

                        return params;
                    }
                });

        ReaderApplication.getRequestQueue().add(bookDirRequest);

    }


    /**
     * Sends funid 24 with the book id, its curr_page and an is_read flag of "1" or "0", and hands
     * the parsed BookDir to the callback without storing it.
     */
    public static void prefectConDir(final Context appcontext,
                                     final GetBookDir.Callback callback, final BookDir bookdirr, final boolean isRead) {
        HPGsonRequest<BookDir> bookDirRequest = new HPGsonRequest<BookDir>(
                appcontext,
                Request.Method.POST, "http://reader.example:19062/",
                BookDir.class,
                new IRequestCallback<BookDir>() {

                    @Override
                    public void onResponse(BookDir bookdir) {
                        callback.onBookDirLoaded(bookdir);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();


                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "24");
                        params.put("bookid", Integer.toString(bookdirr.getBookid()));
                        params.put("curr_page", Integer.toString(bookdirr.getCurr_page()));
                        params.put("uuid", AppUtils.getUID(appcontext));
                        if (isRead) {
                            params.put("is_read", "1");
                        } else {
                            params.put("is_read", "0");
                        }
                        String session_id = (String) SPUtils.get(appcontext,
                                "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            params.put("session_id", session_id);
                        }

                        return params;
                    }
                });
        ReaderApplication.getRequestQueue().add(bookDirRequest);
    }

    /**
     * Uses the JSON request built by HPRequest.getJsonRequest. funid comes from the caller,
     * chapter_ids is passed through as given, and the raw JSON reply goes to onUpdateCoinSucceed.
     */
    public static void buyCharpter(final UpdateCoin.Callback callback, final String chapter_ids, final String funid, final String bookid, final Context context) {

        HPJsonRequest jsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {

            @Override
            public void onResponse(JSONObject response) {
                callback.onUpdateCoinSucceed(response);

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();

            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<>();
                params.put("funid", funid);
                params.put("bookid", bookid);
                params.put("chapter_ids", chapter_ids);
                params.put("uuid", AppUtils.getUID(context));
                String session_id = (String) SPUtils.get(context,
                        "session_id", "");

                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }

                return params;
            }
        }, context);
        ReaderApplication.getRequestQueue().add(jsonRequest);

    }


    /**
     * Requests funid 23 for one book and chapter, sending both ints as decimal strings, and passes
     * the parsed Bdetial to onBookDetialLoaded unchanged.
     */
    public static void getBookDetialIn(final Context appContext,
                                       final GetBDetail.Callback callback, final int bookid,
                                       final int chapter_ids) {
        HPGsonRequest<Bdetial> bookdetailequest = new HPGsonRequest<Bdetial>(
                appContext,
                Request.Method.POST, "http://reader.example:19062/",
                Bdetial.class,
                new IRequestCallback<Bdetial>() {

                    @Override
                    public void onResponse(Bdetial bookdetial) {
                        callback.onBookDetialLoaded(bookdetial);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "23");
                        params.put("bookid", Integer.toString(bookid));
                        params.put("chapter_ids", Integer.toString(chapter_ids));
                        params.put("uuid", AppUtils.getUID(appContext));
                        String session_id = (String) SPUtils.get(appContext,
                                "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            params.put("session_id", session_id);
                        }

                        return params;
                    }
                });
        ReaderApplication.getRequestQueue().add(bookdetailequest);

    }

}
