/*
 * Sends login, registration and account-recovery requests through the shared Volley queue, and
 * records the user locally after a successful login. Requests whose raw reply is enough use
 * HPRequest.getJsonRequest and pass a JSONObject to the caller. The two login paths and
 * auto-registration use HPGsonRequest, so the reply is parsed into User or LoginUser first. When a
 * login reply carries status 0, its handler writes or refreshes the user through UserDao and
 * BuyBookDao and stores the reply's session_id in shared preferences, where the other request
 * helpers read it for later calls. Passwords go through StringUtils.createSign before being sent.
 */
package com.beltetec.reader.support;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.login.interactor.GetAuthCode;
import com.beltetec.reader.domain.login.interactor.SubmitForget;
import com.beltetec.reader.domain.login.interactor.SubmitLogin;
import com.beltetec.reader.domain.login.interactor.SubmitRegister;
import com.beltetec.reader.domain.login.interactor.SubmitThirdLogin;
import com.beltetec.reader.domain.user.BuyBook;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.BuyBookDao;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.AutoRegister;
import com.beltetec.reader.support.http.IJsonRequestCallback;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.support.http.request.HPGsonRequest;
import com.beltetec.reader.support.http.request.HPJsonRequest;
import com.beltetec.reader.support.http.request.HPRequest;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录注册请求帮助类
 */
public class LoginRequestHelper {

