/*
 * Dagger binding that builds GetSelectPageInteractor through its constructor. Dagger calls attach
 * first to look up the three dependency bindings, then getDependencies to report them for graph
 * validation, then get to construct an instance; get relies on attach having run, since the
 * binding fields are null before that.
 */
package com.beltetec.reader.domain.select.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for {@link GetSelectPageInteractor}
 */
public final class GetSelectPageInteractor$$InjectAdapter extends Binding<GetSelectPageInteractor>
        implements Provider<GetSelectPageInteractor> {

    private Binding<Context> activityContext;
    private Binding<Executor> executor;
    private Binding<MainThread> mainThread;
    
    public GetSelectPageInteractor$$InjectAdapter() {
        // Arguments are the provide key, the members key, singleton set to false and the class
        // that needs it, so each get call builds a new interactor.
        super("com.beltetec.reader.domain.select.interactor.GetSelectPageInteractor", "members/com.beltetec.reader.domain.select.interactor.GetSelectPageInteractor", false, GetSelectPageInteractor.class);
    }

    @Override
    public void attach(Linker linker) {
        // These string keys must equal the keys other modules provide these types under, or the
        // bindings cannot be resolved.
        activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", GetSelectPageInteractor.class, getClass().getClassLoader());
        executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", GetSelectPageInteractor.class, getClass().getClassLoader());
        mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", GetSelectPageInteractor.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(activityContext);
        getBindings.add(executor);
        getBindings.add(mainThread);
    }

    @Override
    public GetSelectPageInteractor get() {
        // Argument order follows the constructor: context, executor, main thread.
        GetSelectPageInteractor result = new GetSelectPageInteractor(activityContext.get(), executor.get(), mainThread.get());
        return result;
    }
}
