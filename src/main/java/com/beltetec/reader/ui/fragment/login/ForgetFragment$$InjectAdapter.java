/*
 * Supplies ForgetFragment instances and fills their injected members for Dagger. attach must run
 * first, because it looks up the presenter binding and the BaseFragment members binding that get
 * and injectMembers later read. Calling either of those before attach fails on null fields. get
 * builds the fragment with its no-argument constructor and then passes it to injectMembers.
 */
package com.beltetec.reader.ui.fragment.login;

import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.login.ForgetPasswordPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ForgetFragment$$InjectAdapter extends Binding<ForgetFragment> implements Provider<ForgetFragment>,
        MembersInjector<ForgetFragment> {
    private Binding<ForgetPasswordPresenter> presenter;
    private Binding<BaseFragment> supertype;

    public ForgetFragment$$InjectAdapter() {
        // The first key is used when a ForgetFragment itself is requested and the second when only
        // its members are injected; false marks the binding as not a singleton.
        super("com.beltetec.reader.ui.fragment.login.ForgetFragment", "members/com.beltetec.reader.ui.fragment.login.ForgetFragment", false,
                ForgetFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        presenter = (Binding<ForgetPasswordPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.login.ForgetPasswordPresenter",
                ForgetFragment.class, getClass().getClassLoader());
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.beltetec.reader.ui.fragment.BaseFragment", ForgetFragment.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings are listed only as member-injection dependencies, since the constructor
        // takes no arguments.
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ForgetFragment get() {
        ForgetFragment result = new ForgetFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ForgetFragment object) {
        object.presenter = presenter.get();
        // The presenter is set before delegating, so the BaseFragment fields are filled after this
        // class's own field.
        supertype.injectMembers(object);
    }
}
