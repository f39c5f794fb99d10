/*
 * Supplies UpdateVersionInteractor instances to a Dagger 1 object graph. attach looks up bindings
 * for the three constructor arguments, getDependencies reports them so the linker can check the
 * graph, and get builds an interactor from their current values. The binding fields stay null
 * until attach has run, so get works only after linking.
 */
package com.beltetec.reader.domain.setting.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UpdateVersionInteractor$$InjectAdapter extends Binding<UpdateVersionInteractor> implements Provider<UpdateVersionInteractor> {
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public UpdateVersionInteractor$$InjectAdapter() {
    // The false flag makes this binding unscoped, so each get call constructs a fresh interactor.
    super("com.beltetec.reader.domain.setting.interactor.UpdateVersionInteractor", "members/com.beltetec.reader.domain.setting.interactor.UpdateVersionInteractor", false, UpdateVersionInteractor.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Requests the unqualified Context key, while the DAO adapters ask for the
    // ActivityContext-qualified key.
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", UpdateVersionInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", UpdateVersionInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", UpdateVersionInteractor.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override
  public UpdateVersionInteractor get() {
    UpdateVersionInteractor result = new UpdateVersionInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }
}
