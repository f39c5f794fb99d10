/*
 * Dagger binding that builds GetRankListInteractor through its package-private constructor. Dagger
 * calls attach first, which looks up the bindings for Context, Executor and MainThread by their
 * fully qualified class-name keys. getDependencies then reports those bindings so the graph can
 * link them. get can only run after that, because it asks each attached binding for an instance
 * and passes the three to the constructor in that order.
 */
package com.beltetec.reader.domain.rank.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} representation of a constructor for {@link GetRankListInteractor}.
 */
public final class GetRankListInteractor$$InjectAdapter extends Binding<GetRankListInteractor>
        implements Provider<GetRankListInteractor> {
    private Binding<Context> activityContext;
    private Binding<Executor> executor;
    private Binding<MainThread> mainThread;

    public GetRankListInteractor$$InjectAdapter() {
        // The first key is the provision key and the second the members-injection key. The false
        // flag marks the binding as not a singleton, so every get call builds a new interactor.
        super("com.beltetec.reader.domain.rank.interactor.GetRankListInteractor",
                "members/com.beltetec.reader.domain.rank.interactor.GetRankListInteractor", false,
                GetRankListInteractor.class);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        // GetRankListInteractor.class is passed as the requiring type, so a missing Context
        // binding is reported against the interactor.
        activityContext = (Binding<Context>) linker.requestBinding("android.content.Context",
                GetRankListInteractor.class, getClass().getClassLoader());
        executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor",
                GetRankListInteractor.class, getClass().getClassLoader());
        mainThread =
                (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread",
                        GetRankListInteractor.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
                                          Set<Binding<?>> injectMembersBindings) {
        // Only constructor dependencies are added. injectMembersBindings stays untouched because
        // the interactor has no injected fields.
        getBindings.add(activityContext);
        getBindings.add(executor);
        getBindings.add(mainThread);
    }

    @Override public GetRankListInteractor get() {
        GetRankListInteractor result =
                new GetRankListInteractor(activityContext.get(), executor.get(), mainThread.get());
        return result;
    }
}
