package com.beltetec.reader.domain.search.interactor;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manageable reference to {@code @Provides} methods within {@link SearchPageModule}.
 */
public final class SearchPageModule$$ModuleAdapter extends ModuleAdapter<SearchPageModule> {
  /**
   * Empty because the module declares no injection targets, no static injections and no includes.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public SearchPageModule$$ModuleAdapter() {
    // Flags mirror the annotation: not overriding, incomplete, library.
    super(SearchPageModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public SearchPageModule newModule() {
    return new SearchPageModule();
  }

  @Override public void getBindings(BindingsGroup map, SearchPageModule module) {
    // Registers the GetSearchPage key, so requests for the interface are served by the interactor
    // through this adapter.
    map.contributeProvidesBinding("com.beltetec.reader.domain.search.interactor.GetSearchPage", new ProvideGetSearchPageInteractorProvidesAdapter(module));
  }

  /**
   * A {@code Binding<GetSearchPage>} implementation which satisfies Dagger's requirements for
   * obtaining and injecting instances of {@code GetSearchPage}.
   * <p>
   * Note that this implementation does not support method injection as well as
   * providing injected members for any supertypes - this simply means that
   * fields and methods from parent classes will not be injected.
   */
  public static final class ProvideGetSearchPageInteractorProvidesAdapter extends ProvidesBinding<GetSearchPage> implements Provider<GetSearchPage> {
    private final SearchPageModule module;
    private Binding<GetSearchPageInteractor> interactor;

    public ProvideGetSearchPageInteractorProvidesAdapter(SearchPageModule module) {
      super("com.beltetec.reader.domain.search.interactor.GetSearchPage", false, "com.beltetec.reader.domain.search.interactor.SearchPageModule", "provideGetSearchPageInteractor");
      this.module = module;
      // As a library binding, it is not reported when nothing in the graph uses it.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Looked up by class name. That binding is not a singleton, so every get here yields a new
      // interactor.
      interactor = (Binding<GetSearchPageInteractor>) linker.requestBinding("com.beltetec.reader.domain.search.interactor.GetSearchPageInteractor", SearchPageModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public GetSearchPage get() {
      return module.provideGetSearchPageInteractor(interactor.get());
    }
  }
}
