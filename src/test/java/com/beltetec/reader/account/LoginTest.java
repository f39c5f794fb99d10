package com.beltetec.reader.account;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.ui.activity.LoginActivity;
import com.beltetec.reader.ui.fragment.login.LoginFragment;
import com.beltetec.reader.zy.bb.R;

import bookserver.BookServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.beltetec.reader.account.Account.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Logging in: by user name and password, and by WeChat or Sina. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    @Before
    public void setUp() throws Exception {
    }

    private LoginActivity loginPage() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void logsInWithNameAndPassword() throws Exception {
        bookServer.server.addAccount("reader1", BookServer.sign("secret1"));
        LoginActivity page = loginPage();
        type(page, R.id.et_user_name, "reader1");
        type(page, R.id.et_pass_word, "secret1");
        click(page, R.id.btn_login);

        BookServerRule.waitFor(page::isFinishing);
        assertEquals("reader1", storedUser().getUser_name());
        assertFalse(session().isEmpty());
        assertEquals("登录成功", toast());
        assertEquals(LoginFragment.RESULT_GUIDE, shadowOf(page).getResultCode());
        assertTrue(sent("用户修改"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyPasswordSendsNothing() throws Exception {
        bookServer.server.addAccount("reader1", BookServer.sign("secret1"));
        LoginActivity page = loginPage();
        type(page, R.id.et_user_name, "reader1");
        type(page, R.id.et_pass_word, "wrong-one");
        click(page, R.id.btn_login);
        waitToast("用户名或密码错误");
        assertNull(storedUser());

        type(page, R.id.et_pass_word, "");
        int sequence = ReaderApplication.getRequestQueue().getSequenceNumber();
        click(page, R.id.btn_login);
        assertEquals("输入有误", toast());
        assertEquals(sequence + 1, ReaderApplication.getRequestQueue().getSequenceNumber());
        assertFalse(page.isFinishing());
    }

    @Test
    public void weChatAndSinaLoginReportTheFailedAuthorization() throws Exception {
        LoginActivity page = loginPage();
        for (int button : new int[] {R.id.wechat_login, R.id.sina_login}) {
            ShadowToast.reset();
            click(page, button);
            waitToast("授权失败");
        }
        assertNull(storedUser());
        assertFalse(page.isFinishing());
    }
}
