/*
 * Registers BookModule's two provider methods with Dagger 1's runtime graph under their interface
 * keys. getBindings adds one adapter per method. When the linker calls attach, each adapter
 * requests the binding for its concrete interactor class; get then builds that interactor and
 * passes it through the module method, which returns it as the interface. Linking must come before
 * get, because the interactor binding stays null until attach runs.
 */
package com.beltetec.reader.domain.book.interactor;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class BookModule$$ModuleAdapter extends ModuleAdapter<BookModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public BookModule$$ModuleAdapter() {
    // The arguments mark the module as not overriding, not complete and a library, which matches
    // the annotation on BookModule.
    super(BookModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public BookModule newModule() {
    return new BookModule();
  }

  @Override
  public void getBindings(BindingsGroup map, BookModule module) {
    // Keys are fully qualified interface names, so injection points asking for GetBookDetailPage
    // or GetBooks resolve to these adapters.
    map.contributeProvidesBinding("com.beltetec.reader.domain.book.interactor.GetBookDetailPage", new ProvideGetBookDetailPageInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.beltetec.reader.domain.book.interactor.GetBooks", new ProvideGetBooksInteractorProvidesAdapter(module));
  }

  public static final class ProvideGetBookDetailPageInteractorProvidesAdapter extends ProvidesBinding<GetBookDetailPage> implements Provider<GetBookDetailPage> {
    private final BookModule module;
    private Binding<GetBookDetailPageInteractor> interactor;

    public ProvideGetBookDetailPageInteractorProvidesAdapter(BookModule module) {
      // The false argument makes the binding non-singleton, so each get asks the interactor
      // binding for an instance again.
      super("com.beltetec.reader.domain.book.interactor.GetBookDetailPage", false, "com.beltetec.reader.domain.book.interactor.BookModule", "provideGetBookDetailPageInteractor");
      this.module = module;
      // Library mode keeps Dagger from reporting this binding as unused when nothing injects it.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The request uses the concrete class name, and the interactor's own inject adapter supplies
      // that binding.
      interactor = (Binding<GetBookDetailPageInteractor>) linker.requestBinding("com.beltetec.reader.domain.book.interactor.GetBookDetailPageInteractor", BookModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring the interactor as a dependency lets the linker attach it before this binding is
      // used.
      getBindings.add(interactor);
    }

    @Override
    public GetBookDetailPage get() {
      return module.provideGetBookDetailPageInteractor(interactor.get());
    }
  }

  public static final class ProvideGetBooksInteractorProvidesAdapter extends ProvidesBinding<GetBooks> implements Provider<GetBooks> {
    private final BookModule module;
    private Binding<GetBooksInteractor> interactor;

    public ProvideGetBooksInteractorProvidesAdapter(BookModule module) {
      // Same setup as the detail adapter, keyed on GetBooks and the provideGetBooksInteractor
      // method.
      super("com.beltetec.reader.domain.book.interactor.GetBooks", false, "com.beltetec.reader.domain.book.interactor.BookModule", "provideGetBooksInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      interactor = (Binding<GetBooksInteractor>) linker.requestBinding("com.beltetec.reader.domain.book.interactor.GetBooksInteractor", BookModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override
    public GetBooks get() {
      return module.provideGetBooksInteractor(interactor.get());
    }
  }
}
