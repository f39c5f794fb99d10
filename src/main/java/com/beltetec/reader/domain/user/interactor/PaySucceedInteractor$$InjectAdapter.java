/*
 * Dagger binding for PaySucceedInteractor. attach obtains the Context, Executor and MainThread
 * bindings from the Linker, and getDependencies lists them so the graph links them before this
 * binding is used. get builds a new interactor with their values each time it is called. get
 * depends on attach having run first.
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
 * {@link PaySucceedInteractor} class.
 */
public final class PaySucceedInteractor$$InjectAdapter extends Binding<PaySucceedInteractor>
  implements Provider<PaySucceedInteractor>
{
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public PaySucceedInteractor$$InjectAdapter()
  {
    // false marks the binding as not a singleton.
    super("com.beltetec.reader.domain.user.interactor.PaySucceedInteractor", "members/com.beltetec.reader.domain.user.interactor.PaySucceedInteractor", false, PaySucceedInteractor.class);
  }

  @Override
  public void attach(Linker linker)
  {
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", PaySucceedInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", PaySucceedInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", PaySucceedInteractor.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    // Only the constructor's dependencies are listed. injectMembersBindings stays unchanged since
    // the interactor has no injected fields.
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override
  public PaySucceedInteractor get()
  {
    PaySucceedInteractor result = new PaySucceedInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }
}
