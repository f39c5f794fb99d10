/*
 * Supplies EditPersonalDataActivity instances to Dagger's object graph and fills their injected
 * fields. attach looks up two bindings by key from the Linker: the presenter under its class name
 * and the BaseActivity members binding under its "members/" key. getDependencies reports both as
 * member-injection dependencies so the graph can check them. get builds the activity with its
 * no-arg constructor and injects it; injectMembers sets presenter first and then hands the object
 * to the superclass binding. attach has to run before get or injectMembers, because both fields
 * stay null until then.
 */
package com.beltetec.reader.ui.activity;

import com.beltetec.reader.ui.presenter.user.EditPersonalDataPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding between a {@link EditPersonalDataActivity} constructor and members.  This class
 * acts as a {@link Provider} for an instance of {@code EditPersonalDataActivity}
 * and it's also a {@link MembersInjector} to inject its members.
 */
public final class EditPersonalDataActivity$$InjectAdapter extends Binding<EditPersonalDataActivity> implements Provider<EditPersonalDataActivity>, MembersInjector<EditPersonalDataActivity> {
  private  Binding<EditPersonalDataPresenter> presenter;
  private  Binding<BaseActivity> supertype;

  public EditPersonalDataActivity$$InjectAdapter() {
    super("com.beltetec.reader.ui.activity.EditPersonalDataActivity", "members/com.beltetec.reader.ui.activity.EditPersonalDataActivity", false, EditPersonalDataActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<EditPersonalDataPresenter>)linker.requestBinding("com.beltetec.reader.ui.presenter.user.EditPersonalDataPresenter", EditPersonalDataActivity.class, getClass().getClassLoader());
    // The trailing false and true are the extra request flags: the superclass binding is asked for
    // without requiring it to have injections, and as a library binding.
    supertype = (Binding<BaseActivity>)linker.requestBinding("members/com.beltetec.reader.ui.activity.BaseActivity", EditPersonalDataActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EditPersonalDataActivity get() {
    EditPersonalDataActivity result = new EditPersonalDataActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EditPersonalDataActivity object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
