/*
 * Wraps the user-account server calls: profile edits, password change, sign-in, monthly
 * subscription and payment reporting, and user refresh. Each method builds a callback whose
 * getRequestParams assembles POST fields, then adds the request to the shared Volley queue and
 * returns immediately. Two request styles are used: an IJsonRequestCallback handed to
 * HPRequest.getJsonRequest, which yields a raw JSONObject, and an HPGsonRequest, which parses the
 * reply into a domain class such as SignInPage, BaoYueInfo or User. Every method sends uuid plus
 * the stored session id when present, and nothing is persisted here; results go straight to the
 * interactor callbacks.
 */
package com.beltetec.reader.support;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.user.BaoYueInfo;
import com.beltetec.reader.domain.user.SignInPage;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.interactor.AddSignIn;
import com.beltetec.reader.domain.user.interactor.BaoYue;
import com.beltetec.reader.domain.user.interactor.GetBaoYueInfo;
import com.beltetec.reader.domain.user.interactor.GetSignIn;
import com.beltetec.reader.domain.user.interactor.GetSignInPage;
import com.beltetec.reader.domain.user.interactor.ModifyPassword;
import com.beltetec.reader.domain.user.interactor.PayRequest;
import com.beltetec.reader.domain.user.interactor.PaySucceed;
import com.beltetec.reader.domain.user.interactor.UpdateNickname;
import com.beltetec.reader.domain.user.interactor.UpdateSex;
import com.beltetec.reader.domain.user.interactor.UpdateUser;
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
 * All methods are static and stateless; the session id is looked up inside getRequestParams, so a
 * login or logout that happens before the request is built is reflected in what is sent.
 */
