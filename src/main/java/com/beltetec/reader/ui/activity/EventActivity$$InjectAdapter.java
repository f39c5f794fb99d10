/*
 * Supplies EventActivity instances to Dagger's object graph. attach resolves the EventPresenter
 * binding and the BaseActivity members binding, and getDependencies declares both for member
 * injection. get constructs the activity and injects it. injectMembers assigns presenter and then
 * lets the superclass binding fill the inherited fields. Both bindings are null until attach has
 * run, so get and injectMembers depend on it being called first.
 */
package com.beltetec.reader.ui.activity;

import com.beltetec.reader.ui.presenter.book.EventPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding between a {@link EventActivity} constructor and members.  This class
 * acts as a {@link Provider} for an instance of {@code EventActivity}
 * and it's also a {@link MembersInjector} to inject its members.
 */
public final class EventActivity$$InjectAdapter extends Binding<EventActivity> implements Provider<EventActivity>, MembersInjector<EventActivity> {
  private  Binding<EventPresenter> presenter;
  private  Binding<BaseActivity> supertype;

  public EventActivity$$InjectAdapter() {
    super("com.beltetec.reader.ui.activity.EventActivity", "members/com.beltetec.reader.ui.activity.EventActivity", false, EventActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<EventPresenter>)linker.requestBinding("com.beltetec.reader.ui.presenter.book.EventPresenter", EventActivity.class, getClass().getClassLoader());
    // This is requested as a library binding that is not required to have injections, and its key
    // starts with "members/" because only BaseActivity's fields are injected.
    supertype = (Binding<BaseActivity>)linker.requestBinding("members/com.beltetec.reader.ui.activity.BaseActivity", EventActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EventActivity get() {
    EventActivity result = new EventActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EventActivity object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
