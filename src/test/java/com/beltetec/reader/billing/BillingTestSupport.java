package com.beltetec.reader.billing;

import android.content.Context;

import com.android.volley.VolleyError;
import com.app.billing.BillingSDK;
import com.app.billing.alipay.AliPayManager;
import com.app.billing.service.BillingService;
import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.domain.setting.Setting;
import com.beltetec.reader.domain.setting.interactor.LaunchReport;
import com.beltetec.reader.support.SettingRequestHelper;
import com.beltetec.reader.wxapi.WXOrderServer;
import com.beltetec.reader.wxapi.WXPayHelper;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import bookserver.BookServer;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Set-up shared by the billing tests: a logged-in reader with the server's pay list stored, and a
 * clean billing SDK. The SDK's singletons keep the first Context they see, and Robolectric keeps
 * static state from test to test, so each test starts them afresh and puts the test hooks back.
 */
final class BillingTestSupport {

    static final String USER = "reader@example.com";

    private BillingTestSupport() {
    }

    /** Logs in through the app (funid 2), then stores the launch settings with the pay list (funid 9). */
    static BookServer.Account logInWithPayList(BookServer server, Context context) throws Exception {
        BookServer.Account account = server.addAccount(USER, BookServer.sign("secret"));
        BookServerRule.login(USER, "secret");
        final AtomicBoolean stored = new AtomicBoolean();
        SettingRequestHelper.launchReport(context, new LaunchReport.Callback() {
            @Override
            public void onLaunchReportLoaded(Setting setting) {
                stored.set(true);
            }

            @Override
            public void onConnectionError(VolleyError error) {
            }
        });
        BookServerRule.waitFor(stored::get);
        return account;
    }

    /** Forgets the SDK's singletons and puts every test hook back to unpaid. */
    static void resetBilling() throws Exception {
        clear(BillingSDK.class);
        clear(WXPayHelper.class);
        clear(AliPayManager.class);
        BillingService.paid = false;
        WXOrderServer.paid = false;
        WXAPIFactory.installed = false;
    }

    /** Forgets a singleton of the SDK (its static field instance). */
    static void clear(Class<?> singleton) throws Exception {
        Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
