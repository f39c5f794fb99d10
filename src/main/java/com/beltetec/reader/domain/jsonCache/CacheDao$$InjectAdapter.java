/*
 * Supplies CacheDao instances to the object graph: attach looks up a Context bound under the
 * ActivityContext qualifier, getDependencies reports that binding for graph validation, and get
 * builds a CacheDao from it. The true flag passed to the superclass marks the binding as
 * singleton, which matches the annotation on CacheDao.
 */
package com.beltetec.reader.domain.jsonCache;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injector for {@link CacheDao}. Generated automatically by Dagger.
 */
public final class CacheDao$$InjectAdapter extends Binding<CacheDao> implements Provider<CacheDao> {

    private Binding<Context> context;

    public CacheDao$$InjectAdapter() {
        super("com.beltetec.reader.domain.jsonCache.CacheDao", "members/com.beltetec.reader.domain.jsonCache.CacheDao", true, CacheDao.class);
    }

    @Override
    public void attach(Linker linker) {
        // The key carries the qualifier, so only a Context bound under ActivityContext satisfies
        // it, not a plain Context binding.
        context = (Binding<Context>) linker.requestBinding("@com.beltetec.reader.di.ActivityContext()/android.content.Context", CacheDao.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
    }

    @Override
    public CacheDao get() {
        CacheDao result = new CacheDao(context.get());
        return result;
    }
}
