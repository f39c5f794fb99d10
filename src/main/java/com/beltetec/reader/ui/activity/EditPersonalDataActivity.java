/*
 * Screen for viewing and editing a user's profile: the avatar, the nickname and the sex, plus a
 * day count read from UserDao. onCreate inflates the layout, binds views and fills static text. It
 * then registers itself as the injected presenter's View and calls initialize, and the presenter
 * answers through showUserData and the loading callbacks. Avatar changes go through a
 * storage-permission check, the media picker and onActivityResult. Nickname and sex edits open
 * DialogPlus dialogs whose listeners update the labels and call the presenter. Profile changes end
 * in a broadcast with one fixed action string.
 */
package com.beltetec.reader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogUtils;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.squareup.picasso.Picasso;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.ui.presenter.user.EditPersonalDataPresenter;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.ui.widget.CircleImageView;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class EditPersonalDataActivity extends BaseActivity implements EditPersonalDataPresenter.View {
    @InjectView(R.id.civ_head)
    CircleImageView civHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.fl_loading)
    FrameLayout fl_loading;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Assigned each time the nickname dialog opens and read by clickListener on save; it stays
     * null until that dialog has been shown once.
     */
    EditText etNickname;
    @Inject
    EditPersonalDataPresenter presenter;
    @InjectView(R.id.tv_sex)
    TextView tvSex;
    @InjectView(R.id.tv_vip_duedate)
    TextView tvVipDuedate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psinfo);
        // Views exist only after setContentView, and initContent writes to tvTitle and
        // tvVipDuedate, so this order has to hold.
        injectViews();
        initContent();
        // setView must come before initialize so that the presenter's first callbacks reach this
        // activity.
        presenter.setView(this);
        presenter.initialize();
    }

    private void initContent() {
        tvTitle.setText("个人信息");
        // The day count is read once here and is not refreshed while the screen stays open.
        UserDao userDao = new UserDao(mContext);
        tvVipDuedate.setText("剩余天数：" + userDao.getMonthlyDays());
    }

    @OnClick(R.id.iv_back)
    void onBackClicked(View v) {
        finish();
    }

    @Override
    protected List<Object> getModules() {
        // A new list holding a single UserUIModule is returned on each call.
        List<Object> modules = new LinkedList<>();
        modules.add(new UserUIModule());
        return modules;
    }

    @Override
    public void hideLoading() {
        fl_loading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        fl_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConnectionErrorMessage() {
        T.showShort(this, getResources().getString(R.string.connection_error));
    }

    /**
     * Has no effect on this screen.
     */
    @Override
    public void showEmptyCase() {

    }

    @Override
    public void showUserData(User user) {
        StringUtils.setNickname(tvName, user.getUser_name());
        // The code "0" shows the first label, and any other value shows the second; sexConfirm
        // writes back only "0" or "1".
        if (user.getSex().equals("0")) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        // The avatar is loaded only when head_img names a local file that exists; otherwise
        // civHead keeps the image from the layout. Picasso falls back to head_default while
        // loading or on error.
        if (user.getHead_img() != null) {
            File file = new File(user.getHead_img());
            if (file.exists()) {
                Picasso.with(this)
                        .load(new File(user.getHead_img()))
                        .placeholder(R.drawable.head_default)
                        .error(R.drawable.head_default)
                        .into(civHead);
            }
        }
    }

    @OnClick(R.id.rl_edit_head)
    void onEditEditHeadClicked(View v) {
        // Only the write permission is checked, but the request below asks for write and read
        // together under code 1002, which onRequestPermissionsResult matches.
        int permission = ActivityCompat.checkSelfPermission(EditPersonalDataActivity.this,
                "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(EditPersonalDataActivity.this,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                    1002);
        } else {
            selectPicture();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1002) {
            // Only the first result decides. For example, grantResults {GRANTED, DENIED} still
            // opens the picker. An empty array, as for an interrupted request, shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPicture();
            } else {
                Toast.makeText(mContext, "请打开存储权限才能设置头像", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void selectPicture(){
        MediaOptions.Builder builder = new MediaOptions.Builder();
        // The picker crops to a fixed aspect ratio; onActivityResult then reads both the cropped
        // path and the cropped URI.
        MediaOptions options = builder.setIsCropped(true).setFixAspectRatio(true)
                .build();
        MediaPickerActivity.open(this, REQUEST_MEDIA, options);
    }
    /**
     * Ties the picker launch in selectPicture to the matching branch in onActivityResult.
     */
    private static final int REQUEST_MEDIA = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case (REQUEST_MEDIA) : {
                // A cancelled pick and any other request code leave the screen unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<MediaItem> medias = MediaPickerActivity.getMediaItemSelected(data);
                    // Only the first selected item is used; the presenter saves its cropped file
                    // path, while civHead reloads straight from the cropped URI.
                    String path = medias.get(0).getPathCropped(EditPersonalDataActivity.this);
                    presenter.saveHeadImg(path);
                    Picasso.with(this)
                            .load(medias.get(0).getUriCropped())
                            .into(civHead);
                    // For the avatar, this broadcast goes out right after saveHeadImg is called;
                    // sex and nickname broadcast only from their success callbacks.
                    Intent mIntent = new Intent("用户修改");
                    sendBroadcast(mIntent);
                }
            }
            break;
        }

    }

    @OnClick(R.id.rl_edit_sex)
    void onEditSexClicked(View v) {
        // Header and body are inflated fresh for each dialog, so the selection state starts from
        // the layout every time; clicks inside are routed to sexSelectListener.
        View header = getLayoutInflater().inflate(R.layout.dialog_sex_select_header, null);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_sex_select_body, null);
        Holder holder = new ViewHolder(dialogView);
        DialogUtils.showDelDialog(this, holder, sexSelectListener, DialogPlus.Gravity.CENTER, header);
    }

    /**
     * Restyles both rows of the sex dialog so the row given by id looks selected. It finds them
     * through the clicked view's root, so any clicked child works. For example, with id rl_girl
     * the boy background becomes invisible, boy_normal is shown with black text, and the girl row
     * gets a visible background, girl_selected and white text.
     */
    private void sexSelect(View view, final int id) {
        View rootView = view.getRootView();
        View iv_boy_bg = rootView.findViewById(R.id.iv_boy_bg);
        ImageView iv_boy = (ImageView) rootView.findViewById(R.id.iv_boy);
        TextView tv_boy = (TextView) rootView.findViewById(R.id.tv_boy);
        View iv_girl_bg = rootView.findViewById(R.id.iv_girl_bg);
        ImageView iv_girl = (ImageView) rootView.findViewById(R.id.iv_girl);
        TextView tv_girl = (TextView) rootView.findViewById(R.id.tv_girl);

        iv_boy_bg.setVisibility(R.id.rl_boy == id ? View.VISIBLE : View.INVISIBLE );
        iv_boy.setImageResource(R.id.rl_boy == id ? R.drawable.boy_selected : R.drawable.boy_normal);
        tv_boy.setTextColor(R.id.rl_boy == id ? Color.WHITE : Color.BLACK);
        iv_girl_bg.setVisibility(R.id.rl_boy == id ? View.INVISIBLE : View.VISIBLE);
        iv_girl.setImageResource(R.id.rl_boy == id ? R.drawable.girl_normal : R.drawable.girl_selected);
        tv_girl.setTextColor(R.id.rl_girl == id ? Color.WHITE : Color.BLACK);
    }

    private void sexConfirm(DialogPlus dialog, View view) {
        View rootView = view.getRootView();
        View iv_boy_bg = rootView.findViewById(R.id.iv_boy_bg);
        // The choice is read back from the boy background's visibility: visible maps to the first
        // label and "0", anything else to the second and "1". A confirm with no tap uses whatever
        // state the dialog layout starts in.
        tvSex.setText(iv_boy_bg.getVisibility() == View.VISIBLE ? "男" : "女");
        // The label changes before the presenter reports back; the success toast comes later from
        // updateSexSucceed.
        presenter.updateSex(iv_boy_bg.getVisibility() == View.VISIBLE ? "0" : "1");
        dialog.dismiss();
    }

    @Override
    public void updateSexSucceed() {
        T.showShort(this, "性别修改成功！");
        Intent mIntent = new Intent("用户修改");
        sendBroadcast(mIntent);
    }
    @OnClick(R.id.rl_edit_nickname)
    void onEditNicknameClicked(View v) {
        View header = getLayoutInflater().inflate(R.layout.dialog_header, null);
        TextView tvTitle = (TextView) header.findViewById(R.id.tv_title);
        tvTitle.setText("昵称");
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit_nickname, null);
        etNickname = ((EditText)dialogView.findViewById(R.id.et_nickname));
        // Caps the nickname at 14 characters. Above that it shows a toast, deletes the character
        // just before the cursor, writes the text back and moves the cursor. The setText call
        // fires this watcher again, which stops once the length is within the cap.
        etNickname.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private  int editStart ;
            private  int editEnd ;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // temp holds the changed text so that afterTextChanged can check its length.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = etNickname.getSelectionStart();
                editEnd = etNickname.getSelectionEnd();
                Log.e("test---", temp.length() + "");
                if (temp.length() > 14) {
                    Toast.makeText(EditPersonalDataActivity.this,
                            "你输入的字数已经超出了限制！", Toast.LENGTH_SHORT).show();
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    etNickname.setText(s);
                    etNickname.setSelection(tempSelection);
                }
            }
        });
        // Prefills the field with the presenter's current user name, formatted by the same helper
        // used for tvName.
        StringUtils.setNickname(etNickname, presenter.getUserName());
        Holder holder = new ViewHolder(dialogView);
        // The dialog's save button is handled by clickListener, which reads etNickname.
        DialogUtils.showDelDialog(this, holder, clickListener, DialogPlus.Gravity.CENTER, header);
    }
    @Override
    public void updateUsernameSucceed() {
        T.showShort(this, "昵称修改成功！");
        Intent mIntent = new Intent("用户修改");
        sendBroadcast(mIntent);
    }

    /**
     * Each sex row's background, icon and label map to the same selection as the row itself, so a
     * tap anywhere on the row selects it; only btn_confirm commits and closes the dialog.
     */
    OnClickListener sexSelectListener = new OnClickListener() {

        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.rl_boy:
                case R.id.iv_boy_bg:
                case R.id.iv_boy:
                case R.id.tv_boy:
                    sexSelect(view, R.id.rl_boy);
                    break;
                case R.id.rl_girl:
                case R.id.iv_girl_bg:
                case R.id.iv_girl:
                case R.id.tv_girl:
                    sexSelect(view, R.id.rl_girl);
                    break;
                case R.id.btn_confirm:
                    sexConfirm(dialog, view);
                    break;
                default:
                    break;
            }
        }
    };
    OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.btn_save:
                    // tvName shows the new name before the presenter replies; the success toast
                    // comes from updateUsernameSucceed.
                    String username = etNickname.getText().toString();
                    tvName.setText(username);
                    presenter.updateNickname(username);
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
