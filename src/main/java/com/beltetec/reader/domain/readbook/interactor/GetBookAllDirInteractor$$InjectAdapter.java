/*
 * Tells the Dagger object graph how to build a GetBookAllDirInteractor. attach looks up bindings
 * for Context, Executor and MainThread, and getDependencies reports all three for validation. get
 * passes their current values to the constructor in that order. attach must run before get,
 * because the three fields are null until linking.
 */
package com.beltetec.reader.domain.readbook.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for GetBookAllDirInteractor
 */
public final class GetBookAllDirInteractor$$InjectAdapter extends Binding<GetBookAllDirInteractor>
        implements Provider<GetBookAllDirInteractor> {
    private Binding<Context> activityContext;
    private Binding<Executor> executor;
    private Binding<MainThread> mainThread;

    public GetBookAllDirInteractor$$InjectAdapter() {
        // false makes the binding non-singleton, so every get returns a fresh interactor whose
        // request fields are not shared with other clients.
        super("com.beltetec.reader.domain.readbook.interactor.GetBookAllDirInteractor",
                "members/com.beltetec.reader.domain.readbook.interactor.GetBookAllDirInteractor",
                false, GetBookAllDirInteractor.class);
    }

    @Override
    public void attach(Linker linker) {
        // Uses the unqualified Context key, not the ActivityContext-qualified one.
        activityContext = (Binding<Context>) linker.requestBinding("android.content.Context",
                GetBookAllDirInteractor.class, getClass().getClassLoader());
        executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor",
                GetBookAllDirInteractor.class, getClass().getClassLoader());
        mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread",
                GetBookAllDirInteractor.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(activityContext);
        getBindings.add(executor);
        getBindings.add(mainThread);
    }

    @Override
    public GetBookAllDirInteractor get() {
        // Argument order must match the constructor: context, executor, main thread.
        GetBookAllDirInteractor result = new GetBookAllDirInteractor(activityContext.get(),
                executor.get(), mainThread.get());
        return result;
    }
}
