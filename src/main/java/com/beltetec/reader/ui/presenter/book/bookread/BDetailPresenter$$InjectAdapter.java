/*
 * Builds BDetailPresenter objects for Dagger 1's runtime linker. attach looks up one binding for
 * each of the thirteen constructor arguments, plus a members binding for the Presenter superclass.
 * getDependencies hands all of these to the linker so it can check the graph. get builds the
 * presenter from those bindings and then runs injectMembers on it. attach has to run before get or
 * injectMembers, because every binding field stays null until then.
 */
package com.beltetec.reader.ui.presenter.book.bookread;

import android.content.Context;

import com.beltetec.reader.domain.readbook.dao.BookDirDao;
import com.beltetec.reader.domain.readbook.interactor.GetBDetail;
import com.beltetec.reader.domain.readbook.interactor.GetBookDir;
import com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting;
import com.beltetec.reader.domain.user.dao.BuyBookDao;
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
 * Acts as both Provider and MembersInjector, so the linker can either create a new presenter or
 * fill the inherited fields of one that already exists.
 */
public final class BDetailPresenter$$InjectAdapter extends Binding<BDetailPresenter> implements Provider<BDetailPresenter>, MembersInjector<BDetailPresenter> {
  /**
   * Each field holds the binding for one constructor parameter. The field names copy the parameter
   * names so the matching in get stays easy to check.
   */
  private Binding<Context> context;
  private Binding<GetBDetail> getbdtial;
  private Binding<UpdateCoin> updateCoinInteractor;
  private Binding<UserDao> userDao;
  private Binding<Navigator> navigator;
  private Binding<BuyBookDao> buyBookDao;
  private Binding<BookDirDao> bookDirDao;
  private Binding<GetBookDir> getbookdir;
  private Binding<PayRequest> payRequestInteractor;
  private Binding<PaySucceed> paySucceedInteractor;
  private Binding<GetPaySmsSetting> mPaySmsSettingInteractor;
  private Binding<PayGetAuthCode> mPayGetAuthCodeInteractor;
  private Binding<PaySubmitAuthCode> mPaySubmitAuthCodeInteractor;
  private Binding<Presenter> supertype;

  public BDetailPresenter$$InjectAdapter() {
    // The keys are the plain class name for provision and "members/" plus that name for field
    // injection. The false marks the binding as not a singleton, so each call to get builds a new
    // presenter.
    super("com.beltetec.reader.ui.presenter.book.bookread.BDetailPresenter", "members/com.beltetec.reader.ui.presenter.book.bookread.BDetailPresenter", false, BDetailPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each key is the fully qualified type name of one constructor parameter.
    // BDetailPresenter.class is passed as the requester, which lets a missing binding be reported
    // against this class.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", BDetailPresenter.class, getClass().getClassLoader());
    getbdtial = (Binding<GetBDetail>) linker.requestBinding("com.beltetec.reader.domain.readbook.interactor.GetBDetail", BDetailPresenter.class, getClass().getClassLoader());
    updateCoinInteractor = (Binding<UpdateCoin>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.UpdateCoin", BDetailPresenter.class, getClass().getClassLoader());
    userDao = (Binding<UserDao>) linker.requestBinding("com.beltetec.reader.domain.user.dao.UserDao", BDetailPresenter.class, getClass().getClassLoader());
    navigator = (Binding<Navigator>) linker.requestBinding("com.beltetec.reader.ui.activity.Navigator", BDetailPresenter.class, getClass().getClassLoader());
    buyBookDao = (Binding<BuyBookDao>) linker.requestBinding("com.beltetec.reader.domain.user.dao.BuyBookDao", BDetailPresenter.class, getClass().getClassLoader());
    bookDirDao = (Binding<BookDirDao>) linker.requestBinding("com.beltetec.reader.domain.readbook.dao.BookDirDao", BDetailPresenter.class, getClass().getClassLoader());
    getbookdir = (Binding<GetBookDir>) linker.requestBinding("com.beltetec.reader.domain.readbook.interactor.GetBookDir", BDetailPresenter.class, getClass().getClassLoader());
    payRequestInteractor = (Binding<PayRequest>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PayRequest", BDetailPresenter.class, getClass().getClassLoader());
    paySucceedInteractor = (Binding<PaySucceed>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PaySucceed", BDetailPresenter.class, getClass().getClassLoader());
    mPaySmsSettingInteractor = (Binding<GetPaySmsSetting>) linker.requestBinding("com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting", BDetailPresenter.class, getClass().getClassLoader());
    mPayGetAuthCodeInteractor = (Binding<PayGetAuthCode>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PayGetAuthCode", BDetailPresenter.class, getClass().getClassLoader());
    mPaySubmitAuthCodeInteractor = (Binding<PaySubmitAuthCode>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PaySubmitAuthCode", BDetailPresenter.class, getClass().getClassLoader());
    // This binding is looked up under the "members/" key because it only injects fields of the
    // superclass. The false flag allows Presenter to have no injectable members.
    supertype = (Binding<Presenter>) linker.requestBinding("members/com.beltetec.reader.ui.presenter.Presenter", BDetailPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Appends all necessary dependencies to {@code getBindings} and {@code
   * injectMembersBindings} sets, which are used to request a binding from the linker.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor dependencies go into getBindings because get calls get() on each of them.
    getBindings.add(context);
    getBindings.add(getbdtial);
    getBindings.add(updateCoinInteractor);
    getBindings.add(userDao);
    getBindings.add(navigator);
    getBindings.add(buyBookDao);
    getBindings.add(bookDirDao);
    getBindings.add(getbookdir);
    getBindings.add(payRequestInteractor);
    getBindings.add(paySucceedInteractor);
    getBindings.add(mPaySmsSettingInteractor);
    getBindings.add(mPayGetAuthCodeInteractor);
    getBindings.add(mPaySubmitAuthCodeInteractor);
    // The superclass binding goes only into injectMembersBindings, because it fills fields of an
    // object that already exists and never supplies one.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-initialized instance of {@code BDetailPresenter}. This
   * method is called by the injector. It should not be invoked directly.
   */
  @Override public BDetailPresenter get() {
    // The arguments must follow the constructor's parameter order exactly. For example, bookDirDao
    // comes before getbookdir here because it does in the constructor, and swapping two bindings
    // of different types would cause a ClassCastException.
    BDetailPresenter result = new BDetailPresenter(context.get(), getbdtial.get(), updateCoinInteractor.get(), userDao.get(), navigator.get(), buyBookDao.get(), bookDirDao.get(), getbookdir.get(), payRequestInteractor.get(), paySucceedInteractor.get(), mPaySmsSettingInteractor.get(), mPayGetAuthCodeInteractor.get(), mPaySubmitAuthCodeInteractor.get());
    // Members are injected only after construction, so fields declared in Presenter are filled
    // before the object is returned to the caller.
    injectMembers(result);
    return result;
  }

  /**
   * Injects members on {@code object}. This method is called by the injector
   * and may also be invoked directly.
   */
  @Override public void injectMembers(BDetailPresenter object) {
    // Injection is handed entirely to the Presenter members binding, since none of
    // BDetailPresenter's own fields carry @Inject.
    supertype.injectMembers(object);
  }

}
