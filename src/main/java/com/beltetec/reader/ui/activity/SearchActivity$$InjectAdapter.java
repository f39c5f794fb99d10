/*
 * Creates SearchActivity instances for Dagger's object graph and fills their injected fields.
 * attach must run first because it resolves the bindings for the renderer adapter factory, the
 * presenter and BaseActivity's members. getDependencies reports all three as members-injection
 * dependencies. get and injectMembers then read from those bindings, so they fail if attach has
 * not run.
 */
package com.beltetec.reader.ui.activity;

import com.beltetec.reader.ui.presenter.user.SearchPresenter;
import com.beltetec.reader.ui.renderer.user.search.SearchKeysRendererAdapterFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SearchActivity$$InjectAdapter extends Binding<SearchActivity> implements Provider<SearchActivity>, MembersInjector<SearchActivity> {
  private Binding<SearchKeysRendererAdapterFactory> adapterFactoryM4;
  private Binding<SearchPresenter> presenter;
  private Binding<BaseActivity> supertype;

  /**
   * The provide key is the plain class name and the members key is the same name prefixed with
   * "members/". The false flag marks the binding as not a singleton, so each get call builds a new
   * activity.
   */
  public SearchActivity$$InjectAdapter() {
    super("com.beltetec.reader.ui.activity.SearchActivity", "members/com.beltetec.reader.ui.activity.SearchActivity", false, SearchActivity.class);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    adapterFactoryM4 = (Binding<SearchKeysRendererAdapterFactory>) linker.requestBinding("com.beltetec.reader.ui.renderer.user.search.SearchKeysRendererAdapterFactory", SearchActivity.class, getClass().getClassLoader());
    presenter = (Binding<SearchPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.user.SearchPresenter", SearchActivity.class, getClass().getClassLoader());
    // The supertype is requested under its members key, with the extra flags, so that
    // BaseActivity's own injected fields can be filled on this same object.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.beltetec.reader.ui.activity.BaseActivity", SearchActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(adapterFactoryM4);
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public SearchActivity get() {
    SearchActivity result = new SearchActivity();
    injectMembers(result);
    return result;
  }

  @Override 
  public void injectMembers(SearchActivity object) {
    object.adapterFactoryM4 = adapterFactoryM4.get();
    object.presenter = presenter.get();
    // Supertype injection runs after this class's own two fields, so BaseActivity's injected
    // fields are filled as well.
    supertype.injectMembers(object);
  }

}