    /**
     * 获取短信验证码
     * @param callback
     * @param phoneNumber
     * @param context
     */
    public static void obtainAuthCode(final GetAuthCode.Callback callback,final String phoneNumber,final Context context) {
        // Requests an SMS verification code; no session_id is attached because the user is not yet
        // logged in at this point.
        HPJsonRequest hpJsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // The raw JSON reply is handed over as is; any success flag in it must be read by
                // the caller.
                callback.onAuthCodeLode(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String,String> param = new HashMap<>();
                param.put("funid","6");
                // The phone number goes under userid, the same key register and login use for the
                // account name.
                param.put("userid",phoneNumber);
                param.put("uuid", AppUtils.getUID(context));
                return param;
            }
        },context);
        ReaderApplication.getRequestQueue().add(hpJsonRequest);
    }

    /**
     * 注册账号
     * @param callback
     * @param user
     * @param context
     */
    public static void register(final SubmitRegister.Callback callback,final LoginUser user,final Context context){
        // Registers an account; the reply is passed back raw and nothing is stored locally, unlike
        // login.
        HPJsonRequest hpJsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onRegisterSubmit(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String,String> param = new HashMap<>();
                param.put("funid","4");
                param.put("userid",user.getUser_name());
                // The plain password is never put in the map; it first passes through
                // StringUtils.createSign, as in login and forgetPassword.
                param.put("nickpassword", StringUtils.createSign(user.getPass_word()));
                // The verification code is optional: a null or empty code leaves identifycode out
                // of the request.
                if ( !StringUtils.isNullOrEmpty(user.getAuth_code())){
                    param.put("identifycode",user.getAuth_code());
                }
                param.put("uuid",AppUtils.getUID(context));
                // The channel id from AppUtils is sent with every account-creating or login
                // request in this class.
                param.put("channel",AppUtils.getChannelId(context));
                return param;
            }
        },context);
        ReaderApplication.getRequestQueue().add(hpJsonRequest);
    }

    /**
     * 登录
     * @param callback
     * @param loginUser
     * @param context
     */
    public static void login(final SubmitLogin.Callback callback,final LoginUser loginUser,final Context context){
        // Logs in with account name and password, parsing the reply into a User and persisting it
        // on success.
        HPGsonRequest<User> hpGsonRequest = new HPGsonRequest<User>(context, Request.Method.POST,"http://reader.example:19062/",User.class,new IRequestCallback<User>() {
            @Override
            public void onResponse(User user) {
                // The callback runs before the database is updated and the session id is stored,
                // so a request it sends at once goes without the new session_id.
                callback.onLoginSubmit(user);
                // Only status 0 triggers local persistence and the session_id save; for any other
                // status nothing is written and the previously stored session_id stays in place.
                if (user.getStatus() == 0){
                    UserDao userDao = new UserDao(context);
                    // First login of this suserid on the device: the whole User and its purchased
                    // books are inserted.
                    if (userDao.selectById(user.getSuserid()) == null){
                        userDao.add(user);
                        // 将用户购买的书本保存到数据库
                        List<BuyBook> buyBooks = (List<BuyBook>) user.getBuy_books();
                        if (buyBooks != null){
                            BuyBookDao buyBookDao = new BuyBookDao(context);
                            for (BuyBook buyBook :buyBooks){
                                buyBook.setUser(user);
                                buyBookDao.add(buyBook);
                            }
                        }
                    }else{
                        // For a known user only coin, baoyue and duedate are copied from the fresh
                        // reply onto the stored record before UserDao.online is called; every
                        // other stored field is kept, and purchased books are not refreshed on
                        // this path.
                        User userOld = userDao.selectById(user.getSuserid());
                        userOld.setCoin(user.getCoin());
                        userOld.setBaoyue(user.getBaoyue());
                        userOld.setDuedate(user.getDuedate());
                        userDao.online(userOld);
                    }

                    // 将session_id保存到sp网络请求时使用
                    SPUtils.put(context, "session_id", user.getSession_id());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure leaves the database and the stored session_id untouched.
                callback.onConnectionError();
            }

            @Override
            public Map<String,String> getRequestParams() {
                Map<String,String> param = new HashMap<>();
                param.put("funid","2");
                param.put("userid",loginUser.getUser_name());
                // The same createSign transform as register, so both send the password in the same
                // form.
                param.put("nickpassword",StringUtils.createSign(loginUser.getPass_word()));
                param.put("uuid", AppUtils.getUID(context));
                param.put("channel",AppUtils.getChannelId(context));
                return param;
            }
        });
        ReaderApplication.getRequestQueue().add(hpGsonRequest);
    }

    /**
     * 第三方登录
     * @param callback
     * @param loginUser
     * @param context
     */
    public static void thirdpartyLogin(final SubmitThirdLogin.Callback callback,final LoginUser loginUser,final Context context){
        // Third-party login; after the reply it persists the user and saves session_id exactly as
        // login does.
        HPGsonRequest<User> hpGsonRequest = new HPGsonRequest<User>(context, Request.Method.POST,"http://reader.example:19062/",User.class,new IRequestCallback<User>() {
            @Override
            public void onResponse(User user) {
                // As in login, the caller is notified before the local writes happen.
                callback.onLoginSubmit(user);
                if (user.getStatus() == 0) {
                    UserDao userDao = new UserDao(context);
                    if (userDao.selectById(user.getSuserid()) == null) {
                        userDao.add(user);
                        // 将用户购买的书本保存到数据库
                        List<BuyBook> buyBooks = (List<BuyBook>) user.getBuy_books();
                        if (buyBooks != null) {
                            BuyBookDao buyBookDao = new BuyBookDao(context);
                            for (BuyBook buyBook : buyBooks) {
                                buyBook.setUser(user);
                                buyBookDao.add(buyBook);
                            }
                        }
                    } else {
                        User userOld = userDao.selectById(user.getSuserid());
                        userOld.setCoin(user.getCoin());
                        userOld.setBaoyue(user.getBaoyue());
                        userOld.setDuedate(user.getDuedate());
                        userDao.online(userOld);
                    }
                    // 将session_id保存到sp网络请求时使用
                    SPUtils.put(context, "session_id", user.getSession_id());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String,String> getRequestParams() {
                Map<String,String> param = new HashMap<>();
                // Sends the third-party account's id, nickname and account type in place of a name
                // and password.
                param.put("funid","1");
                param.put("channel", AppUtils.getChannelId(context));
                param.put("uuid", AppUtils.getUID(context));
                // Uses LoginUser.getUserid here, whereas the password flows use getUser_name.
                param.put("userid", loginUser.getUserid());
                param.put("nickname",loginUser.getNickname());
                param.put("accounttype", loginUser.getAccountType());
                param.put("releToken","");
                return param;
            }
        });
        ReaderApplication.getRequestQueue().add(hpGsonRequest);
    }

    /**
     * 一键登录
     * @param callback
     * @param context
     */
    public static void oneKeyLogin(final GetAuthCode.Callback callback,final Context context){
        // One-tap login sends only device uuid and channel; it reuses GetAuthCode.Callback, so the
        // reply arrives at onAuthCodeLode.
        HPJsonRequest hpJsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onAuthCodeLode(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String,String> param = new HashMap<>();
                param.put("funid","39");
                param.put("uuid", AppUtils.getUID(context));
                param.put("channel",AppUtils.getChannelId(context));
                return param;
            }
        },context);
        ReaderApplication.getRequestQueue().add(hpJsonRequest);
    }

    /**
     * 忘记密码
     * @param callback
     * @param user
     * @param context
     */
    public static void forgetPassword(final SubmitForget.Callback callback,final LoginUser user,final Context context){
        // Resets the password using a verification code; the reply is passed back raw.
        HPJsonRequest hpJsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onForgetSubmit(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String,String> param = new HashMap<>();
                param.put("funid","5");
                param.put("userid",user.getUser_name());
                // The new password, not the old one, is signed and sent under the same
                // nickpassword key used at registration.
                param.put("nickpassword",StringUtils.createSign(user.getNew_password()));
                // As in register, a null or empty code leaves out identifycode.
                if ( !StringUtils.isNullOrEmpty(user.getAuth_code())){
                    param.put("identifycode",user.getAuth_code());
                }
                param.put("uuid",AppUtils.getUID(context));
                param.put("channel",AppUtils.getChannelId(context));
                return param;
            }
        },context);
        ReaderApplication.getRequestQueue().add(hpJsonRequest);
    }

    /**
     * 自动注册
     * @param autoRegisterCallBack
     * @param context
     */
    public static void autoRegister(final AutoRegister.AutoRegisterCallBack autoRegisterCallBack,final Context context){
        // Auto-registration parses the reply into a LoginUser and hands it to registerSuccessed;
        // unlike login, nothing is written to the database or preferences here.
        HPGsonRequest<LoginUser> hpGsonRequest = new HPGsonRequest<LoginUser>(context, Request.Method.POST,"http://reader.example:19062/",LoginUser.class, new IRequestCallback<LoginUser>() {
            @Override
            public void onResponse(LoginUser response) {
                autoRegisterCallBack.registerSuccessed(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error is reported as registerFailed, with no error detail passed on.
                autoRegisterCallBack.registerFailed();
            }

            @Override
            public Map<String,String> getRequestParams() {
                Map<String,String> param = new HashMap<>();
                // Only device uuid and channel are sent, so the account is tied to the device
                // identity alone.
                param.put("funid","59");
                param.put("uuid", AppUtils.getUID(context));
                param.put("channel",AppUtils.getChannelId(context));
                return param;
            }
        });
        ReaderApplication.getRequestQueue().add(hpGsonRequest);
    }
}
