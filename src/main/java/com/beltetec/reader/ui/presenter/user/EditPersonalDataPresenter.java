package com.beltetec.reader.ui.presenter.user;

import android.content.Context;

import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.UpdateNickname;
import com.beltetec.reader.domain.user.interactor.UpdateSex;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.util.T;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 个人信息: shows the stored user and changes the nickname or sex (funid 41) and the avatar (kept
 * locally only). Each change is written to the stored user once it is accepted.
 */
public class EditPersonalDataPresenter extends Presenter {

    private Context context;
    private UserDao userDao;
    private UpdateNickname updateNicknameInteractor;
    private UpdateSex updateSexInteractor;
    private View view;

    public interface View {
        void hideLoading();

        void showLoading();

        void showConnectionErrorMessage();

        void showEmptyCase();

        void showUserData(User user);

        void updateSexSucceed();

        void updateUsernameSucceed();
    }

    @Inject
    public EditPersonalDataPresenter(Context context, UserDao userDao,
                                     UpdateNickname updateNicknameInteractor, UpdateSex updateSexInteractor) {
        this.context = context;
        this.userDao = userDao;
        this.updateNicknameInteractor = updateNicknameInteractor;
        this.updateSexInteractor = updateSexInteractor;
    }

    public void setView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    @Override
    public void initialize() {
        checkViewAlreadySetted();
        User user = userDao.select();
        if (user != null) {
            this.view.showUserData(user);
        } else {
            this.view.showEmptyCase();
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    public String getUserName() {
        User user = userDao.select();
        return user == null ? "" : user.getUser_name();
    }

    /**
     * The avatar is not sent to the server; only the stored user keeps its path.
     */
    public void saveHeadImg(String path) {
        User user = userDao.select();
        if (user != null) {
            user.setHead_img(path);
            userDao.update(user);
        }
    }

    public void updateSex(final String sex) {
        this.view.showLoading();
        updateSexInteractor.execute(new UpdateSex.Callback() {
            @Override
            public void onUpdateSexSucceed(JSONObject ret) {
                EditPersonalDataPresenter.this.view.hideLoading();
                if (ret.optInt("status") == 0) {
                    User user = userDao.select();
                    if (user != null) {
                        user.setSex(sex);
                        userDao.update(user);
                    }
                    EditPersonalDataPresenter.this.view.updateSexSucceed();
                } else {
                    T.showShort(context, ret.optString("msg"));
                }
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        }, sex);
    }

    public void updateNickname(final String nickname) {
        this.view.showLoading();
        updateNicknameInteractor.execute(new UpdateNickname.Callback() {
            @Override
            public void onUpdateNicknameSucceed(JSONObject ret) {
                EditPersonalDataPresenter.this.view.hideLoading();
                if (ret.optInt("status") == 0) {
                    User user = userDao.select();
                    if (user != null) {
                        user.setUser_name(nickname);
                        userDao.update(user);
                    }
                    EditPersonalDataPresenter.this.view.updateUsernameSucceed();
                } else {
                    T.showShort(context, ret.optString("msg"));
                }
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        }, nickname);
    }

    private void notifyConnectionError() {
        this.view.hideLoading();
        this.view.showConnectionErrorMessage();
    }

    private void checkViewAlreadySetted() {
        if (this.view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }
}
