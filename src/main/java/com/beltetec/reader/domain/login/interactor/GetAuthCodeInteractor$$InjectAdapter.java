/*
 * Builds GetAuthCodeInteractor for the object graph from three constructor dependencies: a
 * Context, an Executor and a MainThread. attach must run before get, because get reads the
 * bindings that attach stores, and getDependencies hands the same three to the graph for
 * validation. The false flag given to the superclass means each get call creates a new interactor.
 */
package com.beltetec.reader.domain.login.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injector for {@link GetAuthCodeInteractor}. Generated automatically by Dagger.
 */
public final class GetAuthCodeInteractor$$InjectAdapter extends Binding<GetAuthCodeInteractor> implements Provider<GetAuthCodeInteractor> {

    private Binding<Context> activityContext;
    private Binding<Executor> executor;
    private Binding<MainThread> mainThread;

    public GetAuthCodeInteractor$$InjectAdapter() {
        super("com.beltetec.reader.domain.login.interactor.GetAuthCodeInteractor", "members/com.beltetec.reader.domain.login.interactor.GetAuthCodeInteractor", false, GetAuthCodeInteractor.class);
    }

    @Override
    public void attach(Linker linker) {
        // This Context key has no qualifier, unlike the one CacheDao asks for, so it resolves to
        // whatever plain Context the graph binds.
        activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", GetAuthCodeInteractor.class, getClass().getClassLoader());
        executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", GetAuthCodeInteractor.class, getClass().getClassLoader());
        mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", GetAuthCodeInteractor.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(activityContext);
        getBindings.add(executor);
        getBindings.add(mainThread);
    }

    @Override
    public GetAuthCodeInteractor get() {
        GetAuthCodeInteractor result = new GetAuthCodeInteractor(activityContext.get(), executor.get(), mainThread.get());
        return result;
    }
}
