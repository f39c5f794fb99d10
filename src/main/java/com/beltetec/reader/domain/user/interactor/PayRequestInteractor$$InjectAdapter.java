/*
 * Dagger binding that constructs PayRequestInteractor. attach requests bindings for Context,
 * Executor and MainThread from the Linker, and getDependencies adds those three to the get set so
 * the graph links and validates them. get instantiates the interactor with their values in
 * constructor order. Nothing is added to injectMembersBindings because every dependency arrives
 * through the constructor.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class to inject the specific dependencies required by the
 * {@link PayRequestInteractor} class.
 */
public final class PayRequestInteractor$$InjectAdapter extends Binding<PayRequestInteractor>
  implements Provider<PayRequestInteractor>
{
  /**
   * Null until attach runs; get dereferences all three.
   */
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public PayRequestInteractor$$InjectAdapter()
  {
    // false means the binding is not a singleton, and get itself creates a new instance on every
    // call.
    super("com.beltetec.reader.domain.user.interactor.PayRequestInteractor",
        "members/com.beltetec.reader.domain.user.interactor.PayRequestInteractor", false, PayRequestInteractor.class);
  }

  @Override
  public void attach(Linker linker)
  {
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", PayRequestInteractor.class, getClass()
        .getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", PayRequestInteractor.class, getClass()
        .getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", PayRequestInteractor.class,
        getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override
  public PayRequestInteractor get()
  {
    PayRequestInteractor result = new PayRequestInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }
}
