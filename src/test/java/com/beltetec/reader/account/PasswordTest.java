package com.beltetec.reader.account;

import android.content.Intent;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.ui.activity.LoginActivity;
import com.beltetec.reader.ui.activity.ResetPasswrodActivity;
import com.beltetec.reader.zy.bb.R;

import bookserver.BookServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.beltetec.reader.account.Account.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Registering, the forgotten password and the reset page. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private static final String PHONE = "13800000001";

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    @Before
    public void setUp() throws Exception {
    }

    private LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Asks the server for an SMS code for PHONE and returns the one it keeps. */
    private String obtainCode(LoginActivity page) throws Exception {
        type(page, R.id.et_phone_number, PHONE);
        click(page, R.id.btn_obtain_auth_code);
        waitToast("正在向您发送短信...");
        return bookServer.server.authCodes.get(PHONE);
    }

    /** Logs in on a new login page and tells whether the server took the password. */
    private boolean logsIn(String name, String password) throws Exception {
        ShadowToast.reset();
        LoginActivity page = open(new Intent(app(), LoginActivity.class));
        type(page, R.id.et_user_name, name);
        type(page, R.id.et_pass_word, password);
        click(page, R.id.btn_login);
        BookServerRule.waitFor(() -> page.isFinishing() || "用户名或密码错误".equals(toast()));
        return page.isFinishing();
    }

    @Test
    public void registersByPhoneCodeAndTheLoginPageLogsTheAccountIn() throws Exception {
        LoginActivity login = open(new Intent(app(), LoginActivity.class));
        click(login, R.id.btn_next);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        LoginActivity register = open(started.intent);
        String code = obtainCode(register);
        type(register, R.id.et_pass_word, "secret1");
        type(register, R.id.et_auth_code, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.btn_register);
        waitToast("验证码错误");
        assertFalse(register.isFinishing());

        type(register, R.id.et_auth_code, code);
        click(register, R.id.btn_register);
        BookServerRule.waitFor(register::isFinishing);
        assertEquals("注册成功", toast());
        shadowOf(login).receiveResult(started.intent, shadowOf(register).getResultCode(),
                shadowOf(register).getResultIntent());
        BookServerRule.waitFor(login::isFinishing);
        assertEquals(PHONE, storedUser().getUser_name());
    }

    @Test
    public void registersByEmail() throws Exception {
        LoginActivity register = open(LoginActivity.getLaunchIntent(app(), LoginActivity.PAGE_REGISTER));
        click(register, R.id.rb_email);
        type(register, R.id.et_email_account, "reader@example.com");
        type(register, R.id.et_pass_word_email, "secret1");
        click(register, R.id.btn_register);
        BookServerRule.waitFor(register::isFinishing);
        assertTrue(logsIn("reader@example.com", "secret1"));
    }

    @Test
    public void forgottenPasswordIsResetByPhoneCodeOnTheLoginPageBelow() throws Exception {
        bookServer.server.addAccount(PHONE, BookServer.sign("old-pass"));
        LoginActivity login = open(new Intent(app(), LoginActivity.class));
        click(login, R.id.tv_forget_go);
        LoginActivity forget = open(shadowOf(login).getNextStartedActivity());
        String code = obtainCode(forget);
        type(forget, R.id.et_auth_code, code);
        type(forget, R.id.et_pass_word, "new-pass");
        type(forget, R.id.et_pass_word_again, "new-pass");
        click(forget, R.id.btn_reset);

        BookServerRule.waitFor(forget::isFinishing);
        assertEquals("密码重置成功！", toast());
        Intent back = shadowOf(forget).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("the login page below comes back, no second one is stacked",
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                back.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        assertFalse(logsIn(PHONE, "old-pass"));
        assertTrue(logsIn(PHONE, "new-pass"));
    }

    @Test
    public void aResetWithAnInvalidEmailAfterAPhoneTryResetsNoAccount() throws Exception {
        bookServer.server.addAccount(PHONE, BookServer.sign("old-pass"));
        LoginActivity forget = open(LoginActivity.getLaunchIntent(app(), LoginActivity.PAGE_FORGET));
        type(forget, R.id.et_auth_code, obtainCode(forget));
        type(forget, R.id.et_pass_word, "new-pass");
        type(forget, R.id.et_pass_word_again, "new-pas");
        click(forget, R.id.btn_reset);
        assertEquals("密码两次输入不一致！！", toast());

        click(forget, R.id.rb_email);
        type(forget, R.id.et_email_account, "reader@");
        type(forget, R.id.et_pass_word_again, "new-pass");
        click(forget, R.id.btn_reset);
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertFalse(forget.isFinishing());
        assertEquals(0, bookServer.server.answered(5));
        assertTrue(logsIn(PHONE, "old-pass"));
    }

    @Test
    public void resetPageRefusesDifferentPasswordsAndResetsEqualOnes() throws Exception {
        bookServer.server.addAccount("reader@example.com", BookServer.sign("old-pass"));
        LoginUser user = new LoginUser();
        user.setAccount_type(1);
        user.setUser_name("reader@example.com");
        ResetPasswrodActivity page = Robolectric.buildActivity(ResetPasswrodActivity.class,
                ResetPasswrodActivity.getLaunchIntent(app(), user)).setup().get();
        type(page, R.id.et_pass_word, "new-pass");
        type(page, R.id.et_pass_word_again, "new-pas");
        int sequence = ReaderApplication.getRequestQueue().getSequenceNumber();
        click(page, R.id.btn_reset);
        assertEquals("密码两次输入不一致！！", toast());
        assertEquals(sequence + 1, ReaderApplication.getRequestQueue().getSequenceNumber());

        type(page, R.id.et_pass_word_again, "new-pass");
        click(page, R.id.btn_reset);
        BookServerRule.waitFor(page::isFinishing);
        assertTrue(logsIn("reader@example.com", "new-pass"));
    }
}
