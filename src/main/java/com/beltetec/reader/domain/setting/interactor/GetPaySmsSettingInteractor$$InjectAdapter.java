/*
 * Lets the Dagger graph build GetPaySmsSettingInteractor. attach() resolves the three constructor
 * dependencies through the Linker, and getDependencies() reports them so the graph can be
 * validated. get() then calls the constructor with what those bindings return.
 */
package com.beltetec.reader.domain.setting.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.beltetec.reader.domain.setting.interactor.GetPaySmsSettingInteractor}
 */
public final class GetPaySmsSettingInteractor$$InjectAdapter extends Binding<GetPaySmsSettingInteractor> implements Provider<GetPaySmsSettingInteractor> {
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public GetPaySmsSettingInteractor$$InjectAdapter() {
    // The false flag marks the binding non-singleton, so every injection gets its own interactor
    // and with it its own stored callback.
    super("com.beltetec.reader.domain.setting.interactor.GetPaySmsSettingInteractor", "members/com.beltetec.reader.domain.setting.interactor.GetPaySmsSettingInteractor", false, GetPaySmsSettingInteractor.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Asks for plain Context, without the ActivityContext qualifier SettingDao uses, so the graph
    // must bind unqualified Context.
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", GetPaySmsSettingInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", GetPaySmsSettingInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", GetPaySmsSettingInteractor.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override public GetPaySmsSettingInteractor get() {
    // Arguments follow the constructor order: context, executor, then the main-thread poster.
    GetPaySmsSettingInteractor result = new GetPaySmsSettingInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }
}
