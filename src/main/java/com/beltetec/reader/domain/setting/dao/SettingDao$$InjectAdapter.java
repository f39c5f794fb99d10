/*
 * Supplies SettingDao objects to the Dagger graph. attach() must run first so the context binding
 * exists, getDependencies() then reports that binding for graph checks, and get() builds a
 * SettingDao from the context it resolves.
 */
package com.beltetec.reader.domain.setting.dao;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.beltetec.reader.domain.setting.dao.SettingDao}
 */
public final class SettingDao$$InjectAdapter extends Binding<SettingDao> implements Provider<SettingDao> {
  private Binding<Context> context;

  public SettingDao$$InjectAdapter() {
    super("com.beltetec.reader.domain.setting.dao.SettingDao", "members/com.beltetec.reader.domain.setting.dao.SettingDao", true, SettingDao.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The key carries the ActivityContext qualifier, matching the constructor parameter, so an
    // unqualified Context binding does not satisfy it.
    context = (Binding<Context>) linker.requestBinding("@com.beltetec.reader.di.ActivityContext()/android.content.Context", SettingDao.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override public SettingDao get() {
    SettingDao result = new SettingDao(context.get());
    return result;
  }
}
