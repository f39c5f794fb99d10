/*
 * Lets Dagger's Linker build PayGetAuthCodeInteractor instances. attach looks up a binding for
 * each of the three constructor arguments, getDependencies reports them to the graph, and get
 * reads their current values and calls the constructor. attach must run before the other two,
 * because the three fields stay null until it does.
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
 * {@link PayGetAuthCodeInteractor} class.
 */
public final class PayGetAuthCodeInteractor$$InjectAdapter extends Binding<PayGetAuthCodeInteractor>
  implements Provider<PayGetAuthCodeInteractor>
{
  /**
   * Filled in by attach. Each is keyed by its type's fully qualified name, so a module must supply
   * bindings under exactly these keys.
   */
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public PayGetAuthCodeInteractor$$InjectAdapter()
  {
    // The first two arguments are the provided key and the members-injection key. false marks the
    // binding as not a singleton.
    super("com.beltetec.reader.domain.user.interactor.PayGetAuthCodeInteractor", "members/com.beltetec.reader.domain.user.interactor.PayGetAuthCodeInteractor", false, PayGetAuthCodeInteractor.class);
  }

  @Override
  public void attach(Linker linker)
  {
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", PayGetAuthCodeInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", PayGetAuthCodeInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", PayGetAuthCodeInteractor.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override
  public PayGetAuthCodeInteractor get()
  {
    PayGetAuthCodeInteractor result = new PayGetAuthCodeInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }
}
