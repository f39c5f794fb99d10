/*
 * Lets Dagger build and inject BookDirPresenter. attach asks the Linker for one binding per
 * constructor argument, plus a members binding for the Presenter superclass. getDependencies
 * reports those bindings to the graph. get reads each binding's value, calls the constructor and
 * then runs injectMembers. attach must run before get or injectMembers, because every Binding
 * field stays null until then.
 */
package com.beltetec.reader.ui.presenter.book.bookread;

import android.content.Context;

import com.beltetec.reader.domain.jsonCache.CacheDao;
import com.beltetec.reader.domain.readbook.dao.BookDirDao;
import com.beltetec.reader.domain.readbook.dao.BookExitPidDao;
import com.beltetec.reader.domain.readbook.interactor.GetBooAllkDir;
import com.beltetec.reader.domain.readbook.interactor.GetBookDir;
import com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.PayGetAuthCode;
import com.beltetec.reader.domain.user.interactor.PayRequest;
import com.beltetec.reader.domain.user.interactor.PaySubmitAuthCode;
import com.beltetec.reader.domain.user.interactor.PaySucceed;
import com.beltetec.reader.domain.user.interactor.UpdateCoin;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A <code>{@link Binding}</code> implementation to inject members into <code>{@link
 * com.beltetec.reader.ui.presenter.book.bookread.BookDirPresenter}</code> instances.
 */
public final class BookDirPresenter$$InjectAdapter extends Binding<BookDirPresenter> implements Provider<BookDirPresenter>, MembersInjector<BookDirPresenter> {
    /**
     * One Binding per BookDirPresenter constructor parameter, declared in the same order as those
     * parameters and each filled by attach.
     */
    private Binding<GetBookDir> getbookdir;
    private Binding<UpdateCoin> updateCoinInteractor;
    private Binding<Navigator> navigator;
    private Binding<CacheDao> cacheDao;
    private Binding<BookDirDao> bookDirDao;
    private Binding<Context> context;
    private Binding<UserDao> userDao;
    private Binding<BookExitPidDao> bookExitPidDao;
    private Binding<GetBooAllkDir> getBookAllDirInteractor;
    private Binding<PayRequest> payRequestInteractor;
    private Binding<PaySucceed> paySucceedInteractor;
    private Binding<GetPaySmsSetting> mPaySmsSettingInteractor;
    private Binding<PaySubmitAuthCode> mPaySubmitAuthCodeInteractor;
    private Binding<PayGetAuthCode> mPayGetAuthCodeInteractor;
    /**
     * Members-injection binding for the Presenter superclass, used only to set fields on an object
     * that already exists, never to create one.
     */
    private Binding<Presenter> supertype;

