/*
 * Registers RankPageModule's two provider methods with Dagger's object graph. getBindings maps the
 * GetRankPage key and the GetRankList key to one provides-adapter each. Each adapter resolves its
 * concrete interactor binding in attach and returns that interactor through the module's method in
 * get. An injection of either interface therefore receives the matching interactor, built by its
 * own inject adapter.
 */
package com.beltetec.reader.domain.rank.interactor;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class RankPageModule$$ModuleAdapter extends ModuleAdapter<RankPageModule> {
    /**
     * The module lists no injected entry points, static injections or included modules, so all
     * three arrays are empty.
     */
    private static final String[] INJECTS = new String[] {
    };

    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
    };

    private static final Class<?>[] INCLUDES = new Class<?>[] {
    };

    public RankPageModule$$ModuleAdapter() {
        // complete false lets these bindings depend on Context, Executor and MainThread supplied
        // by another module. library true keeps bindings nobody uses from failing graph
        // validation.
        super(RankPageModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES /*includes*/, false /*complete*/, true /*library*/);
    }

    @Override public RankPageModule newModule() {
        return new RankPageModule();
    }

    @Override public void getBindings(BindingsGroup map, RankPageModule module) {
        // Keys are the fully qualified interface names. The adapter without a suffix serves
        // GetRankPage, and the one ending in 2 serves GetRankList.
        map.contributeProvidesBinding("com.beltetec.reader.domain.rank.interactor.GetRankPage", new ProvideGetRankPageInteractorProvidesAdapter(module));
        map.contributeProvidesBinding("com.beltetec.reader.domain.rank.interactor.GetRankList", new ProvideGetRankPageInteractorProvidesAdapter2(module));
    }

    public static final class ProvideGetRankPageInteractorProvidesAdapter2 extends ProvidesBinding<GetRankList> implements Provider<GetRankList> {
        private final RankPageModule module;
        private Binding<GetRankListInteractor> interactor;

        public ProvideGetRankPageInteractorProvidesAdapter2(RankPageModule module) {
            // Both adapters report the method name provideGetRankPageInteractor because the module
            // overloads that name for both interfaces. false marks the result as not a singleton.
            super("com.beltetec.reader.domain.rank.interactor.GetRankList", false, "com.beltetec.reader.domain.rank.interactor.RankPageModule", "provideGetRankPageInteractor");
            this.module = module;
            // This mirrors the module's library flag, so the binding is not reported if nothing
            // requests GetRankList.
            setLibrary(true);
        }

        @Override public void attach(Linker linker) {
            // RankPageModule.class is named as the requiring type, so a missing interactor binding
            // is attributed to this module.
            interactor = (Binding<GetRankListInteractor>) linker.requestBinding("com.beltetec.reader.domain.rank.interactor.GetRankListInteractor", RankPageModule.class, getClass().getClassLoader());
        }

        @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(interactor);
        }

        @Override public GetRankList get() {
            // Overload resolution picks the GetRankList variant here because the argument is a
            // GetRankListInteractor. That method returns the same object as the interface.
            return module.provideGetRankPageInteractor(interactor.get());
        }
    }

    public static final class ProvideGetRankPageInteractorProvidesAdapter extends ProvidesBinding<GetRankPage> implements Provider<GetRankPage> {
        private final RankPageModule module;
        private Binding<GetRankPageInteractor> interactor;

        public ProvideGetRankPageInteractorProvidesAdapter(RankPageModule module) {
            super("com.beltetec.reader.domain.rank.interactor.GetRankPage", false, "com.beltetec.reader.domain.rank.interactor.RankPageModule", "provideGetRankPageInteractor");
            this.module = module;
            setLibrary(true);
        }

        @Override public void attach(Linker linker) {
            interactor = (Binding<GetRankPageInteractor>) linker.requestBinding("com.beltetec.reader.domain.rank.interactor.GetRankPageInteractor", RankPageModule.class, getClass().getClassLoader());
        }

        @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(interactor);
        }

        @Override public GetRankPage get() {
            // The GetRankPageInteractor argument selects the GetRankPage overload, which returns
            // its argument unchanged.
            return module.provideGetRankPageInteractor(interactor.get());
        }
    }
}
