/*
 * Describes to Dagger how to build and inject ClassPresenter: attach resolves bindings for
 * CacheDao, GetClassPage and Navigator plus Presenter's members binding, and get builds the
 * presenter from them and then injects its superclass members. attach has to run first, as the
 * binding fields are null before it.
 */
package com.beltetec.reader.ui.presenter.book.bookCity;

import com.beltetec.reader.domain.bookclass.interactor.GetClassPage;
import com.beltetec.reader.domain.jsonCache.CacheDao;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class that helps dagger framework understand the dependency graph of the
 * injections. It contains the factory for a presenter class containing what are the
 * dependencies of the presenter and how to create it using them.
 *
 * This class connects the presenter class with the interactors
 */
public final class ClassPresenter$$InjectAdapter extends Binding<ClassPresenter> implements Provider<ClassPresenter>, MembersInjector<ClassPresenter> {
    private Binding<CacheDao> cacheDao;
    private Binding<GetClassPage> getClassPage;
    private Binding<Navigator> navigator;
    private Binding<Presenter> supertype;

    public ClassPresenter$$InjectAdapter() {
        // The third argument, true, marks the binding as a singleton, in line with @Singleton on
        // ClassPresenter.
        super("com.beltetec.reader.ui.presenter.book.bookCity.ClassPresenter", "members/com.beltetec.reader.ui.presenter.book.bookCity.ClassPresenter", true, ClassPresenter.class);
    }

    @Override
    public void attach(Linker linker) {
        cacheDao = (Binding<CacheDao>) linker.requestBinding("com.beltetec.reader.domain.jsonCache.CacheDao", ClassPresenter.class, getClass().getClassLoader());
        getClassPage = (Binding<GetClassPage>) linker.requestBinding("com.beltetec.reader.domain.bookclass.interactor.GetClassPage", ClassPresenter.class, getClass().getClassLoader());
        navigator = (Binding<Navigator>) linker.requestBinding("com.beltetec.reader.ui.activity.Navigator", ClassPresenter.class, getClass().getClassLoader());
        // Requested by its members key because the superclass is only field-injected here, never
        // constructed.
        supertype = (Binding<Presenter>) linker.requestBinding("members/com.beltetec.reader.ui.presenter.Presenter", ClassPresenter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only the supertype goes into injectMembersBindings, as injectMembers needs it and the
        // constructor does not.
        getBindings.add(cacheDao);
        getBindings.add(getClassPage);
        getBindings.add(navigator);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ClassPresenter get() {
        // Values are passed in the constructor's order of CacheDao, GetClassPage, Navigator, which
        // differs from the order of the fields in ClassPresenter.
        ClassPresenter result = new ClassPresenter(cacheDao.get(), getClassPage.get(), navigator.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ClassPresenter object) {
        supertype.injectMembers(object);
    }
}
