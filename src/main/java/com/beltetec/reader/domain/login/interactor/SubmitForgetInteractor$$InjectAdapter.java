/*
 * Provides SubmitForgetInteractor objects to Dagger. attach looks up the Context, Executor and
 * MainThread bindings through the linker, using the interactor class as the requirer for error
 * reporting. getDependencies lists them, and get calls the package-private constructor with their
 * values. The fields are only usable after attach has run.
 */
package com.beltetec.reader.domain.login.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SubmitForgetInteractor$$InjectAdapter extends Binding<SubmitForgetInteractor> implements Provider<SubmitForgetInteractor> {
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public SubmitForgetInteractor$$InjectAdapter() {
    // The false argument leaves the binding unscoped, so every get produces a separate interactor.
    super("com.beltetec.reader.domain.login.interactor.SubmitForgetInteractor", "members/com.beltetec.reader.domain.login.interactor.SubmitForgetInteractor", false, SubmitForgetInteractor.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", SubmitForgetInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", SubmitForgetInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", SubmitForgetInteractor.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These three are the constructor's only inputs. No member-injection dependencies exist, so
    // the second set is not touched.
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override
  public SubmitForgetInteractor get() {
    // Each value is read from its binding at call time, in the constructor's parameter order:
    // context, executor, mainThread.
    SubmitForgetInteractor result = new SubmitForgetInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }

}
