/*
 * Supplies PayRecordsInteractor to Dagger's object graph. attach resolves the Context, Executor
 * and MainThread bindings through the Linker, and getDependencies declares those three so they are
 * linked first. get builds a fresh interactor from their values on every call. Calling get before
 * attach fails, since the binding fields are still null.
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
 * {@link PayRecordsInteractor} class.
 */
public final class PayRecordsInteractor$$InjectAdapter extends Binding<PayRecordsInteractor>
  implements Provider<PayRecordsInteractor>
{
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public PayRecordsInteractor$$InjectAdapter()
  {
    // The two literals join into the provided key prefixed with members/.
    super("com.beltetec.reader.domain.user.interactor.PayRecordsInteractor", "members/com."
        + "beltetec.reader.domain.user.interactor.PayRecordsInteractor", false, PayRecordsInteractor.class);
  }

  @Override
  public void attach(Linker linker)
  {
    // PayRecordsInteractor.class is given as the requiring type, so a missing binding is reported
    // against it. The adapter's own class loader loads the bound class.
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", PayRecordsInteractor.class, getClass()
        .getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", PayRecordsInteractor.class, getClass()
        .getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", PayRecordsInteractor.class,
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
  public PayRecordsInteractor get()
  {
    PayRecordsInteractor result = new PayRecordsInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }
}
