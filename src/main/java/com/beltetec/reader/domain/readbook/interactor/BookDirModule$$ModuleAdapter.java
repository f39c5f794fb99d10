/*
 * Registers BookDirModule's three provider methods with the Dagger object graph. getBindings maps
 * each interface key (GetBookDir, GetBooAllkDir and GetBDetail) to a nested adapter. During
 * linking, each adapter's attach requests the binding of its concrete interactor, and its get
 * passes that interactor to the matching module method. The one module instance given to
 * getBindings is shared by all three adapters.
 */
package com.beltetec.reader.domain.readbook.interactor;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class BookDirModule$$ModuleAdapter extends ModuleAdapter<BookDirModule> {
    /**
     * The empty arrays declare no injectable entry points, no static injections and no included
     * modules.
     */
    private static final String[] INJECTS = new String[] {
    };
    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
    };
    private static final Class<?>[] INCLUDES = new Class<?>[] {
    };

    public BookDirModule$$ModuleAdapter() {
        // complete false lets the module depend on bindings it does not provide, such as the
        // Context, Executor and MainThread the interactors need. library true means its bindings
        // are not required to be used.
        super(BookDirModule.class, INJECTS, STATIC_INJECTIONS,
                false /*overrides*/,
                INCLUDES,
                false /*complete*/,
                true /*library*/);
    }

    @Override
    public BookDirModule newModule() {
        return new BookDirModule();
    }

    @Override
    public void getBindings(BindingsGroup map, BookDirModule module) {
        // Keys are fully qualified interface names without a qualifier, so an injection point
        // asking for GetBookDir resolves to this adapter.
        map.contributeProvidesBinding("com.beltetec.reader.domain.readbook.interactor.GetBookDir",
                new ProvideGetBookDirInteractorProvidesAdapter(module));
        // The key spelling GetBooAllkDir follows the interface name exactly; renaming only one
        // side would leave the key unresolved.
        map.contributeProvidesBinding("com.beltetec.reader.domain.readbook.interactor.GetBooAllkDir",
                new ProvideGetBookAllDirInteractorProvidesAdapter(module));
        map.contributeProvidesBinding("com.beltetec.reader.domain.readbook.interactor.GetBDetail",
                new ProvideGetBDetailInteractorProvidesAdapter(module));
    }

    /**
     * Provides an instance of {@code com.beltetec.reader.domain.readbook.interactor.GetBDetail}
     * with dependencies on {@code com.beltetec.reader.domain.readbook.interactor.GetBDetailPageInteractor}
     */
    public static final class ProvideGetBDetailInteractorProvidesAdapter extends ProvidesBinding<GetBDetail>
            implements Provider<GetBDetail> {
        private final BookDirModule module;
        private Binding<GetBDetailPageInteractor> interactor;

        public ProvideGetBDetailInteractorProvidesAdapter(BookDirModule module) {
            // false means not a singleton, so each get calls the module method again with whatever
            // the interactor binding yields.
            super("com.beltetec.reader.domain.readbook.interactor.GetBDetail", false, "com.beltetec.reader.domain.readbook.interactor.BookDirModule", "provideGetBDetailInteractor");
            this.module = module;
            // Library bindings are not reported when nothing injects GetBDetail.
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            // Requests the concrete class by its unqualified key, which resolves through
            // GetBDetailPageInteractor's own inject adapter. BookDirModule is named as the class
            // requiring it.
            interactor = (Binding<GetBDetailPageInteractor>) linker.requestBinding("com.beltetec.reader.domain.readbook.interactor.GetBDetailPageInteractor", BookDirModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Reporting the interactor lets graph validation confirm it can be built. Nothing goes
            // into the members set because no fields are injected.
            getBindings.add(interactor);
        }

        @Override
        public GetBDetail get() {
            // The module method returns its argument unchanged, so the result is the interactor
            // typed as GetBDetail.
            return module.provideGetBDetailInteractor(interactor.get());
        }
    }

    /**
     * Provides an instance of {@code com.beltetec.reader.domain.readbook.interactor.GetBooAllkDir}
     * with dependencies on {@code com.beltetec.reader.domain.readbook.interactor.GetBookAllDirInteractor}
     */
    public static final class ProvideGetBookAllDirInteractorProvidesAdapter extends ProvidesBinding<GetBooAllkDir>
            implements Provider<GetBooAllkDir> {
        private final BookDirModule module;
        private Binding<GetBookAllDirInteractor> interactor;

        public ProvideGetBookAllDirInteractorProvidesAdapter(BookDirModule module) {
            // Same pattern as the GetBDetail adapter, keyed by GetBooAllkDir and backed by
            // GetBookAllDirInteractor.
            super("com.beltetec.reader.domain.readbook.interactor.GetBooAllkDir", false, "com.beltetec.reader.domain.readbook.interactor.BookDirModule", "provideGetBookAllDirInteractor");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            // Until this runs, interactor is null and get would fail.
            interactor = (Binding<GetBookAllDirInteractor>) linker.requestBinding("com.beltetec.reader.domain.readbook.interactor.GetBookAllDirInteractor", BookDirModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(interactor);
        }

        @Override
        public GetBooAllkDir get() {
            // Returns the GetBookAllDirInteractor built for this call, typed as GetBooAllkDir.
            return module.provideGetBookAllDirInteractor(interactor.get());
        }
    }

    /**
     * Provides an instance of {@code com.beltetec.reader.domain.readbook.interactor.GetBookDir}
     * with dependencies on {@code com.beltetec.reader.domain.readbook.interactor.GetBookDirPageInteractor}
     */
    public static final class ProvideGetBookDirInteractorProvidesAdapter extends ProvidesBinding<GetBookDir>
            implements Provider<GetBookDir> {
        private final BookDirModule module;
        private Binding<GetBookDirPageInteractor> interactor;

        public ProvideGetBookDirInteractorProvidesAdapter(BookDirModule module) {
            // Same pattern again, keyed by GetBookDir and backed by GetBookDirPageInteractor.
            super("com.beltetec.reader.domain.readbook.interactor.GetBookDir", false, "com.beltetec.reader.domain.readbook.interactor.BookDirModule", "provideGetBookDirInteractor");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            interactor = (Binding<GetBookDirPageInteractor>) linker.requestBinding("com.beltetec.reader.domain.readbook.interactor.GetBookDirPageInteractor", BookDirModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(interactor);
        }

        @Override
        public GetBookDir get() {
            // Returns the GetBookDirPageInteractor built for this call, typed as GetBookDir.
            return module.provideGetBookDirInteractor(interactor.get());
        }
    }
}
