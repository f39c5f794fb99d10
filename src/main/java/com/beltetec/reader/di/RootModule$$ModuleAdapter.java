package com.beltetec.reader.di;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.executor.MainThreadImpl;
import com.beltetec.reader.executor.ThreadExecutor;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for RootModule.
 */
public final class RootModule$$ModuleAdapter extends ModuleAdapter<RootModule> {
    /**
     * One key per injects entry: ReaderApplication injects itself into the root graph.
     */
    private static final String[] INJECTS = new String[] {
            "members/com.beltetec.reader.app.ReaderApplication",
    };
    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
    };
    private static final Class<?>[] INCLUDES = new Class<?>[] {
    };

    public RootModule$$ModuleAdapter() {
        // module class, injects, static injections, overrides = false, includes, complete = true,
        // library = true, as on the @Module annotation.
        super(RootModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
    }

    // No newModule(): RootModule has no no-arg constructor, so the graph is always created from
    // an instance (new RootModule(application)).

    @Override
    public void getBindings(BindingsGroup map, RootModule module) {
        map.contributeProvidesBinding("com.beltetec.reader.executor.Executor", new ProvideExecutorProvidesAdapter(module));
        map.contributeProvidesBinding("com.beltetec.reader.executor.MainThread", new ProvideMainThreadProvidesAdapter(module));
    }

    /**
     * A {@code Provides} method for binding {@link com.beltetec.reader.executor.Executor}.
     */
    public static final class ProvideExecutorProvidesAdapter extends ProvidesBinding<Executor> implements Provider<Executor> {
        private final RootModule module;
        private Binding<ThreadExecutor> threadExecutor;

        public ProvideExecutorProvidesAdapter(RootModule module) {
            // singleton is true (@Singleton), so the whole app shares one thread pool.
            super("com.beltetec.reader.executor.Executor", true, "com.beltetec.reader.di.RootModule", "provideExecutor");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // ThreadExecutor has no $$InjectAdapter, so Dagger binds its @Inject constructor by
            // reflection.
            threadExecutor = (Binding<ThreadExecutor>) linker.requestBinding("com.beltetec.reader.executor.ThreadExecutor", RootModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(threadExecutor);
        }

        @Override
        public Executor get() {
            return module.provideExecutor(threadExecutor.get());
        }
    }

    /**
     * A {@code Provides} method for binding {@link com.beltetec.reader.executor.MainThread}.
     */
    public static final class ProvideMainThreadProvidesAdapter extends ProvidesBinding<MainThread> implements Provider<MainThread> {
        private final RootModule module;
        private Binding<MainThreadImpl> mainThread;

        public ProvideMainThreadProvidesAdapter(RootModule module) {
            super("com.beltetec.reader.executor.MainThread", true, "com.beltetec.reader.di.RootModule", "provideMainThread");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            mainThread = (Binding<MainThreadImpl>) linker.requestBinding("com.beltetec.reader.executor.MainThreadImpl", RootModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(mainThread);
        }

        @Override
        public MainThread get() {
            return module.provideMainThread(mainThread.get());
        }
    }
}
