/*
 * Tells the Dagger object graph how to build a GetBDetailPageInteractor. attach looks up bindings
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
 * Binding for GetBDetailPageInteractor
 */
public final class GetBDetailPageInteractor$$InjectAdapter extends Binding<GetBDetailPageInteractor>
        implements Provider<GetBDetailPageInteractor> {
    private Binding<Context> activityContext;
    private Binding<Executor> executor;
    private Binding<MainThread> mainThread;

    public GetBDetailPageInteractor$$InjectAdapter() {
        // The false argument makes the binding non-singleton, so every get builds a new interactor
        // with its own callback and request fields.
        super("com.beltetec.reader.domain.readbook.interactor.GetBDetailPageInteractor",
                "members/com.beltetec.reader.domain.readbook.interactor.GetBDetailPageInteractor",
                false, GetBDetailPageInteractor.class);
    }

    @Override
    public void attach(Linker linker) {
        // This Context key has no qualifier, unlike the ActivityContext-qualified key BookMarkDao
        // asks for. It therefore resolves to the plain Context binding in the graph.
        activityContext = (Binding<Context>) linker.requestBinding("android.content.Context",
                GetBDetailPageInteractor.class, getClass().getClassLoader());
        executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor",
                GetBDetailPageInteractor.class, getClass().getClassLoader());
        mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread",
                GetBDetailPageInteractor.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(activityContext);
        getBindings.add(executor);
        getBindings.add(mainThread);
    }

    @Override
    public GetBDetailPageInteractor get() {
        // Argument order must match the constructor: context, executor, main thread.
        GetBDetailPageInteractor result = new GetBDetailPageInteractor(activityContext.get(),
                executor.get(), mainThread.get());
        return result;
    }
}
