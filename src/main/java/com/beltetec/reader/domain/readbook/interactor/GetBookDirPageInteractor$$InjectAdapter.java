/*
 * Tells the Dagger object graph how to build a GetBookDirPageInteractor. attach looks up bindings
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
 * Binding for GetBookDirPageInteractor
 */
public final class GetBookDirPageInteractor$$InjectAdapter extends Binding<GetBookDirPageInteractor>
        implements Provider<GetBookDirPageInteractor> {
    private Binding<Context> activityContext;
    private Binding<Executor> executor;
    private Binding<MainThread> mainThread;

    public GetBookDirPageInteractor$$InjectAdapter() {
        // false makes the binding non-singleton, so each injection gets its own interactor and its
        // own stored BookDir and callback.
        super("com.beltetec.reader.domain.readbook.interactor.GetBookDirPageInteractor",
                "members/com.beltetec.reader.domain.readbook.interactor.GetBookDirPageInteractor",
                false, GetBookDirPageInteractor.class);
    }

    @Override
    public void attach(Linker linker) {
        // Uses the unqualified Context key, not the ActivityContext-qualified one.
        activityContext = (Binding<Context>) linker.requestBinding("android.content.Context",
                GetBookDirPageInteractor.class, getClass().getClassLoader());
        executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor",
                GetBookDirPageInteractor.class, getClass().getClassLoader());
        mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread",
                GetBookDirPageInteractor.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(activityContext);
        getBindings.add(executor);
        getBindings.add(mainThread);
    }

    @Override
    public GetBookDirPageInteractor get() {
        // Argument order must match the constructor: context, executor, main thread.
        GetBookDirPageInteractor result = new GetBookDirPageInteractor(activityContext.get(),
                executor.get(), mainThread.get());
        return result;
    }
}
