/*
 * Lets the Dagger graph construct LaunchReportInteractor. attach() looks up Context, Executor and
 * MainThread through the Linker, and getDependencies() lists them for validation. get() passes
 * their values to the constructor in that order.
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
 * A binding for {@code com.beltetec.reader.domain.setting.interactor.LaunchReportInteractor}
 */
public final class LaunchReportInteractor$$InjectAdapter extends Binding<LaunchReportInteractor> implements Provider<LaunchReportInteractor> {
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public LaunchReportInteractor$$InjectAdapter() {
    // Non-singleton: each get() yields a separate interactor, which keeps one client's callback
    // field apart from another's.
    super("com.beltetec.reader.domain.setting.interactor.LaunchReportInteractor", "members/com.beltetec.reader.domain.setting.interactor.LaunchReportInteractor", false, LaunchReportInteractor.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Plain Context key with no qualifier, unlike the ActivityContext key SettingDao requests.
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", LaunchReportInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", LaunchReportInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", LaunchReportInteractor.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override public LaunchReportInteractor get() {
    // Each call builds a new object from the current values of the three bindings.
    LaunchReportInteractor result = new LaunchReportInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }
}
