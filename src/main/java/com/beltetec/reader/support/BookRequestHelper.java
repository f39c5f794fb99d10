/*
 * Wraps each server call the reader app makes in a static method that builds a request to one base
 * address, sets a numeric funid that picks the operation, and adds it to the shared application
 * request queue. Each method returns as soon as the request is queued. Results arrive later
 * through an anonymous IRequestCallback or IJsonRequestCallback, which forwards the parsed page,
 * or the Volley failure, to the caller's interactor callback. Every parameter map carries the
 * device uuid from AppUtils, and all but getRankList's also carry the stored session_id when one
 * exists. A few success handlers also store the response as JSON in CacheDao under a fixed numeric
 * id, and the bookshelf list refreshes BookRackDao before it notifies its caller.
 */
package com.beltetec.reader.support;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.book.BookDetailPage;
import com.beltetec.reader.domain.book.Books;
import com.beltetec.reader.domain.book.interactor.GetBookDetailPage;
import com.beltetec.reader.domain.book.interactor.GetBooks;
import com.beltetec.reader.domain.bookclass.ClassPage;
import com.beltetec.reader.domain.bookclass.interactor.GetClassPage;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.bookrack.BookRackPage;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.bookrack.interactor.AddBook;
import com.beltetec.reader.domain.bookrack.interactor.DeleteBook;
import com.beltetec.reader.domain.bookrack.interactor.GetRackBooks;
import com.beltetec.reader.domain.jsonCache.CacheDao;
import com.beltetec.reader.domain.jsonCache.JsonCache;
import com.beltetec.reader.domain.rank.RankList;
import com.beltetec.reader.domain.rank.RankPage;
import com.beltetec.reader.domain.rank.interactor.GetRankList;
import com.beltetec.reader.domain.rank.interactor.GetRankPage;
import com.beltetec.reader.domain.recommend.RecommendPageBooks;
import com.beltetec.reader.domain.recommend.interactor.GetRecommendPage;
import com.beltetec.reader.domain.search.SearchPage;
import com.beltetec.reader.domain.search.interactor.GetSearchPage;
import com.beltetec.reader.domain.select.SelectPage;
import com.beltetec.reader.domain.select.interactor.GetSelectPage;
import com.beltetec.reader.domain.user.MessagePage;
import com.beltetec.reader.domain.user.PayRecordsPage;
import com.beltetec.reader.domain.user.PersonPage;
import com.beltetec.reader.domain.user.interactor.GetMessagePage;
import com.beltetec.reader.domain.user.interactor.GetPersonPage;
import com.beltetec.reader.domain.user.interactor.PayRecords;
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

/**
 * The class holds no fields, so all state shared between calls lives outside it: in the
 * application request queue, in the values read through SPUtils, and in the two DAOs. Callers can
 * use any method without setup or ordering, because each call builds its own request and its own
 * callback.
 */
public class BookRequestHelper {