public class UserRequestHelper {
    /**
     * Sends the new nickname with funid 41 and returns the raw JSON reply; a failure reaches the
     * callback as onConnectionError without the VolleyError.
     */
    public static void updateNickname(final UpdateNickname.Callback callback,
            final String nickname, final Context context) {

        IJsonRequestCallback callback1 = new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onUpdateNicknameSucceed(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "41");
                params.put("nickname", nickname);
                params.put("uuid", AppUtils.getUID(context));
                String session_id = (String) SPUtils
                        .get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }
                return params;
            }
        };
        HPJsonRequest request = HPRequest.getJsonRequest(callback1, context);
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Uses the same funid 41 as updateNickname but puts a sex field instead of nickname, so the
     * server tells the two edits apart by which field is present.
     */
    public static void updateSex(final UpdateSex.Callback callback,
            final String sex, final Context context) {

        IJsonRequestCallback callback1 = new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onUpdateSexSucceed(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "41");
                params.put("sex", sex);
                params.put("uuid", AppUtils.getUID(context));
                String session_id = (String) SPUtils
                        .get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }
                return params;
            }
        };
        HPJsonRequest request = HPRequest.getJsonRequest(callback1, context);
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Changes the password by sending both old and new values; the callback receives the raw JSON
     * reply through onModifyCallback whether the server accepts or rejects the change.
     */
    public static void modifyPassword(final ModifyPassword.Callback callback,
            final String new_password, final String old_password,
            final Context context) {
        IJsonRequestCallback callback1 = new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onModifyCallback(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "44");
                // Neither password is put in the map as typed; each is first passed through
                // StringUtils.createSign and only that result is sent.
                params.put("new_password", StringUtils.createSign(new_password));
                params.put("old_password", StringUtils.createSign(old_password));
                String session_id = (String) SPUtils
                        .get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }
                params.put("uuid", AppUtils.getUID(context));
                return params;
            }
        };
        HPJsonRequest request = HPRequest.getJsonRequest(callback1, context);
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Posts funid 48 with only session and uuid and hands the unparsed JSON to onGetPageSucceed;
     * unlike most methods here, errors are forwarded with the VolleyError.
     */
    public static void signIn(final GetSignIn.Callback callback,
            final Context context) {
        IJsonRequestCallback callback1 = new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onGetPageSucceed(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError(error);
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "48");
                String session_id = (String) SPUtils
                        .get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }
                params.put("uuid", AppUtils.getUID(context));
                return params;
            }
        };
        HPJsonRequest request = HPRequest.getJsonRequest(callback1, context);
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Requests the sign-in page with funid 47 and lets HPGsonRequest parse the reply into a
     * SignInPage before the callback sees it.
     */
    public static void signInPage(final GetSignInPage.Callback callback,
            final Context context) {
        HPGsonRequest<SignInPage> request = new HPGsonRequest<SignInPage>(
                context, Request.Method.POST, "http://reader.example:19062/",
                SignInPage.class, new IRequestCallback<SignInPage>() {
            @Override
            public void onResponse(SignInPage signInPage) {
                callback.onGetPageSucceed(signInPage);

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError(error);
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("funid", "47");
                map.put("uuid", AppUtils.getUID(context));
                String session_id = (String) SPUtils
                        .get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    map.put("session_id", session_id);
                }
                return map;
            }
        });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Sends funid 25 with just session and uuid; the raw JSON reply goes to onBaoYueSucceed and
     * errors drop the VolleyError.
     */
    public static void baoYue(final BaoYue.Callback callback,
            final Context context) {
        IJsonRequestCallback callback1 = new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onBaoYueSucceed(response);

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "25");
                String session_id = (String) SPUtils
                        .get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }
                params.put("uuid", AppUtils.getUID(context));
                return params;
            }

        };
        HPJsonRequest request = HPRequest.getJsonRequest(callback1, context);
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Starts a payment; type and amount are sent as decimal strings, e.g. type 2 and amount 600
     * become "2" and "600", and the raw reply goes to onCallback.
     */
    public static void payRequest(final PayRequest.Callback callback,
            final Context context, final int type, final int amount) {
        IJsonRequestCallback callback1 = new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onCallback(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "7");
                params.put("type", String.valueOf(type));
                params.put("amount", String.valueOf(amount));
                String session_id = (String) SPUtils
                        .get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }
                params.put("uuid", AppUtils.getUID(context));
                return params;
            }

        };
        HPJsonRequest request = HPRequest.getJsonRequest(callback1, context);
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Reports a finished payment with its type, order id, amount and result, and signs those
     * values with an md5 field built from the same inputs.
     */
    public static void paySucceed(final PaySucceed.Callback callback,
            final Context context, final int type, final String orderId,
            final int amount, final int result) {
        IJsonRequestCallback callback1 = new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onCallback(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "8");
                params.put("type", String.valueOf(type));
                params.put("orderid", orderId);
                params.put("amount", String.valueOf(amount));
                params.put("result", String.valueOf(result));
                String session_id = (String) SPUtils
                        .get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }
                // The signed string concatenates the funid, type, orderId, amount, session_id and
                // result with no separators, in that order; for type 1, orderId "A1", amount 600,
                // session "s" and result 0 it is "81A1600s0". The session value is used even when
                // it was not added to params above.
                String paramV = "8" + type + orderId + amount + session_id + result;
                String md5 = StringUtils.genMd5Str(paramV);
                // The digest is put in the map after the fields it covers, and uuid is not part of
                // the signed string.
                params.put("md5", md5);
                params.put("uuid", AppUtils.getUID(context));
                return params;
            }

        };
        HPJsonRequest request = HPRequest.getJsonRequest(callback1, context);
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Fetches subscription details with funid 26, parsed into BaoYueInfo; the parsed object is
     * passed to onBaoYueSucceed, and errors reach the callback without the VolleyError.
     */
    public static void getBaoYueInfo(final GetBaoYueInfo.Callback callback,
            final Context context) {
        HPGsonRequest<BaoYueInfo> request = new HPGsonRequest<BaoYueInfo>(
                context, Request.Method.POST, "http://reader.example:19062/",
                BaoYueInfo.class, new IRequestCallback<BaoYueInfo>() {
            @Override
            public void onResponse(BaoYueInfo baoYueInfo) {
                callback.onBaoYueSucceed(baoYueInfo);

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("funid", "26");
                map.put("uuid", AppUtils.getUID(context));
                String session_id = (String) SPUtils
                        .get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    map.put("session_id", session_id);
                }
                return map;
            }
        });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Records a sign-in for the given date; the date string is sent as passed, with no formatting
     * or checking here, and errors are forwarded with the VolleyError.
     */
    public static void signInAdd(final AddSignIn.Callback callback,
            final Context context, final String date) {
        IJsonRequestCallback callback1 = new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onAddSignInSucceed(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError(error);
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "53");
                String session_id = (String) SPUtils
                        .get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }
                params.put("uuid", AppUtils.getUID(context));
                params.put("date", date);
                return params;
            }
        };
        HPJsonRequest request = HPRequest.getJsonRequest(callback1, context);
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Reloads the user profile with funid 15 and parses it into a User; unlike the launch report,
     * the result is not written to UserDao here, so storing it is left to the callback.
     */
    public static void upDateUser(final UpdateUser.Callback callback,
            final Context context) {
        HPGsonRequest<User> request = new HPGsonRequest<User>(context,
                Request.Method.POST, "http://reader.example:19062/", User.class,
                new IRequestCallback<User>() {
                    @Override
                    public void onResponse(User user) {
                        callback.onUpdateUserSucceed(user);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError(error);
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "15");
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
}