    /**
     * The first key is the one other bindings request to obtain a presenter, and the second is the
     * key for members-only injection. The false flag marks the binding as not a singleton, so each
     * get() call builds a new presenter.
     */
    public BookDirPresenter$$InjectAdapter() {
        super("com.beltetec.reader.ui.presenter.book.bookread.BookDirPresenter", "members/com.beltetec.reader.ui.presenter.book.bookread.BookDirPresenter", false, BookDirPresenter.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each key is the fully qualified class name of the dependency and must match the key its
        // binding is registered under. BookDirPresenter is passed as the class that requires it.
        getbookdir = (Binding<GetBookDir>) linker.requestBinding("com.beltetec.reader.domain.readbook.interactor.GetBookDir", BookDirPresenter.class, getClass().getClassLoader());
        updateCoinInteractor = (Binding<UpdateCoin>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.UpdateCoin", BookDirPresenter.class, getClass().getClassLoader());
        navigator = (Binding<Navigator>) linker.requestBinding("com.beltetec.reader.ui.activity.Navigator", BookDirPresenter.class, getClass().getClassLoader());
        cacheDao = (Binding<CacheDao>) linker.requestBinding("com.beltetec.reader.domain.jsonCache.CacheDao", BookDirPresenter.class, getClass().getClassLoader());
        bookDirDao = (Binding<BookDirDao>) linker.requestBinding("com.beltetec.reader.domain.readbook.dao.BookDirDao", BookDirPresenter.class, getClass().getClassLoader());
        context = (Binding<Context>) linker.requestBinding("android.content.Context", BookDirPresenter.class, getClass().getClassLoader());
        userDao = (Binding<UserDao>) linker.requestBinding("com.beltetec.reader.domain.user.dao.UserDao", BookDirPresenter.class, getClass().getClassLoader());
        bookExitPidDao = (Binding<BookExitPidDao>) linker.requestBinding("com.beltetec.reader.domain.readbook.dao.BookExitPidDao", BookDirPresenter.class, getClass().getClassLoader());
        getBookAllDirInteractor = (Binding<GetBooAllkDir>) linker.requestBinding("com.beltetec.reader.domain.readbook.interactor.GetBooAllkDir", BookDirPresenter.class, getClass().getClassLoader());
        payRequestInteractor = (Binding<PayRequest>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PayRequest", BookDirPresenter.class, getClass().getClassLoader());
        paySucceedInteractor = (Binding<PaySucceed>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PaySucceed", BookDirPresenter.class, getClass().getClassLoader());
        mPaySmsSettingInteractor = (Binding<GetPaySmsSetting>) linker.requestBinding("com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting", BookDirPresenter.class, getClass().getClassLoader());
        mPaySubmitAuthCodeInteractor = (Binding<PaySubmitAuthCode>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PaySubmitAuthCode", BookDirPresenter.class, getClass().getClassLoader());
        mPayGetAuthCodeInteractor = (Binding<PayGetAuthCode>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PayGetAuthCode", BookDirPresenter.class, getClass().getClassLoader());
        // The "members/" prefix asks for field injection into Presenter rather than for a provider
        // of Presenter, which is why this request carries the two extra flags the others lack.
        supertype = (Binding<Presenter>) linker.requestBinding("members/com.beltetec.reader.ui.presenter.Presenter", BookDirPresenter.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Provider bindings go into getBindings because get() needs their values. The supertype goes
     * into injectMembersBindings because it only injects into an object that already exists.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(getbookdir);
        getBindings.add(updateCoinInteractor);
        getBindings.add(navigator);
        getBindings.add(cacheDao);
        getBindings.add(bookDirDao);
        getBindings.add(context);
        getBindings.add(userDao);
        getBindings.add(bookExitPidDao);
        getBindings.add(getBookAllDirInteractor);
        getBindings.add(payRequestInteractor);
        getBindings.add(paySucceedInteractor);
        getBindings.add(mPaySmsSettingInteractor);
        getBindings.add(mPaySubmitAuthCodeInteractor);
        getBindings.add(mPayGetAuthCodeInteractor);
        injectMembersBindings.add(supertype);
    }

    @Override
    public BookDirPresenter get() {
        // Arguments follow the constructor's parameter order exactly. All fourteen types differ,
        // so a mismatched order fails to compile, and any change to the constructor's parameters
        // must be repeated here and in attach.
        BookDirPresenter result = new BookDirPresenter(getbookdir.get(), updateCoinInteractor.get(), navigator.get(), cacheDao.get(), bookDirDao.get(), context.get(), userDao.get(), bookExitPidDao.get(), getBookAllDirInteractor.get(), payRequestInteractor.get(),
                paySucceedInteractor.get(), mPaySmsSettingInteractor.get(),
                mPaySubmitAuthCodeInteractor.get(), mPayGetAuthCodeInteractor.get());
        // Superclass fields are injected only after construction, so they are still unset while
        // the BookDirPresenter constructor body runs.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(BookDirPresenter object) {
        // Only the Presenter superclass gets field injection here; BookDirPresenter's own
        // dependencies all arrive through the constructor call in get().
        supertype.injectMembers(object);
    }

}
