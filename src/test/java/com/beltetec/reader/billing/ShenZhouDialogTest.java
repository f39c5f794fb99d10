package com.beltetec.reader.billing;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.billing.BillingSDK;
import com.app.billing.DialogActivity;
import com.app.billing.enums.PayTypeEnum;
import com.app.billing.service.BillingService;
import com.beltetec.reader.BookServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ShenZhou prepaid-card dialog of com.app.billing, opened by BillingSDK.pay on a phone screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShenZhouDialogTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        BillingTestSupport.resetBilling();
        BillingTestSupport.logInWithPayList(bookServer.server, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        BillingTestSupport.resetBilling();
    }

    @Test
    public void cardDialogPicksAnOperatorRefusesAnEmptyCardAndPaysUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BillingService.class),
                Robolectric.buildService(BillingService.class).create().get().onBind(null));
        BillingSDK.getInstance(app).pay("", "O1", (ok, msg, type) -> results.add(ok + " " + type), PayTypeEnum.SHENZHOUFU, false);
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog dialog = activity.dialog;
        assertTrue(dialog.isShowing());
        TextView operator = (TextView) dialog.findViewById(788529152);
        View content = operator.getRootView();
        assertEquals(640, content.getWidth());

        operator.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView operators = (ListView) popup.getContentView();
        operators.performItemClick(null, 1, 1);
        assertEquals("中国联通", operator.getText().toString());
        assertFalse(popup.isShowing());

        View pay = content.findViewWithTag("btn_confirm");
        pay.performClick();
        assertEquals("inputrightno", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), results);

        ViewGroup bottom = (ViewGroup) pay.getParent();
        List<EditText> inputs = new ArrayList<>();
        collectInputs(content, inputs);
        inputs.get(0).setText("1234567890");
        inputs.get(1).setText("0987654321");
        pay.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("false SHENZHOUFU"), results);
        // 10016: the billing service (its stand-in) answered the card unpaid
        assertTrue(ShadowLog.getLogsForTag("BillingSDK").stream().anyMatch(log -> log.msg.endsWith("code=10016")));
        assertFalse(dialog.isShowing());

        ViewGroup banner = (ViewGroup) ((ViewGroup) bottom.getChildAt(0)).getChildAt(0);
        assertTrue(banner.getBackground() instanceof BitmapDrawable);
        assertTrue(((ImageView) banner.getChildAt(0)).getBackground() instanceof BitmapDrawable);
    }

    private static void collectInputs(View view, List<EditText> inputs) {
        if (view instanceof EditText) {
            inputs.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectInputs(((ViewGroup) view).getChildAt(i), inputs);
            }
        }
    }
}
