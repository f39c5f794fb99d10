package com.beltetec.reader.billing;

import android.app.Activity;
import android.content.Intent;

import com.app.billing.BillingSDK;
import com.app.billing.enums.PayTypeEnum;
import com.app.billing.interfaces.IPayCallBack;
import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.wxapi.WXOrderServer;
import com.beltetec.reader.wxapi.WXPayHelper;
import com.beltetec.reader.zy.bb.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The billing SDK's pay result: the timeout, and WeChat's answer through WXPayEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class BillingSDKTest {

    private final List<String> results = new ArrayList<>();
    private final IPayCallBack callBack = new IPayCallBack() {
        @Override
        public void isSuccess(boolean isSuccess, String msg, PayTypeEnum payType) {
            results.add(isSuccess + " " + msg + " " + payType);
        }
    };
    private Activity host;

    @Before
    public void setUp() throws Exception {
        BillingTestSupport.resetBilling();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        BillingTestSupport.resetBilling();
    }

    @Test
    public void payTimeoutAnswersUnpaidOnceAfterTwoMinutesAndDropsALateResult() {
        BillingSDK sdk = BillingSDK.getInstance(host);
        sdk.pay("", "O1", callBack, PayTypeEnum.BANKCARD, false);

        ShadowLooper.idleMainLooper(119, TimeUnit.SECONDS);
        assertEquals(Collections.emptyList(), results);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("false  BANKCARD"), results);

        sdk.doPayCallBack(true, "late", 0);
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("false  BANKCARD"), results);
    }

    @Test
    public void wxPayEntryActivityForwardsWeChatsAnswerToThePay() throws Exception {
        WXAPIFactory.installed = true;
        WXOrderServer.paid = true;
        BillingSDK.getInstance(host).pay("", "O1", callBack, PayTypeEnum.WECHAT, false);
        final Intent[] answer = new Intent[1];
        BookServerRule.waitFor(() -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("O1", WXPayHelper.getInstance(host).orderNo);

        Intent cancelled = new Intent(answer[0]).putExtra(WXAPIFactory.EXTRA_ERR_CODE, -2);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, cancelled).setup().get();
        BookServerRule.waitFor(() -> !results.isEmpty() && WXPayHelper.getInstance(host).orderNo == null);

        assertEquals(Arrays.asList("false 支付失败 WECHAT"), results);
        assertNull(WXPayHelper.getInstance(host).payCallBack);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void wechatWithoutAnOrderEndsUnpaidBeforeReachingWeChat() throws Exception {
        WXAPIFactory.installed = true;
        BillingSDK.getInstance(host).pay("", "O1", callBack, PayTypeEnum.WECHAT, false);
        BookServerRule.waitFor(() -> !results.isEmpty());

        assertEquals(Arrays.asList("false  WECHAT"), results);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
