/*
 * Lets the Dagger graph create SendFeedBackInteractor. attach() binds Context, Executor and
 * MainThread through the Linker, and getDependencies() reports them for graph checks. get()
 * constructs the interactor from them; the FeedBack is not injected but passed later to execute().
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
 * A binding for {@code com.beltetec.reader.domain.setting.interactor.SendFeedBackInteractor}
 */
public final class SendFeedBackInteractor$$InjectAdapter extends Binding<SendFeedBackInteractor> implements Provider<SendFeedBackInteractor> {
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public SendFeedBackInteractor$$InjectAdapter() {
    // The false flag means no sharing: every injection point receives its own interactor with its
    // own callback and feedback fields.
    super("com.beltetec.reader.domain.setting.interactor.SendFeedBackInteractor", "members/com.beltetec.reader.domain.setting.interactor.SendFeedBackInteractor", false, SendFeedBackInteractor.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Requests unqualified Context, not the ActivityContext-qualified key.
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", SendFeedBackInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", SendFeedBackInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", SendFeedBackInteractor.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override public SendFeedBackInteractor get() {
    // Constructor order is context, executor, main-thread poster.
    SendFeedBackInteractor result = new SendFeedBackInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }
}
