package com.beltetec.reader.ui.fragment.book;

import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.bookCity.SelectionPresenter;
import com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRendererAdapterFactory;
import com.beltetec.reader.ui.renderer.book.bookselect2.BookSelect2RendererAdapterFactory;
import com.beltetec.reader.ui.renderer.book.bookselect3.BookSelect3RendererAdapterFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger} generated class to inject dependencies in
 * {@code com.beltetec.reader.ui.fragment.book.SelectionFragment}.
 * Note: this class was generated with the {@code javax.inject.Inject} annotation usage of the
 * <a href="https://github.com/square/dagger">Dagger</a> compiler.
 * Do not modify the content of this file, changes will be overwritten.
 */
public final class SelectionFragment$$InjectAdapter extends Binding<SelectionFragment> implements Provider<SelectionFragment>, MembersInjector<SelectionFragment> {
  private Binding<Navigator> navigator;
  private Binding<SelectionPresenter> presenter;
  private Binding<BookSelectRendererAdapterFactory> adapterFactory1;
  private Binding<BookSelect2RendererAdapterFactory> adapterFactory2;
  private Binding<BookSelect3RendererAdapterFactory> adapterFactory3;
  private Binding<BaseFragment> supertype;

  /**
   * Creates a binding for {@link Provider<SelectionFragment>}.
   */
  public SelectionFragment$$InjectAdapter() {
    // The keys must be the fully qualified class name. false means not a singleton, so every get()
    // builds a new fragment.
    super("com.beltetec.reader.ui.fragment.book.SelectionFragment", "members/com.beltetec.reader.ui.fragment.book.SelectionFragment", false, SelectionFragment.class);
  }

  /**
   * Links Dagger Bindings for injectable constructor and collects dependencies
   * from members and fields of the injectable class.
   */
  @Override@SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    this.navigator = (Binding<Navigator>) linker.requestBinding("com.beltetec.reader.ui.activity.Navigator", SelectionFragment.class, getClass().getClassLoader());
    this.presenter = (Binding<SelectionPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.book.bookCity.SelectionPresenter", SelectionFragment.class, getClass().getClassLoader());
    this.adapterFactory1 = (Binding<BookSelectRendererAdapterFactory>) linker.requestBinding("com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRendererAdapterFactory", SelectionFragment.class, getClass().getClassLoader());
    this.adapterFactory2 = (Binding<BookSelect2RendererAdapterFactory>) linker.requestBinding("com.beltetec.reader.ui.renderer.book.bookselect2.BookSelect2RendererAdapterFactory", SelectionFragment.class, getClass().getClassLoader());
    this.adapterFactory3 = (Binding<BookSelect3RendererAdapterFactory>) linker.requestBinding("com.beltetec.reader.ui.renderer.book.bookselect3.BookSelect3RendererAdapterFactory", SelectionFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of BaseFragment, not construction. The
    // trailing flags let BaseFragment have no injectable members.
    this.supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.beltetec.reader.ui.fragment.BaseFragment", SelectionFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Upon injection, this method is called to collect all of the dependencies
   * that this {@code Binding} requires to function.
   *
   * @param getBindings A getBindings of linked dependencies.
   * @param injectMembersBindings A getBindings of linked {@code MembersInjector} classes that
   *     should have their {@link MembersInjector#injectMembers} members called.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set because the fragment is filled through fields,
    // not through its constructor.
    injectMembersBindings.add(navigator);
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(adapterFactory1);
    injectMembersBindings.add(adapterFactory2);
    injectMembersBindings.add(adapterFactory3);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SelectionFragment get() {
    // The no-argument constructor is used, then fields are filled, matching how the framework
    // recreates fragments.
    SelectionFragment result = new SelectionFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SelectionFragment object) {
    object.navigator = navigator.get();
    object.presenter = presenter.get();
    object.adapterFactory1 = adapterFactory1.get();
    object.adapterFactory2 = adapterFactory2.get();
    object.adapterFactory3 = adapterFactory3.get();
    // Subclass fields are set first, then BaseFragment's members.
    supertype.injectMembers(object);
  }

}
