package com.beltetec.reader.account;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.ui.activity.EditPersonalDataActivity;
import com.beltetec.reader.zy.bb.R;

import bookserver.BookServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import vn.tungdx.mediapicker.activities.MediaPickerActivity;

import static com.beltetec.reader.account.Account.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The personal data page of a logged-in reader. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();
    private BookServer.Account account;

    @Before
    public void setUp() throws Exception {
        account = bookServer.server.addAccount("reader1", BookServer.sign("secret1"));
    }

    @After
    public void tearDown() {
        System.clearProperty("vn.tungdx.mediapicker.path");
    }

    private EditPersonalDataActivity open() throws Exception {
        login("reader1", "secret1");
        return Robolectric.buildActivity(EditPersonalDataActivity.class).setup().visible().get();
    }

    @Test
    public void nicknameChangeReachesTheServerAndTheScreen() throws Exception {
        EditPersonalDataActivity page = open();
        assertEquals("reader1", text(page.getWindow().getDecorView(), R.id.tv_name));
        click(page, R.id.rl_edit_nickname);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_nickname)).setText("青衫客");
        dialog.findViewById(R.id.btn_save).performClick();

        waitToast("昵称修改成功！");
        assertEquals("青衫客", account.nickname);
        assertEquals("青衫客", text(page.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("青衫客", storedUser().getUser_name());
        assertTrue(sent("用户修改"));
    }

    @Test
    public void emptyNicknameIsRefusedWithTheServersMessage() throws Exception {
        EditPersonalDataActivity page = open();
        click(page, R.id.rl_edit_nickname);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_nickname)).setText(" ");
        dialog.findViewById(R.id.btn_save).performClick();

        waitToast("昵称不能为空");
        assertEquals("reader1", account.nickname);
        assertEquals("reader1", storedUser().getUser_name());
        assertFalse(sent("用户修改"));
    }

    @Test
    public void sexChangeReachesTheServer() throws Exception {
        EditPersonalDataActivity page = open();
        assertEquals("男", text(page.getWindow().getDecorView(), R.id.tv_sex));
        click(page, R.id.rl_edit_sex);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rl_girl).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();

        waitToast("性别修改成功！");
        assertEquals("1", account.sex);
        assertEquals("女", text(page.getWindow().getDecorView(), R.id.tv_sex));
        assertEquals("1", storedUser().getSex());
    }

    @Test
    public void avatarFromTheMediaPickerIsStored() throws Exception {
        File picture = File.createTempFile("head", ".png");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        System.setProperty("vn.tungdx.mediapicker.path", picture.getPath());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        EditPersonalDataActivity page = open();
        click(page, R.id.rl_edit_head);

        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, pick.intent).setup().get();
        shadowOf(page).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(picture.getPath(), storedUser().getHead_img());
        assertTrue(sent("用户修改"));
    }

    @Test
    public void showsTheRemainingVipDays() throws Exception {
        account.duedate = System.currentTimeMillis() / 1000 + 10 * 24 * 3600 - 100;
        EditPersonalDataActivity page = open();
        assertEquals("剩余天数：10", text(page.getWindow().getDecorView(), R.id.tv_vip_duedate));
    }
}
