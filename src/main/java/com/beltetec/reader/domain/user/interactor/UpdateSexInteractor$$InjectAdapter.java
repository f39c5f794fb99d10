package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding<UpdateSexInteractor>} implementation which uses Dagger
 * to locate all the constructor's dependencies, namely a {@link Context}, an {@link Executor}
 * and a {@link MainThread} and then provide the {@link UpdateSexInteractor}.
 *
 */
public final class UpdateSexInteractor$$InjectAdapter extends Binding<UpdateSexInteractor>
        implements Provider<UpdateSexInteractor> {

    /**
     * attach assigns these bindings, and get reads them, so attach must run first.
     */
    private Binding<Context> activityContext;
    private Binding<Executor> executor;
    private Binding<MainThread> mainThread;


    /**
     * Construct a non-singleton {@link Binding<UpdateSexInteractor>}.
     */
    public UpdateSexInteractor$$InjectAdapter() {
        // Passing false registers the binding as non-singleton, so each request constructs a new
        // interactor.
        super(
                "com.beltetec.reader.domain.user.interactor.UpdateSexInteractor",
                "members/com.beltetec.reader.domain.user.interactor.UpdateSexInteractor",
                false,
                UpdateSexInteractor.class
        );
    }

    /**
     * {@inheritDoc}
     *
     * <p>This will be called to retrieve all the dependencies of the interactor, so it can be
     * provided in the constructor.
     *
     * @param linker A linker used to create bindings for each dependencies typically by calling
     * {@link Linker#requestBinding Linker.requestBinding}
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // The lookups use string keys naming each type. Renaming Executor or MainThread requires
        // editing these keys.
        activityContext = (Binding<Context>) linker.requestBinding(
                "android.content.Context", UpdateSexInteractor.class, getClass().getClassLoader());
        executor = (Binding<Executor>) linker.requestBinding(
                "com.beltetec.reader.executor.Executor", UpdateSexInteractor.class, getClass().getClassLoader());
        mainThread = (Binding<MainThread>) linker.requestBinding(
                "com.beltetec.reader.executor.MainThread", UpdateSexInteractor.class, getClass().getClassLoader());
    }

    /**
     * {@inheritDoc}
     *
     * <p>This will be called to retrieve the list of all the dependencies of the
     * {@link UpdateSexInteractor} specifically a {@link Context}, an {@link Executor} and a {@link MainThread}.
     *
     * @param getBindings Set of required dependencies for the injectable class.
     * @param injectMembersBindings Set of the injectable class's super classes.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only the constructor's dependencies go in getBindings. injectMembersBindings stays empty
        // because no members are injected.
        getBindings.add(activityContext);
        getBindings.add(executor);
        getBindings.add(mainThread);
    }

    /**
     * {@inheritDoc}
     *
     * <p>This will be called whenever an instance of {@link UpdateSexInteractor} will be
     * needed and it will provide a new instance of the interactor with the requested
     * dependencies injected.
     */
    @Override
    public UpdateSexInteractor get() {
        // The argument order must mirror the constructor: context, executor, main thread.
        UpdateSexInteractor result = new UpdateSexInteractor(activityContext.get(), executor.get(), mainThread.get());
        return result;
    }

}
