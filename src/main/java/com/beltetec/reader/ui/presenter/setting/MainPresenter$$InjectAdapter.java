/*
 * Supplies MainPresenter instances to Dagger's object graph. The linker first calls attach, which
 * looks up one binding for each constructor dependency and a members binding for the Presenter
 * superclass. getDependencies then reports those bindings so the graph can check and link them.
 * get builds a presenter by pulling a value from each binding in constructor order, then runs
 * injectMembers so that fields declared on Presenter are filled. attach must run before get or
 * injectMembers, because until then every binding field is null.
 */
package com.beltetec.reader.ui.presenter.setting;

import com.beltetec.reader.domain.setting.dao.SettingDao;
import com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting;
import com.beltetec.reader.domain.setting.interactor.LaunchReport;
import com.beltetec.reader.domain.setting.interactor.UpdateVersion;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.GetPersonPage;
import com.beltetec.reader.domain.user.interactor.PayGetAuthCode;
import com.beltetec.reader.domain.user.interactor.PayRequest;
import com.beltetec.reader.domain.user.interactor.PaySubmitAuthCode;
import com.beltetec.reader.domain.user.interactor.PaySucceed;
import com.beltetec.reader.domain.user.interactor.UpdateUser;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as both a provider (get) and a members injector (injectMembers) for MainPresenter, so the
 * graph can either create a presenter or inject an existing one.
 */
public final class MainPresenter$$InjectAdapter
        extends Binding<MainPresenter>
        implements Provider<MainPresenter>,
                           MembersInjector<MainPresenter> {
    private Binding<Navigator> navigator;
    private Binding<UpdateVersion> updateVersionInteractor;
    private Binding<SettingDao> settingDao;
    private Binding<GetPersonPage> getPersonPageInteractor;
    private Binding<UserDao> userDao;
    private Binding<LaunchReport> launchReportInteractor;
    private Binding<PayRequest> payRequestInteractor;
    private Binding<PaySucceed> paySucceedInteractor;
    private Binding<GetPaySmsSetting> mPaySmsSettingInteractor;
    private Binding<PayGetAuthCode> mPayGetAuthCodeInteractor;
    private Binding<PaySubmitAuthCode> mPaySubmitAuthCodeInteractor;
    private Binding<UpdateUser> updateUser;
    /**
     * Members-only binding for Presenter: it injects fields of the superclass and never constructs
     * anything.
     */
    private Binding<Presenter> supertype;

    public MainPresenter$$InjectAdapter() {
        // The first key names the provided type and the second, prefixed with members/, names its
        // members injection; false marks the binding as not singleton, so each get builds a new
        // presenter.
        super("com.beltetec.reader.ui.presenter.setting.MainPresenter", "members/com.beltetec.reader.ui.presenter.setting.MainPresenter", false, MainPresenter.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each key is the fully qualified name of a dependency type, MainPresenter.class is
        // recorded as the requester, and the adapter's own class loader is used to load the type.
        navigator = (Binding<Navigator>) linker.requestBinding("com.beltetec.reader.ui.activity.Navigator", MainPresenter.class, getClass().getClassLoader());
        updateVersionInteractor = (Binding<UpdateVersion>) linker.requestBinding("com.beltetec.reader.domain.setting.interactor.UpdateVersion", MainPresenter.class, getClass().getClassLoader());
        settingDao = (Binding<SettingDao>) linker.requestBinding("com.beltetec.reader.domain.setting.dao.SettingDao", MainPresenter.class, getClass().getClassLoader());
        getPersonPageInteractor = (Binding<GetPersonPage>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.GetPersonPage", MainPresenter.class, getClass().getClassLoader());
        userDao = (Binding<UserDao>) linker.requestBinding("com.beltetec.reader.domain.user.dao.UserDao", MainPresenter.class, getClass().getClassLoader());
        launchReportInteractor = (Binding<LaunchReport>) linker.requestBinding("com.beltetec.reader.domain.setting.interactor.LaunchReport", MainPresenter.class, getClass().getClassLoader());
        payRequestInteractor = (Binding<PayRequest>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PayRequest", MainPresenter.class, getClass().getClassLoader());
        paySucceedInteractor = (Binding<PaySucceed>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PaySucceed", MainPresenter.class, getClass().getClassLoader());
        mPaySmsSettingInteractor = (Binding<GetPaySmsSetting>) linker.requestBinding("com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting", MainPresenter.class, getClass().getClassLoader());
        mPayGetAuthCodeInteractor = (Binding<PayGetAuthCode>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PayGetAuthCode", MainPresenter.class, getClass().getClassLoader());
        mPaySubmitAuthCodeInteractor = (Binding<PaySubmitAuthCode>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PaySubmitAuthCode", MainPresenter.class, getClass().getClassLoader());
        updateUser = (Binding<UpdateUser>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.UpdateUser", MainPresenter.class, getClass().getClassLoader());
        // Looked up by its members key, so this binding only injects fields; the first trailing
        // flag, false, means Presenter is not required to declare any injectable members.
        supertype = (Binding<Presenter>) linker.requestBinding("members/com.beltetec.reader.ui.presenter.Presenter", MainPresenter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The twelve constructor dependencies go in the get set because get calls their get; the
        // supertype goes in the members set because only injectMembers uses it.
        getBindings.add(navigator);
        getBindings.add(updateVersionInteractor);
        getBindings.add(settingDao);
        getBindings.add(getPersonPageInteractor);
        getBindings.add(userDao);
        getBindings.add(launchReportInteractor);
        getBindings.add(payRequestInteractor);
        getBindings.add(paySucceedInteractor);
        getBindings.add(mPaySmsSettingInteractor);
        getBindings.add(mPayGetAuthCodeInteractor);
        getBindings.add(mPaySubmitAuthCodeInteractor);
        getBindings.add(updateUser);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MainPresenter get() {
        // Argument order must match the MainPresenter constructor exactly; settingDao is third
        // here because it is third in the parameter list, not in MainPresenter's field order.
        MainPresenter result = new MainPresenter(navigator.get(), updateVersionInteractor.get(), settingDao.get(), getPersonPageInteractor.get(), userDao.get(), launchReportInteractor.get(), payRequestInteractor.get(), paySucceedInteractor.get(), mPaySmsSettingInteractor.get(), mPayGetAuthCodeInteractor.get(), mPaySubmitAuthCodeInteractor.get(), updateUser.get());
        // Constructor injection happens first, and Presenter's fields are injected into the built
        // object afterwards.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MainPresenter object) {
        // MainPresenter declares no injected fields of its own, so members injection is handed
        // entirely to the Presenter binding.
        supertype.injectMembers(object);
    }

}
