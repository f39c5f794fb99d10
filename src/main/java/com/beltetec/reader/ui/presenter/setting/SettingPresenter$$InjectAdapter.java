/*
 * Supplies SettingPresenter instances to Dagger's object graph. attach looks up the four
 * constructor dependencies and a members binding for Presenter. getDependencies reports these
 * bindings to the linker, and get builds the presenter and then injects Presenter's fields. attach
 * must run before get or injectMembers.
 */
package com.beltetec.reader.ui.presenter.setting;

import com.beltetec.reader.domain.jsonCache.CacheDao;
import com.beltetec.reader.domain.setting.interactor.UpdateVersion;
import com.beltetec.reader.domain.user.interactor.ModifyPassword;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SettingPresenter$$InjectAdapter
        extends Binding<SettingPresenter>
        implements Provider<SettingPresenter>,
                           MembersInjector<SettingPresenter> {
    private Binding<Navigator> navigator;
    private Binding<CacheDao> cacheDao;
    private Binding<UpdateVersion> updateVersionInteractor;
    private Binding<ModifyPassword> modifyPasswordInteractor;
    private Binding<Presenter> supertype;

    public SettingPresenter$$InjectAdapter() {
        // The false flag makes the binding not singleton, so each get returns a new
        // SettingPresenter.
        super("com.beltetec.reader.ui.presenter.setting.SettingPresenter", "members/com.beltetec.reader.ui.presenter.setting.SettingPresenter", false, SettingPresenter.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        navigator = (Binding<Navigator>) linker.requestBinding("com.beltetec.reader.ui.activity.Navigator", SettingPresenter.class, getClass().getClassLoader());
        cacheDao = (Binding<CacheDao>) linker.requestBinding("com.beltetec.reader.domain.jsonCache.CacheDao", SettingPresenter.class, getClass().getClassLoader());
        updateVersionInteractor = (Binding<UpdateVersion>) linker.requestBinding("com.beltetec.reader.domain.setting.interactor.UpdateVersion", SettingPresenter.class, getClass().getClassLoader());
        modifyPasswordInteractor = (Binding<ModifyPassword>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.ModifyPassword", SettingPresenter.class, getClass().getClassLoader());
        // Requested by its members key, so it only injects fields, and Presenter is not required
        // to declare any.
        supertype = (Binding<Presenter>) linker.requestBinding("members/com.beltetec.reader.ui.presenter.Presenter", SettingPresenter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(navigator);
        getBindings.add(cacheDao);
        getBindings.add(updateVersionInteractor);
        getBindings.add(modifyPasswordInteractor);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SettingPresenter get() {
        // Arguments follow the SettingPresenter constructor order: navigator, cacheDao,
        // updateVersionInteractor, modifyPasswordInteractor.
        SettingPresenter result = new SettingPresenter(navigator.get(), cacheDao.get(), updateVersionInteractor.get(), modifyPasswordInteractor.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SettingPresenter object) {
        // SettingPresenter declares no injected fields of its own, so injection is handed entirely
        // to the Presenter binding.
        supertype.injectMembers(object);
    }

}
