/*
 * Dagger adapter for SelectPageModule: it creates the module and registers two provides bindings,
 * one per interface. Each binding links, in attach, to the binding of its concrete interactor
 * class and in get passes that instance through the matching module method, so clients asking for
 * an interface receive the concrete interactor.
 */
package com.beltetec.reader.domain.select.interactor;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link ModuleAdapter} for {@link SelectPageModule}.
 */
public final class SelectPageModule$$ModuleAdapter extends ModuleAdapter<SelectPageModule> {
    /**
     * Empty arrays: the module lists no injection entry points, no static injections and no
     * included modules.
     */
    private static final String[] INJECTS = new String[] {
    };

    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
    };

    private static final Class<?>[] INCLUDES = new Class<?>[] {
    };

    public SelectPageModule$$ModuleAdapter() {
        // Flags after INCLUDES are overrides false, complete false and library true, matching the
        // annotation on SelectPageModule.
        super(SelectPageModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override
    public SelectPageModule newModule() {
        return new SelectPageModule();
    }

    @Override
    public void getBindings(BindingsGroup map, SelectPageModule module) {
        // Keys are the interface names clients inject; they must match the keys requested
        // elsewhere.
        map.contributeProvidesBinding("com.beltetec.reader.domain.select.interactor.GetSelectPage", new ProvideGetSelectPageInteractorProvidesAdapter(module));
        map.contributeProvidesBinding("com.beltetec.reader.domain.select.interactor.GetBookListById", new ProvideGetBookListbyIdInteractorProvidesAdapter(module));
    }


    /**
     * A {@link ProvidesBinding} for {@link GetSelectPage}.
     */
    public static final class ProvideGetSelectPageInteractorProvidesAdapter extends ProvidesBinding<GetSelectPage> implements Provider<GetSelectPage> {
        private final SelectPageModule module;
        private Binding<GetSelectPageInteractor> interactor;

        public ProvideGetSelectPageInteractorProvidesAdapter(SelectPageModule module) {
            // Not a singleton; the last two strings identify the providing module and method.
            super("com.beltetec.reader.domain.select.interactor.GetSelectPage", false, "com.beltetec.reader.domain.select.interactor.SelectPageModule", "provideGetSelectPageInteractor");
            this.module = module;
            // Library mode keeps Dagger from reporting this binding as unused when nothing injects
            // it.
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            // Resolved to the constructor binding of GetSelectPageInteractor, which is not a
            // singleton, so each get here yields a new interactor.
            interactor = (Binding<GetSelectPageInteractor>) linker.requestBinding("com.beltetec.reader.domain.select.interactor.GetSelectPageInteractor", SelectPageModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(interactor);
        }

        @Override
        public GetSelectPage get() {
            // The module method returns its argument unchanged, so the interactor itself is handed
            // out as GetSelectPage.
            return module.provideGetSelectPageInteractor(interactor.get());
        }
    }
    
    
    /**
     * A {@link ProvidesBinding} for {@link GetBookListById}.
     */
    public static final class ProvideGetBookListbyIdInteractorProvidesAdapter extends ProvidesBinding<GetBookListById> implements Provider<GetBookListById> {
        private final SelectPageModule module;
        private Binding<GetBookListInteractor> interactor;

        public ProvideGetBookListbyIdInteractorProvidesAdapter(SelectPageModule module) {
            super("com.beltetec.reader.domain.select.interactor.GetBookListById", false, "com.beltetec.reader.domain.select.interactor.SelectPageModule", "provideGetBookListbyIdInteractor");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            // Same pattern for the book-list interface, linked to the GetBookListInteractor key.
            interactor = (Binding<GetBookListInteractor>) linker.requestBinding("com.beltetec.reader.domain.select.interactor.GetBookListInteractor", SelectPageModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(interactor);
        }

        @Override
        public GetBookListById get() {
            return module.provideGetBookListbyIdInteractor(interactor.get());
        }
    }

}
