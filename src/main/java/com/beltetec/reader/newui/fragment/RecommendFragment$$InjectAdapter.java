/*
 * Builds RecommendFragment for the Dagger object graph and fills its injected members. attach
 * looks up two bindings by key string: a provider for BookRecommendPresenter, and the members
 * injector of BaseFragment. getDependencies reports both bindings to the graph. get creates a new
 * fragment and passes it to injectMembers, which sets the presenter and then hands the object to
 * the BaseFragment injector. attach must run before get or injectMembers, because both binding
 * fields stay null until it does.
 */
package com.beltetec.reader.newui.fragment;

import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.BookRecommendPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects dependencies into members of RecommendFragment.
 */
public final class RecommendFragment$$InjectAdapter extends Binding<RecommendFragment> implements Provider<RecommendFragment>, MembersInjector<RecommendFragment> {
    private Binding<BookRecommendPresenter> presenter;
    private Binding<BaseFragment> supertype;

    public RecommendFragment$$InjectAdapter() {
        // The first key is the one used to provide a RecommendFragment; the second, with the
        // "members/" prefix, is the one used to inject into an existing instance.
        super("com.beltetec.reader.newui.fragment.RecommendFragment", "members/com.beltetec.reader.newui.fragment.RecommendFragment", false, RecommendFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        presenter = (Binding<BookRecommendPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.book.BookRecommendPresenter", RecommendFragment.class, getClass().getClassLoader());
        // The "members/" key asks for the code that injects BaseFragment's fields into an existing
        // object, not for a provider that creates a BaseFragment.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.beltetec.reader.ui.fragment.BaseFragment", RecommendFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings are needed only for member injection, because get itself takes no
        // constructor arguments; so the getBindings set is left empty.
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }

    @Override
    public RecommendFragment get() {
        RecommendFragment result = new RecommendFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RecommendFragment object) {
        // Each call asks the presenter binding for an instance, so the binding decides whether the
        // fragment shares a presenter or gets a new one.
        object.presenter = presenter.get();
        // Inherited BaseFragment fields are injected after this class's own field, through the
        // separate BaseFragment binding.
        supertype.injectMembers(object);
    }

}
