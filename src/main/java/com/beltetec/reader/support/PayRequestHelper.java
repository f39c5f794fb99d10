/*
 * Sends SMS-payment requests through the shared Volley queue: reading the payment setting,
 * requesting a verification code for a purchase, and submitting that code. Each method builds a
 * JSON request with HPRequest.getJsonRequest and passes the raw JSONObject reply, or a connection
 * error, to the interactor callback it was given. All three requests carry the channel, uuid and
 * the device identifiers from AppUtils, plus the stored session_id when one exists.
 */
package com.beltetec.reader.support;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting;
import com.beltetec.reader.domain.user.PaySmsRequest;
import com.beltetec.reader.domain.user.interactor.PayGetAuthCode;
import com.beltetec.reader.domain.user.interactor.PaySubmitAuthCode;
import com.beltetec.reader.support.http.IJsonRequestCallback;
import com.beltetec.reader.support.http.request.HPJsonRequest;
import com.beltetec.reader.support.http.request.HPRequest;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 充值（会员开通）请求辅助类
 */
public class PayRequestHelper {

    /**
     * Asks the server to start an SMS payment for the goods described in paySmsRequest; the reply
     * is forwarded raw to onGetAuthCodeSucceed.
     */
    public static void payGetAuthCode(final PayGetAuthCode.Callback callback, final Context context, final PaySmsRequest paySmsRequest){
        HPJsonRequest hpJsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onGetAuthCodeSucceed(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String,String> param = new HashMap<>();
                param.put("funid","51");
                param.put("channel", AppUtils.getChannelId(context));
                param.put("uuid", AppUtils.getUID(context));
                // Device identifiers are read from AppUtils each time the parameters are built.
                param.put("imei", AppUtils.getDeviceId(context));
                param.put("imsi", AppUtils.getImsi(context));
                // mobileId is omitted only when the phone number is null; unlike session_id, an
                // empty number is still sent.
                if (paySmsRequest.getPhoneNumber() != null){
                    param.put("mobileId",paySmsRequest.getPhoneNumber());
                }
                param.put("goodsId",paySmsRequest.getGoodsId());
                param.put("goodsInf",paySmsRequest.getGoodsInf());
                // Numeric fields are sent as decimal text via String.valueOf, e.g. an amount of 10
                // becomes "10"; no range check is done here.
                param.put("amount",String.valueOf(paySmsRequest.getAmount()));
                param.put("payType",String.valueOf(paySmsRequest.getPayType()));
                // iccid is sent only by this request among the three payment calls.
                param.put("iccid", AppUtils.getIccid(context));
                // The session is attached when stored, as in the other helpers, and is skipped
                // when absent or empty.
                String session_id = (String) SPUtils.get(context,"session_id","");
                if (! StringUtils.isNullOrEmpty(session_id)){
                    param.put("session_id",session_id);
                }
                return param;
            }
        },context);
        ReaderApplication.getRequestQueue().add(hpJsonRequest);
    }

    /**
     * Submits the verification code for a payment order; both the order id and the code are sent
     * as given, without checks.
     */
    public static void paySubmitAuthCode(final PaySubmitAuthCode.Callback callback, final Context context,final String vCode, final String smsOrderId){
        HPJsonRequest hpJsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onSubmitAuthCodeSucceed(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String,String> param = new HashMap<>();
                param.put("funid","52");
                // Sends the same device identification set as payGetAuthCode, minus iccid.
                param.put("channel", AppUtils.getChannelId(context));
                param.put("uuid", AppUtils.getUID(context));
                param.put("imei", AppUtils.getDeviceId(context));
                param.put("imsi", AppUtils.getImsi(context));
                param.put("orderId",smsOrderId);
                param.put("verifyCode",vCode);

                String session_id = (String) SPUtils.get(context,"session_id","");
                if (! StringUtils.isNullOrEmpty(session_id)){
                    param.put("session_id",session_id);
                }
                return param;
            }
        },context);
        ReaderApplication.getRequestQueue().add(hpJsonRequest);
    }

    /**
     * Fetches the SMS payment setting; it sends only identification parameters, without any goods
     * or order data.
     */
    public static void getPaySmsSetting(final Context context, final GetPaySmsSetting .Callback callback){
        HPJsonRequest hpJsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // The reply is passed back raw to onPaySmsSettingLoaded for the caller to
                // interpret.
                callback.onPaySmsSettingLoaded(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String,String> param = new HashMap<>();
                param.put("funid","49");
                param.put("channel", AppUtils.getChannelId(context));
                param.put("uuid", AppUtils.getUID(context));
                param.put("imei", AppUtils.getDeviceId(context));
                param.put("imsi", AppUtils.getImsi(context));
                String session_id = (String) SPUtils.get(context,"session_id","");
                if (! StringUtils.isNullOrEmpty(session_id)){
                    param.put("session_id",session_id);
                }
                return param;
            }
        }, context);
        ReaderApplication.getRequestQueue().add(hpJsonRequest);
    }
}
