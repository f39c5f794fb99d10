/*
 * Describes ClassPageModule to Dagger at runtime. newModule creates the module, and getBindings
 * registers a single provides binding under the GetClassPage key. That binding's attach asks the
 * linker for GetClassPageInteractor, and getDependencies reports it. get then passes the resolved
 * interactor to provideGetClassPageInteractor, so a request for the GetClassPage interface yields
 * the concrete interactor.
 */
package com.beltetec.reader.domain.bookclass.interactor;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@link ClassPageModule}.
 */
public final class ClassPageModule$$ModuleAdapter extends ModuleAdapter<ClassPageModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ClassPageModule$$ModuleAdapter() {
    // The three flags are overrides false, complete false and library true, matching the module
    // annotation; being incomplete lets it depend on bindings declared in other modules.
    super(ClassPageModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ClassPageModule newModule() {
    return new ClassPageModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ClassPageModule module) {
    map.contributeProvidesBinding("com.beltetec.reader.domain.bookclass.interactor.GetClassPage", new ProvideGetClassPageInteractorProvidesAdapter(module));
  }

  /**
   * A {@link dagger.Provides @Provides} method for {@link com.beltetec.reader.domain.bookclass.interactor.ClassPageModule#provideGetClassPageInteractor}.
   */
  public static final class ProvideGetClassPageInteractorProvidesAdapter extends ProvidesBinding<GetClassPage> implements Provider<GetClassPage> {
    private final ClassPageModule module;
    private Binding<GetClassPageInteractor> interactor;

    public ProvideGetClassPageInteractorProvidesAdapter(ClassPageModule module) {
      // false marks the binding as not a singleton; the module class name and method name identify
      // this provider in the linker's messages.
      super("com.beltetec.reader.domain.bookclass.interactor.GetClassPage", false, "com.beltetec.reader.domain.bookclass.interactor.ClassPageModule", "provideGetClassPageInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      interactor = (Binding<GetClassPageInteractor>) linker.requestBinding("com.beltetec.reader.domain.bookclass.interactor.GetClassPageInteractor", ClassPageModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override
    public GetClassPage get() {
      // Nothing is cached here, and the interactor's own binding is not a singleton either, so
      // each call yields a new GetClassPageInteractor.
      return module.provideGetClassPageInteractor(interactor.get());
    }
  }
}
