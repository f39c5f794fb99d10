/*
 * Tells the Dagger object graph how to build a BookMarkDao. attach looks up the binding for a
 * Context qualified with ActivityContext, and getDependencies reports that binding so the graph
 * can validate it. get then passes its value to the constructor. attach must run before get, since
 * context stays null until linking.
 */
package com.beltetec.reader.domain.readbook.dao;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for BookMarkDao
 */
public final class BookMarkDao$$InjectAdapter extends Binding<BookMarkDao>
        implements Provider<BookMarkDao> {
    private Binding<Context> context;

    public BookMarkDao$$InjectAdapter() {
        // The true argument marks the binding as a singleton, matching the @Singleton annotation
        // on BookMarkDao.
        super("com.beltetec.reader.domain.readbook.dao.BookMarkDao",
                "members/com.beltetec.reader.domain.readbook.dao.BookMarkDao",
                true, BookMarkDao.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("@com.beltetec.reader.di.ActivityContext()/android.content.Context",
                BookMarkDao.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
    }

    @Override
    public BookMarkDao get() {
        BookMarkDao result = new BookMarkDao(context.get());
        return result;
    }
}
