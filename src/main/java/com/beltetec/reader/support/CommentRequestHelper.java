/*
 * Sends the comment requests (comment lists, posting, praise and replies) to the reader server
 * through the application's shared Volley request queue. Each static method builds one POST
 * request whose anonymous callback supplies the form parameters and forwards either the reply or a
 * connection error to the interactor callback passed in. Nothing is returned and no state is kept
 * in this class. The two list loaders use HPGsonRequest so the reply arrives already parsed as
 * BookComments, while the rest use HPRequest.getJsonRequest and hand back the raw JSONObject.
 * Every request carries a funid that selects the operation, the device uuid and, when one is
 * stored, the session_id.
 */
package com.beltetec.reader.support;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.comment.BookComments;
import com.beltetec.reader.domain.comment.interactor.AddPraise;
import com.beltetec.reader.domain.comment.interactor.CancelAddPraise;
import com.beltetec.reader.domain.comment.interactor.CommentBook;
import com.beltetec.reader.domain.comment.interactor.CommentBookRe;
import com.beltetec.reader.domain.comment.interactor.GetCommentForBook;
import com.beltetec.reader.domain.comment.interactor.GetCommentsRe;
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
 * 评论请求帮助类
 */
public class CommentRequestHelper {

    /**
     * Loads one page of comments for a book. The request is only queued here; the outcome reaches
     * callback later through onCommentsLoaded or onConnectionError, never as a return value.
     */
    public static void getAllCommentForBook(final Context context, final GetCommentForBook.Callback callback,final String book_id,final int curr_page) {
        // Built directly as a POST HPGsonRequest so the body is turned into a BookComments object
        // before onResponse sees it; getCommentsRe uses the same endpoint and response type.
        HPGsonRequest<BookComments> hpGsonRequest = new HPGsonRequest<BookComments>(context, Request.Method.POST,"http://reader.example:19062/",BookComments.class,new IRequestCallback<BookComments>() {
            @Override
            public void onResponse(BookComments bookComments) {
                callback.onCommentsLoaded(bookComments);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure is folded into onConnectionError, so the caller cannot tell
                // a timeout from a server error.
                callback.onConnectionError();
            }

            @Override
            public Map<String,String> getRequestParams() {
                // The funid value is what tells the server which operation is meant, since the
                // endpoint is shared with getCommentsRe and the other helper classes.
                Map<String,String> param = new HashMap<>();
                param.put("funid","38");
                // session_id is read from shared preferences inside this callback, defaulting when
                // nothing is stored; the isNullOrEmpty check leaves the key out of the map
                // entirely for a logged-out user instead of sending a blank value.
                String session_id = (String) SPUtils.get(context,"session_id","");
                if (!StringUtils.isNullOrEmpty(session_id)){
                    param.put("session_id",session_id);
                }
                param.put("bookid",book_id);
                // The page number is sent as decimal text, e.g. page 2 becomes "2"; no range check
                // is made, so zero or a negative page goes to the server unchanged.
                param.put("curr_page",String.valueOf(curr_page));
                param.put("uuid",AppUtils.getUID(context));
                return param;
            }
        });
        // Adding to the shared queue is what starts the request; results come back only through
        // the callbacks above.
        ReaderApplication.getRequestQueue().add(hpGsonRequest);
    }

