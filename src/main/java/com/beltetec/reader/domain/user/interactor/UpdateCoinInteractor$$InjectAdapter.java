package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding<UpdateCoinInteractor>} implementation which uses Dagger
 * to locate all the constructor's dependencies, namely a {@link Context}, an {@link Executor}
 * and a {@link MainThread} and then provide the {@link UpdateCoinInteractor}.
 *
 */
public final class UpdateCoinInteractor$$InjectAdapter extends Binding<UpdateCoinInteractor>
        implements Provider<UpdateCoinInteractor> {

    /**
     * These are filled by attach and read by get, so get works only after attach.
     */
    private Binding<Context> activityContext;
    private Binding<Executor> executor;
    private Binding<MainThread> mainThread;


    /**
     * Construct a non-singleton {@link Binding<UpdateCoinInteractor>}.
     */
    public UpdateCoinInteractor$$InjectAdapter() {
        // The false flag marks this binding as non-singleton, so each get builds a new interactor.
        super(
                "com.beltetec.reader.domain.user.interactor.UpdateCoinInteractor",
                "members/com.beltetec.reader.domain.user.interactor.UpdateCoinInteractor",
                false,
                UpdateCoinInteractor.class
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
        // Bindings are looked up by fully qualified type name. Moving or renaming Executor or
        // MainThread means changing these strings too.
        activityContext = (Binding<Context>) linker.requestBinding(
                "android.content.Context", UpdateCoinInteractor.class, getClass().getClassLoader());
        executor = (Binding<Executor>) linker.requestBinding(
                "com.beltetec.reader.executor.Executor", UpdateCoinInteractor.class, getClass().getClassLoader());
        mainThread = (Binding<MainThread>) linker.requestBinding(
                "com.beltetec.reader.executor.MainThread", UpdateCoinInteractor.class, getClass().getClassLoader());
    }

    /**
     * {@inheritDoc}
     *
     * <p>This will be called to retrieve the list of all the dependencies of the
     * {@link UpdateCoinInteractor} specifically a {@link Context}, an {@link Executor} and a {@link MainThread}.
     *
     * @param getBindings Set of required dependencies for the injectable class.
     * @param injectMembersBindings Set of the injectable class's super classes.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only constructor dependencies are listed. injectMembersBindings stays empty because the
        // interactor has no injected fields.
        getBindings.add(activityContext);
        getBindings.add(executor);
        getBindings.add(mainThread);
    }

    /**
     * {@inheritDoc}
     *
     * <p>This will be called whenever an instance of {@link UpdateCoinInteractor} will be
     * needed and it will provide a new instance of the interactor with the requested
     * dependencies injected.
     */
    @Override
    public UpdateCoinInteractor get() {
        // Arguments must follow the constructor order: context, executor, main thread.
        UpdateCoinInteractor result = new UpdateCoinInteractor(activityContext.get(), executor.get(), mainThread.get());
        return result;
    }

}
