package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding<UpdateNicknameInteractor>} implementation which uses Dagger
 * to locate all the constructor's dependencies, namely a {@link Context}, an {@link Executor}
 * and a {@link MainThread} and then provide the {@link UpdateNicknameInteractor}.
 *
 */
public final class UpdateNicknameInteractor$$InjectAdapter extends Binding<UpdateNicknameInteractor>
        implements Provider<UpdateNicknameInteractor> {

    /**
     * attach sets these before get dereferences them. Calling get first would throw a
     * NullPointerException.
     */
    private Binding<Context> activityContext;
    private Binding<Executor> executor;
    private Binding<MainThread> mainThread;


    /**
     * Construct a non-singleton {@link Binding<UpdateNicknameInteractor>}.
     */
    public UpdateNicknameInteractor$$InjectAdapter() {
        // The false flag means non-singleton, so every injection receives its own interactor and
        // its own stored callback.
        super(
                "com.beltetec.reader.domain.user.interactor.UpdateNicknameInteractor",
                "members/com.beltetec.reader.domain.user.interactor.UpdateNicknameInteractor",
                false,
                UpdateNicknameInteractor.class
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
        // The binding keys are type names as strings. They must track the real package names of
        // Executor and MainThread.
        activityContext = (Binding<Context>) linker.requestBinding(
                "android.content.Context", UpdateNicknameInteractor.class, getClass().getClassLoader());
        executor = (Binding<Executor>) linker.requestBinding(
                "com.beltetec.reader.executor.Executor", UpdateNicknameInteractor.class, getClass().getClassLoader());
        mainThread = (Binding<MainThread>) linker.requestBinding(
                "com.beltetec.reader.executor.MainThread", UpdateNicknameInteractor.class, getClass().getClassLoader());
    }

    /**
     * {@inheritDoc}
     *
     * <p>This will be called to retrieve the list of all the dependencies of the
     * {@link UpdateNicknameInteractor} specifically a {@link Context}, an {@link Executor} and a {@link MainThread}.
     *
     * @param getBindings Set of required dependencies for the injectable class.
     * @param injectMembersBindings Set of the injectable class's super classes.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only the three constructor dependencies are reported. The second set is untouched
        // because nothing is member-injected.
        getBindings.add(activityContext);
        getBindings.add(executor);
        getBindings.add(mainThread);
    }

    /**
     * {@inheritDoc}
     *
     * <p>This will be called whenever an instance of {@link UpdateNicknameInteractor} will be
     * needed and it will provide a new instance of the interactor with the requested
     * dependencies injected.
     */
    @Override
    public UpdateNicknameInteractor get() {
        // The constructor takes context, executor and main thread in this order, and so must this
        // call.
        UpdateNicknameInteractor result = new UpdateNicknameInteractor(activityContext.get(), executor.get(), mainThread.get());
        return result;
    }

}