    /**
     * Loads the select page (funid 31, type_id "0") and parses it as a SelectPage. On success it
     * passes the page to the caller and then saves the page's JSON in CacheDao under id 1.
     * Failures are passed on with the VolleyError.
     */
    public static void prefectSelect(final Context context,final GetSelectPage.Callback callback) {
        // The request gets the context, the fixed argument 1, the base address, and
        // SelectPage.class, the type the response body is parsed into. All the typed requests in
        // this class are built with this same argument order.
        HPGsonRequest<SelectPage> request = new HPGsonRequest<SelectPage>(
                context, 1, "http://reader.example:19062/", SelectPage.class,
                new IRequestCallback<SelectPage>() {

                    @Override
                    public void onResponse(SelectPage page) {
                        // The caller is notified before the cache write, so an exception while
                        // caching cannot stop the page from reaching the caller. The reverse also
                        // holds: a caching failure happens after the caller has already acted on
                        // the page.
                        callback.onSelectPageLoaded(page);
                        // A new CacheDao is created for each response from the captured context,
                        // so nothing here keeps a DAO open between calls.
                        CacheDao cacheDao = new CacheDao(context);
                        JsonCache jsonCache = new JsonCache();
                        // Cache id 1 is the select page's slot. Other methods here write ids 0, 2,
                        // 3, 4 and 5, so giving this entry one of those ids would make two pages
                        // share one cache entry.
                        jsonCache.setId(1);
                        jsonCache.setJson(page.toJson());
                        cacheDao.add(jsonCache);
                    }

                    @Override
                    public  void onErrorResponse(VolleyError error) {
                        // The VolleyError is passed on here. Several other methods call the
                        // no-argument onConnectionError instead, so only some callers see what
                        // went wrong.
                        callback.onConnectionError(error);
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "31");
                        // The session id is read with an empty-string default and added only when
                        // it is non-empty. A device with nothing stored therefore sends no
                        // session_id key at all, not an empty value.
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("type_id", "0");
                        // The uuid is added on every call whether or not a session exists, so the
                        // request always identifies the device.
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        // add only queues the request, and this method returns at once. Code after a call to
        // prefectSelect cannot rely on the page having arrived.
        ReaderApplication.getRequestQueue().add(request);
    }




    /**
     * Fetches one page of the ranking selected by rank_type (funid 27) and delivers it as Books.
     * Only page 1 of the response is written to CacheDao.
     */
    public static void rankList(final Context context, final GetBooks.Callback callback, final int rank_type, final int curr_page){
        HPGsonRequest<Books> request = new HPGsonRequest<Books>(
                context, 1, "http://reader.example:19062/", Books.class,
                new IRequestCallback<Books>() {

                    @Override
                    public void onResponse(Books books) {
                        callback.onBooksLoaded(books);
                        // Only the first page is cached, so loading page 2 and beyond never
                        // replaces the stored first page of a ranking.
                        if(curr_page==1) {
                            CacheDao cacheDao = new CacheDao(context);
                            JsonCache jsonCache = new JsonCache();
                            // rank_type 0 maps to cache id 2 and rank_type 1 maps to id 3. For any
                            // other rank_type no id is set here, so the entry keeps whatever id a
                            // new JsonCache has. Example: rank_type 1 with curr_page 1 stores
                            // under id 3, while rank_type 1 with curr_page 2 stores nothing.
                            if (rank_type == 0) jsonCache.setId(2);
                            else if (rank_type == 1) jsonCache.setId(3);
                            jsonCache.setJson(books.toJson());
                            cacheDao.add(jsonCache);
                        }
                    }

                    @Override
                    public  void onErrorResponse(VolleyError error) {
                        // No error object is passed on here, so the GetBooks caller learns only
                        // that the request failed, not why.
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "27");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        // Both ints are sent as decimal strings. For example, rank_type 0 and
                        // curr_page 3 become "0" and "3". No range check is made on either value.
                        map.put("rank_type", String.valueOf(rank_type));
                        map.put("curr_page", String.valueOf(curr_page));
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Loads the overall ranking page (funid 42), which needs no arguments besides the session and
     * uuid. It caches the result under id 0 and passes failures on with the VolleyError.
     */
    public static void rankPage(final Context context, final GetRankPage.Callback callback){
        HPGsonRequest<RankPage> request = new HPGsonRequest<RankPage>(
                context, 1, "http://reader.example:19062/", RankPage.class,
                new IRequestCallback<RankPage>() {

                    @Override
                    public void onResponse(RankPage rankPage) {
                        callback.onRankPageLoaded(rankPage);
                        CacheDao cacheDao = new CacheDao(context);
                        JsonCache jsonCache = new JsonCache();
                        // Id 0 holds the whole rank page and is separate from ids 2 and 3, which
                        // rankList uses for the first page of each ranking type.
                        jsonCache.setId(0);
                        jsonCache.setJson(rankPage.toJson());
                        cacheDao.add(jsonCache);
                    }

                    @Override
                    public  void onErrorResponse(VolleyError error) {
                        callback.onConnectionError(error);
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "42");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }



    /**
     * Loads the category page (funid 28), hands it to the caller, then caches its JSON under id 4.
     * The call order matches the other cached pages: notify first, then store.
     */
    public static void classPage(final Context context, final GetClassPage.Callback callback){
        final HPGsonRequest<ClassPage> request = new HPGsonRequest<ClassPage>(
                context, 1, "http://reader.example:19062/", ClassPage.class,
                new IRequestCallback<ClassPage>() {

                    @Override
                    public void onResponse(ClassPage classPage) {
                        callback.onClassPageLoaded(classPage);
                        CacheDao cacheDao = new CacheDao(context);
                        JsonCache jsonCache = new JsonCache();
                        // Id 4 is the category page's slot. Changing it would leave any reader of
                        // the old id with stale or missing data.
                        jsonCache.setId(4);
                        jsonCache.setJson(classPage.toJson());
                        cacheDao.add(jsonCache);
                    }

                    @Override
                    public  void onErrorResponse(VolleyError error) {
                        callback.onConnectionError(error);
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "28");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }


    /**
     * Fetches one page of books for a category (funid 32). Unlike rankList it caches nothing, so
     * every page, including the first, comes only from the network.
     */
    public static void bookList(final Context context, final GetBooks.Callback callback, final int type_id, final int curr_page){
        final HPGsonRequest<Books> request = new HPGsonRequest<Books>(
                context, 1, "http://reader.example:19062/", Books.class,
                new IRequestCallback<Books>() {

                    @Override
                    public void onResponse(Books book) {
                        callback.onBooksLoaded(book);
                    }

                    @Override
                    public  void onErrorResponse(VolleyError error) {
                        // The failure reaches the caller without the VolleyError.
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "32");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)){
                            map.put("session_id", session_id);
                        }
                        map.put("curr_page", String.valueOf(curr_page));
                        // The type_id argument goes under the key "type", not "type_id", which is
                        // the key prefectSelect uses.
                        map.put("type", String.valueOf(type_id));
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }
    /**
     * Fetches the user's bookshelf (funid 19), which depends only on the session and uuid. It
     * writes a successful result into the local BookRackDao and then notifies the caller.
     */
    public static void bookRackList(final Context context, final GetRackBooks.Callback callback){
        HPGsonRequest<BookRackPage> request = new HPGsonRequest<BookRackPage>(
                context, 1, "http://reader.example:19062/", BookRackPage.class,
                new IRequestCallback<BookRackPage>() {
                    @Override
                    public void onResponse(BookRackPage books) {
                        // The DAO is created before the status check, so it is built even when the
                        // response is not used.
                        BookRackDao dao = new BookRackDao(context);
                        // The books are passed to updataList only when the response is non-null
                        // and its status is 0. Any other status leaves the local shelf data as it
                        // was.
                        if(books!=null&&books.getStatus()==0) {
                            dao.updataList(books.getBooks());
                        }
                        // The caller runs after the local update, so it sees the refreshed rows.
                        // It is also called with a null or non-zero-status response, so it must
                        // check the status itself.
                        callback.onBooksLoaded(books);
                    }
                    @Override
                    public  void onErrorResponse(VolleyError error) {
                        callback.onConnectionError(error);
                    }
                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "19");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id))
                            map.put("session_id", session_id);
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }


    /**
     * Loads the detail page for one book (funid 33). bookid identifies the book, and fromSearch is
     * passed through as a number. The result is not cached.
     */
    public static void bookDetail(final Context context, final GetBookDetailPage.Callback callback, final String bookid, final int fromSearch) {
        final HPGsonRequest<BookDetailPage> request = new HPGsonRequest<BookDetailPage>(context,
                1, "http://reader.example:19062/", BookDetailPage.class,
                new IRequestCallback<BookDetailPage>() {

                    @Override
                    public void onResponse(BookDetailPage bookDetailPage) {
                        callback.onBookDetailPageLoaded(bookDetailPage);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "33");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        // bookid goes into the map exactly as given. A null bookid puts a null
                        // value under "bookid".
                        map.put("bookid", bookid);
                        // fromSearch is sent as its decimal string, so 1 becomes "1". This method
                        // places no limit on its value.
                        map.put("fromSearch",String.valueOf(fromSearch));
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);

    }

    /**
     * Asks the server to add one book to the shelf (funid 18) and hands the parsed BookRack to
     * onAddedBoook. BookRackDao is not touched here, unlike in bookRackList.
     */
    public static void addBookRack(final Context context, final AddBook.Callback callback, final String bookid) {
        final HPGsonRequest<BookRack> request = new HPGsonRequest<BookRack>(
                context, 1, "http://reader.example:19062/",
                BookRack.class, new IRequestCallback<BookRack>() {

                    @Override
                    public void onResponse(BookRack bookRack) {
                        callback.onAddedBoook(bookRack);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        // The uuid is put in before the session id here. Insertion order has no
                        // effect because the parameters are a HashMap.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("funid", "18");
                        params.put("bookid", bookid);
                        params.put("uuid", AppUtils.getUID(context));
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if(!StringUtils.isNullOrEmpty(session_id))
                            params.put("session_id", session_id);
                        return params;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);

    }

    /**
     * Asks the server to remove shelf books (funid 17). The request comes from
     * HPRequest.getJsonRequest rather than HPGsonRequest, so the response reaches the caller as a
     * raw JSONObject, and the caller must read the result itself.
     */
    public static void deleteBookRack(final Context context, final DeleteBook.Callback callback, final String bookids){
        HPJsonRequest request = HPRequest.getJsonRequest(new IJsonRequestCallback() {

            @Override
            public void onResponse(JSONObject json) {
                callback.onDeletedBook(json);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "17");
                // bookids is sent as a single string value. It is not split or checked here.
                params.put("bookids", bookids);
                params.put("uuid", AppUtils.getUID(context));
                String session_id = (String) SPUtils.get(context, "session_id", "");
                if(!StringUtils.isNullOrEmpty(session_id))
                    params.put("session_id", session_id);
                return params;
            }
        }, context);
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Loads the search landing page (funid 29), which needs only the session and uuid. The result
     * goes straight to the caller and is not cached.
     */
    public static void searchPage(final Context context, final GetSearchPage.Callback callback){
        final HPGsonRequest<SearchPage> request = new HPGsonRequest<SearchPage>(
                context, 1, "http://reader.example:19062/", SearchPage.class,
                new IRequestCallback<SearchPage>() {

                    @Override
                    public void onResponse(SearchPage page) {
                        callback.onSearchPageLoaded(page);
                    }

                    @Override
                    public  void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "29");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Searches books by keyword (funid 30) one page at a time. Results are not cached, so each
     * page and each keyword costs a fresh request.
     */
    public static void searchByKey(final Context context, final GetBooks.Callback callback, final String key, final int curr_page){
        final HPGsonRequest<Books> request = new HPGsonRequest<Books>(
                context, 1, "http://reader.example:19062/", Books.class,
                new IRequestCallback<Books>() {

                    @Override
                    public void onResponse(Books books) {
                        callback.onBooksLoaded(books);
                    }

                    @Override
                    public  void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "30");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        // key is sent as given, with no trimming or empty check. A null key puts a
                        // null value under "key".
                        map.put("key", key);
                        map.put("curr_page", String.valueOf(curr_page));
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Loads the user's profile page (funid 11), passes it to onGetPageSucceed, and caches it under
     * id 5. Failures are passed on with the VolleyError.
     */
    public static void personPage(final Context context, final GetPersonPage.Callback callback){
        final HPGsonRequest<PersonPage> request = new HPGsonRequest<PersonPage>(
                context, 1, "http://reader.example:19062/", PersonPage.class,
                new IRequestCallback<PersonPage>() {
                    @Override
                    public void onResponse(PersonPage personPage) {
                        callback.onGetPageSucceed(personPage);
                        CacheDao cacheDao = new CacheDao(context);
                        JsonCache jsonCache = new JsonCache();
                        // Id 5 is the profile page's slot in CacheDao.
                        jsonCache.setId(5);
                        jsonCache.setJson(personPage.toJson());
                        cacheDao.add(jsonCache);

                    }

                    @Override
                    public  void onErrorResponse(VolleyError error) {
                        callback.onConnectionError(error);
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "11");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Loads the user's message page (funid 12). Nothing is cached, and failures reach the caller
     * without the VolleyError.
     */
    public static void messagePage(final Context context, final GetMessagePage.Callback callback){
        final HPGsonRequest<MessagePage> request = new HPGsonRequest<MessagePage>(
                context, 1, "http://reader.example:19062/", MessagePage.class,
                new IRequestCallback<MessagePage>() {
                    @Override
                    public void onResponse(MessagePage messagePage) {
                        callback.onGetPageSucceed(messagePage);
                    }

                    @Override
                    public  void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "12");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Fetches one page of payment records (funid 16). Paging works by curr_page, as in the book
     * lists, and nothing is cached.
     */
    public static void payRecords(final Context context, final PayRecords.Callback callback, final int curr_page){
        final HPGsonRequest<PayRecordsPage> request = new HPGsonRequest<PayRecordsPage>(
                context, 1, "http://reader.example:19062/", PayRecordsPage.class,
                new IRequestCallback<PayRecordsPage>() {
                    @Override
                    public void onResponse(PayRecordsPage payRecordsPage) {
                        callback.onGetPageSucceed(payRecordsPage);
                    }

                    @Override
                    public  void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "16");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("uuid", AppUtils.getUID(context));
                        // curr_page is sent as a decimal string, so page 2 becomes "2".
                        map.put("curr_page",String.valueOf(curr_page));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Fetches one page of books the user has read (funid 13) and delivers it through the shared
     * GetBooks callback. The result is not cached.
     */
    public static void readedBookList(final Context context, final GetBooks.Callback callback, final int curr_page){
        final HPGsonRequest<Books> request = new HPGsonRequest<Books>(
                context, 1, "http://reader.example:19062/", Books.class,
                new IRequestCallback<Books>() {
                    @Override
                    public void onResponse(Books books) {
                        callback.onBooksLoaded(books);
                    }

                    @Override
                    public  void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "13");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("curr_page",String.valueOf(curr_page));
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Fetches one page of books the user has bought (funid 14). It has the same parameter shape as
     * readedBookList and differs only in funid.
     */
    public static void boughtBookList(final Context context,final GetBooks.Callback callback,final int curr_page) {
        final HPGsonRequest<Books> request = new HPGsonRequest<Books>(
                context, 1, "http://reader.example:19062/", Books.class,
                new IRequestCallback<Books>() {
                    @Override
                    public void onResponse(Books books) {
                        callback.onBooksLoaded(books);
                    }
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "14");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("curr_page", String.valueOf(curr_page));
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Loads the recommendation page (funid 61) as RecommendPageBooks. Nothing is cached, and
     * failures are passed on with the VolleyError.
     */
    public static void getRecommendPage(final Context context, final GetRecommendPage.Callback callback) {
        final HPGsonRequest<RecommendPageBooks> request = new HPGsonRequest<RecommendPageBooks>(
                context, 1, "http://reader.example:19062/", RecommendPageBooks.class,
                new IRequestCallback<RecommendPageBooks>() {

                    @Override
                    public void onResponse(RecommendPageBooks books) {

                        callback.onRecommendPageLoaded(books);

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError(error);
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "61");
                        map.put("uuid", AppUtils.getUID(context));
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Fetches more books for one recommendation section (funid 62). type_id is taken as a String
     * here, while bookList takes an int for the same key.
     */
    public static void getRecommendMore(final Context context, final GetBooks.Callback callback,final String type_id ,final int curr_page) {
        final HPGsonRequest<Books> request = new HPGsonRequest<Books>(
                context, 1, "http://reader.example:19062/", Books.class,
                new IRequestCallback<Books>() {
                    @Override
                    public void onResponse(Books books) {
                        callback.onBooksLoaded(books);
                    }

                    @Override
                    public  void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "62");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("curr_page", String.valueOf(curr_page));
                        map.put("uuid", AppUtils.getUID(context));
                        // type_id is already a String and is stored unconverted under "type". A
                        // null type_id puts a null value under that key.
                        map.put("type", type_id);
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }
    /**
     * Loads the list of rankings (funid 60) and passes it, or the VolleyError, to the caller. It
     * caches nothing.
     */
    public static void getRankList(final Context context, final GetRankList.Callback callback) {
        final HPGsonRequest<RankList> request = new HPGsonRequest<RankList>(
                context, 1, "http://reader.example:19062/", RankList.class,
                new IRequestCallback<RankList>() {

                    @Override
                    public void onResponse(RankList list) {
                        callback.onRankListLoaded(list);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError(error);
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        // This map holds only funid and uuid. No session_id is read or sent, so
                        // the request is the same whether or not a session is stored.
                        map.put("funid", "60");
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }

}
