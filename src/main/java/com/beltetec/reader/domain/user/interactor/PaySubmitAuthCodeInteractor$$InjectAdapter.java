/*
 * Provides PaySubmitAuthCodeInteractor to Dagger's Linker. attach fetches the bindings for the
 * constructor's Context, Executor and MainThread, and getDependencies registers them as get
 * dependencies so they are resolved before use. get passes their values to the constructor to make
 * a new instance. The linker must call attach first; until then the fields are null and get would
 * fail.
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
 * {@link PaySubmitAuthCodeInteractor} class.
 */
public final class PaySubmitAuthCodeInteractor$$InjectAdapter extends Binding<PaySubmitAuthCodeInteractor>
  implements Provider<PaySubmitAuthCodeInteractor>
{
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public PaySubmitAuthCodeInteractor$$InjectAdapter()
  {
    super("com.beltetec.reader.domain.user.interactor.PaySubmitAuthCodeInteractor", "members/com.beltetec.reader.domain.user.interactor.PaySubmitAuthCodeInteractor", false, PaySubmitAuthCodeInteractor.class);
  }

  @Override
  public void attach(Linker linker)
  {
    // Each key string is the fully qualified type name, so renaming or moving one of these types
    // requires changing its key here too.
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", PaySubmitAuthCodeInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", PaySubmitAuthCodeInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", PaySubmitAuthCodeInteractor.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override
  public PaySubmitAuthCodeInteractor get()
  {
    PaySubmitAuthCodeInteractor result = new PaySubmitAuthCodeInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }
}
