/*
 * Builds and queues three POST requests to the reader backend: a launch report, a version check
 * and a feedback submission. Each method creates a callback whose getRequestParams supplies the
 * form fields, wraps it in a request object, and adds it to the application-wide Volley queue, so
 * the method returns at once and results arrive on the interactor callback later. All three read
 * the stored session id from preferences when building parameters and send it only when it is
 * non-empty. Only the launch report writes its result locally, into the setting, payment and user
 * DAOs.
 */
package com.beltetec.reader.support;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.setting.FeedBack;
import com.beltetec.reader.domain.setting.Setting;
import com.beltetec.reader.domain.setting.VersionForUpdate;
import com.beltetec.reader.domain.setting.dao.SettingDao;
import com.beltetec.reader.domain.setting.interactor.LaunchReport;
import com.beltetec.reader.domain.setting.interactor.SendFeedBack;
import com.beltetec.reader.domain.setting.interactor.UpdateVersion;
import com.beltetec.reader.domain.user.Payment;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.PaymentDao;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.support.http.IJsonRequestCallback;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.support.http.request.HPGsonRequest;
import com.beltetec.reader.support.http.request.HPJsonRequest;
import com.beltetec.reader.support.http.request.HPRequest;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.ScreenUtils;
import com.beltetec.reader.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no state; every method is static and reads context-dependent values such as the session id
 * inside getRequestParams, not at call time.
 */
public class SettingRequestHelper {

    /**
     * Reports an app launch with device, screen and version details, then caches the returned
     * Setting, replaces the stored payment options and refreshes the logged-in user's coin
     * balance.
     */
    public static void launchReport(final Context context,
            final LaunchReport.Callback callback) {
        HPGsonRequest<Setting> request = new HPGsonRequest<Setting>(context,
                Request.Method.POST, "http://reader.example:19062/", Setting.class,
                new IRequestCallback<Setting>() {
                    @Override
                    public void onResponse(Setting response) {
                        // The caller is notified before any of the local writes below run, so code
                        // reacting to this callback may still read the previous cached settings,
                        // payments and coin.
                        callback.onLaunchReportLoaded(response);
                        SettingDao dao = new SettingDao(context);
                        // The nested config object is flattened to its string form and stored on
                        // byconfig before dao.add, so the saved row carries it as a plain field.
                        response.setByconfig(response.getBaoyue_config()
                                .toString());
                        dao.add(response);

                        PaymentDao daoPayment = new PaymentDao(context);
                        // The payment table is cleared and rebuilt from pay_set on every launch,
                        // so options the server no longer returns disappear locally; an empty
                        // pay_set leaves the table empty.
                        daoPayment.clearData();
                        for (Payment payment : response.getPay_set()) {
                            daoPayment.add(payment);
                        }
                        String session_id = (String) SPUtils
                                .get(context, "session_id", "");
                        // The coin is copied only when a session exists and the response carries a
                        // coin; if no user row is stored, nothing is written.
                        if (!StringUtils.isNullOrEmpty(session_id)
                                && response.getCoin() != null) {
                            UserDao userDao = new UserDao(context);
                            User user = userDao.select();
                            if (user != null) {
                                user.setCoin(response.getCoin());
                                userDao.update(user);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError(error);
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("funid", "9");
                        map.put("channel", AppUtils.getChannelId(context));
                        map.put("uuid", AppUtils.getUID(context));
                        map.put("imei", AppUtils.getDeviceId(context));
                        map.put("imsi", AppUtils.getImsi(context));
                        map.put("os", android.os.Build.VERSION.RELEASE);
                        map.put("brand", android.os.Build.MODEL);
                        // Width and height are joined with an underscore, e.g. a 1080 by 1920
                        // screen is sent as "1080_1920".
                        map.put("resolution", ScreenUtils.getScreenWidth(context)
                                + "_" + ScreenUtils.getScreenHeight(context));
                        map.put("versionName", AppUtils.getVersionName(context));
                        map.put("versionCode",
                                String.valueOf(AppUtils.getVersionCode(context)));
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
     * Sends the current versionCode so the server can decide whether an update exists; the parsed
     * VersionForUpdate is handed to the callback's onLaunchReportLoaded without being stored.
     */
    public static void updateVersion(final Context context,
            final UpdateVersion.Callback callback) {
        HPGsonRequest<VersionForUpdate> request = new HPGsonRequest<VersionForUpdate>(
                context, Request.Method.POST, "http://reader.example:19062/",
                VersionForUpdate.class,
                new IRequestCallback<VersionForUpdate>() {
                    @Override
                    public void onResponse(VersionForUpdate response) {
                        callback.onLaunchReportLoaded(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError(error);
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "10");
                        map.put("channel", AppUtils.getChannelId(context));
                        map.put("uuid", AppUtils.getUID(context));
                        String session_id = (String) SPUtils
                                .get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("versionCode",
                                String.valueOf(AppUtils.getVersionCode(context)));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Submits user feedback and returns the raw JSON reply; on error the VolleyError is not passed
     * on, the callback only learns that the connection failed.
     */
    public static void sendFeedBack(final Context context,
            final SendFeedBack.Callback callback, final FeedBack feedBack) {
        IJsonRequestCallback callback1 = new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onSendSucceed(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("funid", "45");
                map.put("uuid", AppUtils.getUID(context));
                String session_id = (String) SPUtils
                        .get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    map.put("session_id", session_id);
                }
                map.put("content", feedBack.getContent());
                // Phone number and qq are optional; each is sent only when non-null, while content
                // is always put in the map.
                if (feedBack.getPhone_number()!=null) {
                    map.put("phone_number", feedBack.getPhone_number());
                }
                if (feedBack.getQq()!=null) {
                    map.put("qq", feedBack.getQq());
                }
                return map;
            }
        };
        // Unlike the Gson requests above, the request is built by HPRequest from the callback
        // alone, so the response reaches onResponse as an unparsed JSONObject.
        HPJsonRequest request = HPRequest.getJsonRequest(callback1, context);
        ReaderApplication.getRequestQueue().add(request);
    }
}
