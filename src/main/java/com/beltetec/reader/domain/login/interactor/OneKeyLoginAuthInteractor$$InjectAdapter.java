/*
 * Provides new OneKeyLoginAuthInteractor instances. attach resolves bindings for a plain Context,
 * an Executor and a MainThread, getDependencies lists them for graph validation, and get passes
 * them to the constructor in that order. The false singleton flag means every get builds a fresh
 * interactor, so a callback stored by one instance is never seen by another.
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
 * Injector for {@link OneKeyLoginAuthInteractor}. Generated automatically by Dagger.
 */
public final class OneKeyLoginAuthInteractor$$InjectAdapter extends Binding<OneKeyLoginAuthInteractor> implements Provider<OneKeyLoginAuthInteractor> {

    private Binding<Context> activityContext;
    private Binding<Executor> executor;
    private Binding<MainThread> mainThread;

    public OneKeyLoginAuthInteractor$$InjectAdapter() {
        // A members key is registered even though the class has no injected fields; only
        // constructor injection is used.
        super("com.beltetec.reader.domain.login.interactor.OneKeyLoginAuthInteractor", "members/com.beltetec.reader.domain.login.interactor.OneKeyLoginAuthInteractor", false, OneKeyLoginAuthInteractor.class);
    }

    @Override
    public void attach(Linker linker) {
        activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", OneKeyLoginAuthInteractor.class, getClass().getClassLoader());
        executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", OneKeyLoginAuthInteractor.class, getClass().getClassLoader());
        mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", OneKeyLoginAuthInteractor.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(activityContext);
        getBindings.add(executor);
        getBindings.add(mainThread);
    }

    @Override
    public OneKeyLoginAuthInteractor get() {
        // The argument order must match the constructor's Context, Executor, MainThread
        // parameters.
        OneKeyLoginAuthInteractor result = new OneKeyLoginAuthInteractor(activityContext.get(), executor.get(), mainThread.get());
        return result;
    }

}