    /**
     * Posts a new comment on a book; the server's JSON reply goes unparsed to onCommentSucceed, so
     * the caller must read any status from it.
     */
    public static void commentBook(final Context context, final CommentBook.Callback callback,final String content,final String book_id){
        // No URL or HTTP method is given here, unlike the HPGsonRequest cases;
        // HPRequest.getJsonRequest builds the request from this callback and the context.
        HPJsonRequest hpJsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onCommentSucceed(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String,String> param = new HashMap<>();
                param.put("funid","37");
                // The comment text is sent as given, with no empty or length check in this method.
                param.put("content",content);
                param.put("bookid",book_id);
                String session_id = (String) SPUtils.get(context,"session_id","");
                if (!StringUtils.isNullOrEmpty(session_id)){
                    param.put("session_id",session_id);
                }
                param.put("uuid", AppUtils.getUID(context));
                return param;
            }
        },context);
        ReaderApplication.getRequestQueue().add(hpJsonRequest);
    }

    /**
     * Adds a praise to one comment, identified only by comment_id.
     */
    public static void addPraise(final Context context, final AddPraise.Callback callback,final String comment_id){
        HPJsonRequest hpJsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onPraiseSucceed(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String,String> param = new HashMap<>();
                // addPraise and cancelAddPraise send identical parameters apart from funid, so
                // that value alone decides whether the praise is added or removed.
                param.put("funid" ,"35");
                param.put("comment_id",comment_id);
                String session_id = (String) SPUtils.get(context,"session_id","");
                if (!StringUtils.isNullOrEmpty(session_id)){
                    param.put("session_id",session_id);
                }
                param.put("uuid",AppUtils.getUID(context));
                return param;
            }
        },context);
        ReaderApplication.getRequestQueue().add(hpJsonRequest);
    }

    /**
     * Removes a praise; success is reported through the onPraiseSucceed method of its own
     * CancelAddPraise callback.
     */
    public static void cancelAddPraise(final Context context, final CancelAddPraise.Callback callback,final String comment_id){
        HPJsonRequest hpJsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onPraiseSucceed(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String,String> param = new HashMap<>();
                param.put("funid","43");
                param.put("comment_id",comment_id);
                String session_id = (String) SPUtils.get(context,"session_id","");
                if (!StringUtils.isNullOrEmpty(session_id)){
                    param.put("session_id",session_id);
                }
                param.put("uuid",AppUtils.getUID(context));
                return param;
            }
        },context);
        ReaderApplication.getRequestQueue().add(hpJsonRequest);
    }

    /**
     * Posts a reply to an existing comment rather than to a book.
     */
    public static void replyComment(final Context context, final CommentBookRe.Callback callback,final String content,final String comment_id){
        HPJsonRequest hpJsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onCommentSucceed(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String,String> param = new HashMap<>();
                param.put("funid","34");
                param.put("content",content);
                // The comment being answered is sent under the key re_id, not comment_id as in the
                // praise requests.
                param.put("re_id",comment_id);
                // Insertion order into the HashMap does not matter, so uuid can be placed before
                // the session check here.
                param.put("uuid", AppUtils.getUID(context));
                String session_id = (String) SPUtils.get(context,"session_id","");
                if (!StringUtils.isNullOrEmpty(session_id)){
                    param.put("session_id",session_id);
                }
                return param;
            }
        },context);
        ReaderApplication.getRequestQueue().add(hpJsonRequest);

    }

    /**
     * Loads one page of replies to a comment, parsed into the same BookComments type as a book's
     * comment list.
     */
    public static void getCommentsRe(final Context context, final GetCommentsRe.Callback callback, final String comment_id, final int curr_page){
        HPGsonRequest<BookComments> hpGsonRequest = new HPGsonRequest<BookComments>(context,Request.Method.POST,"http://reader.example:19062/",BookComments.class,new IRequestCallback<BookComments>() {
            @Override
            public void onResponse(BookComments bookComments) {
                callback.onCommentsLoaded(bookComments);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String,String> getRequestParams() {
                Map<String,String> param = new HashMap<>();
                param.put("funid","36");
                // Keyed by comment_id where getAllCommentForBook uses bookid; the rest of the
                // parameters match.
                param.put("comment_id",comment_id);
                param.put("curr_page",String.valueOf(curr_page));
                param.put("uuid",AppUtils.getUID(context));
                String session_id = (String) SPUtils.get(context,"session_id","");
                if (!StringUtils.isNullOrEmpty(session_id)){
                    param.put("session_id",session_id);
                }
                return param;
            }
        });
        ReaderApplication.getRequestQueue().add(hpGsonRequest);
    }
}
