/*
 * Binds SelectionPresenter into a Dagger 1 object graph, both as a provider of new instances and
 * as a members injector. attach resolves seven bindings, one per constructor argument, plus the
 * members binding of the Presenter superclass. getDependencies reports them so the graph can check
 * and link them. get builds the presenter from each dependency's current value and then injects
 * the superclass members. attach must run before get or injectMembers, because the binding fields
 * stay null until then.
 */
package com.beltetec.reader.ui.presenter.book.bookCity;

import com.beltetec.reader.domain.jsonCache.CacheDao;
import com.beltetec.reader.domain.select.interactor.GetSelectPage;
import com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.PayRequest;
import com.beltetec.reader.domain.user.interactor.PaySucceed;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SelectionPresenter$$InjectAdapter extends Binding<SelectionPresenter> implements Provider<SelectionPresenter>, MembersInjector<SelectionPresenter> {
  private Binding<GetSelectPage> getPageInteractor;
  private Binding<Navigator> navigator;
  private Binding<CacheDao> cacheDao;
  private Binding<UserDao> userDao;
  private Binding<GetPaySmsSetting> mPaySmsSettingInteractor;
  private Binding<PayRequest> payRequestInteractor;
  private Binding<PaySucceed> paySucceedInteractor;
  private Binding<Presenter> supertype;

  public SelectionPresenter$$InjectAdapter() {
    // Arguments are the provide key, the members key, the singleton flag and the requesting class;
    // true matches the @Singleton annotation, so the graph holds one shared instance.
    super("com.beltetec.reader.ui.presenter.book.bookCity.SelectionPresenter", "members/com.beltetec.reader.ui.presenter.book.bookCity.SelectionPresenter", true, SelectionPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name of a constructor parameter, resolved through the
    // linker with this adapter's class loader.
    getPageInteractor = (Binding<GetSelectPage>) linker.requestBinding("com.beltetec.reader.domain.select.interactor.GetSelectPage", SelectionPresenter.class, getClass().getClassLoader());
    navigator = (Binding<Navigator>) linker.requestBinding("com.beltetec.reader.ui.activity.Navigator", SelectionPresenter.class, getClass().getClassLoader());
    cacheDao = (Binding<CacheDao>) linker.requestBinding("com.beltetec.reader.domain.jsonCache.CacheDao", SelectionPresenter.class, getClass().getClassLoader());
    userDao = (Binding<UserDao>) linker.requestBinding("com.beltetec.reader.domain.user.dao.UserDao", SelectionPresenter.class, getClass().getClassLoader());
    mPaySmsSettingInteractor = (Binding<GetPaySmsSetting>) linker.requestBinding("com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting", SelectionPresenter.class, getClass().getClassLoader());
    payRequestInteractor = (Binding<PayRequest>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PayRequest", SelectionPresenter.class, getClass().getClassLoader());
    paySucceedInteractor = (Binding<PaySucceed>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PaySucceed", SelectionPresenter.class, getClass().getClassLoader());
    // The "members/" prefix asks for Presenter's field injector rather than a provider; false lets
    // Presenter have no injectable members, and true marks the request as a library one.
    supertype = (Binding<Presenter>) linker.requestBinding("members/com.beltetec.reader.ui.presenter.Presenter", SelectionPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(getPageInteractor);
    getBindings.add(navigator);
    getBindings.add(cacheDao);
    getBindings.add(userDao);
    getBindings.add(mPaySmsSettingInteractor);
    getBindings.add(payRequestInteractor);
    getBindings.add(paySucceedInteractor);
    // The superclass binding only fills fields and never constructs, so it is reported separately
    // from the constructor bindings.
    injectMembersBindings.add(supertype);
  }

  @Override
  public SelectionPresenter get() {
    // Argument order must match the SelectionPresenter constructor's parameter order, since every
    // parameter of a given type is resolved by position.
    SelectionPresenter result = new SelectionPresenter(getPageInteractor.get(), navigator.get(), cacheDao.get(), userDao.get(), mPaySmsSettingInteractor.get(), payRequestInteractor.get(), paySucceedInteractor.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SelectionPresenter object) {
    // SelectionPresenter takes everything through its constructor, so member injection only covers
    // what Presenter declares.
    supertype.injectMembers(object);
  }

}
