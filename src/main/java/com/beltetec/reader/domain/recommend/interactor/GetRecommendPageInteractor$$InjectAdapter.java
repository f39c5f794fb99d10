package com.beltetec.reader.domain.recommend.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<GetRecommendPageInteractor>} implementation which satisfies Dagger's requirements for
 * obtaining and injecting instances of {@code GetRecommendPageInteractor}.
 * <p>
 * Note that this implementation does not support method injection as well as
 * providing injected members for any supertypes - this simply means that
 * fields and methods from parent classes will not be injected.  If such
 * functionality is required, then the parent class should not have its own
 * {@code InjectAdapter} and instead have it be a {@code StaticInjection}, or
 * the subclass's {@code StaticInjection} could inject the parent members as
 * well.
 */
public final class GetRecommendPageInteractor$$InjectAdapter extends Binding<GetRecommendPageInteractor> implements Provider<GetRecommendPageInteractor> {
  /**
   * Set by attach and read by get, so get before attach would dereference null.
   */
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public GetRecommendPageInteractor$$InjectAdapter() {
    // Both key strings must equal the interactor's fully qualified name. With singleton false,
    // every get builds a new interactor.
    super("com.beltetec.reader.domain.recommend.interactor.GetRecommendPageInteractor", "members/com.beltetec.reader.domain.recommend.interactor.GetRecommendPageInteractor", 
      false /*singleton*/, GetRecommendPageInteractor.class);
  }

  /**
   * Links the dependencies of this class and any parent class.  This method is passed instances of
   * {@link Linker}, which are used to request any of the dependencies of this class or
   * any parent class.
   */
  @SuppressWarnings("unchecked") // Imprecise injectable types require this evil cast.
  @Override public void attach(Linker linker) {
    // Bindings are looked up by type name. The Context bound for android.content.Context in the
    // graph becomes the interactor's context.
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", GetRecommendPageInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", GetRecommendPageInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", GetRecommendPageInteractor.class, getClass().getClassLoader());
  }

  /**
   * Adds the dependencies of this class and any parent class to the {@code Set}
   * which is passed to this method implementations.  The framework requires all
   * {@code Binding} instances have their {@link Binding#attach} and {@link
   * Binding#getDependencies} method invoked exactly once before any {@code get(..)}
   * method is invoked.  Typically when implementing this method, you would pass the
   * {@code Set<Binding<?>>} to any parent class adapter.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the constructor dependencies are listed. injectMembersBindings gets nothing because the
    // class has no injected fields.
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  /**
   * Returns a fully-injected instance of this class.  The framework will have
   * invoked {@link #attach} and {@link #getDependencies} before any call is made
   * to {@code get(..)}.
   */
  @Override public GetRecommendPageInteractor get() {
    // Arguments must follow the constructor's parameter order: context, executor, main thread.
    GetRecommendPageInteractor result = new GetRecommendPageInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }

}
