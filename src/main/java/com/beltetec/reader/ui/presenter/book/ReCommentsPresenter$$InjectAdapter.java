/*
 * Describes to Dagger how to build and inject ReCommentsPresenter. attach looks up a binding for
 * each of the six constructor dependencies plus the members binding of Presenter, getDependencies
 * reports them to the graph, and get constructs the presenter from the resolved bindings and then
 * runs injectMembers on it. attach must run before get or injectMembers, since until then every
 * binding field is null.
 */
package com.beltetec.reader.ui.presenter.book;

import com.beltetec.reader.domain.comment.interactor.AddPraise;
import com.beltetec.reader.domain.comment.interactor.CancelAddPraise;
import com.beltetec.reader.domain.comment.interactor.CommentBookRe;
import com.beltetec.reader.domain.comment.interactor.GetCommentsRe;
import com.beltetec.reader.domain.user.dao.UserDao;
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
public final class ReCommentsPresenter$$InjectAdapter extends Binding<ReCommentsPresenter> implements Provider<ReCommentsPresenter>, MembersInjector<ReCommentsPresenter> {
    /**
     * Each field holds the linker's binding for one constructor parameter of ReCommentsPresenter;
     * all stay null until attach fills them.
     */
    private Binding<GetCommentsRe> getCommentsReInteractor;
    private Binding<Navigator> navigator;
    private Binding<UserDao> userDao;
    private Binding<AddPraise> addPraiseInteractor;
    private Binding<CancelAddPraise> cancelAddPraiseInteractor;
    private Binding<CommentBookRe> commentBookReInteractor;
    /**
     * Binding for the members of the Presenter superclass, used only for field injection and never
     * to build an instance.
     */
    private Binding<Presenter> supertype;

    public ReCommentsPresenter$$InjectAdapter() {
        // The two keys name the presenter as something to provide and as something to inject
        // members into; the third argument, true, marks the binding as a singleton, matching the
        // @Singleton annotation on ReCommentsPresenter.
        super("com.beltetec.reader.ui.presenter.book.ReCommentsPresenter", "members/com.beltetec.reader.ui.presenter.book.ReCommentsPresenter", true, ReCommentsPresenter.class);
    }

    @Override
    public void attach(Linker linker) {
        getCommentsReInteractor = (Binding<GetCommentsRe>) linker.requestBinding("com.beltetec.reader.domain.comment.interactor.GetCommentsRe", ReCommentsPresenter.class, getClass().getClassLoader());
        navigator = (Binding<Navigator>) linker.requestBinding("com.beltetec.reader.ui.activity.Navigator", ReCommentsPresenter.class, getClass().getClassLoader());
        userDao = (Binding<UserDao>) linker.requestBinding("com.beltetec.reader.domain.user.dao.UserDao", ReCommentsPresenter.class, getClass().getClassLoader());
        addPraiseInteractor = (Binding<AddPraise>) linker.requestBinding("com.beltetec.reader.domain.comment.interactor.AddPraise", ReCommentsPresenter.class, getClass().getClassLoader());
        cancelAddPraiseInteractor = (Binding<CancelAddPraise>) linker.requestBinding("com.beltetec.reader.domain.comment.interactor.CancelAddPraise", ReCommentsPresenter.class, getClass().getClassLoader());
        commentBookReInteractor = (Binding<CommentBookRe>) linker.requestBinding("com.beltetec.reader.domain.comment.interactor.CommentBookRe", ReCommentsPresenter.class, getClass().getClassLoader());
        // The members/ prefix asks for Presenter's field-injection binding instead of a way to
        // construct a Presenter.
        supertype = (Binding<Presenter>) linker.requestBinding("members/com.beltetec.reader.ui.presenter.Presenter", ReCommentsPresenter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor dependencies go into getBindings, while the supertype goes into
        // injectMembersBindings because only injectMembers uses it.
        getBindings.add(getCommentsReInteractor);
        getBindings.add(navigator);
        getBindings.add(userDao);
        getBindings.add(addPraiseInteractor);
        getBindings.add(cancelAddPraiseInteractor);
        getBindings.add(commentBookReInteractor);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ReCommentsPresenter get() {
        // Values must follow the constructor's parameter order; members are injected only after
        // construction, so superclass fields are not yet set while the constructor runs.
        ReCommentsPresenter result = new ReCommentsPresenter(getCommentsReInteractor.get(), navigator.get(), userDao.get(), addPraiseInteractor.get(), cancelAddPraiseInteractor.get(), commentBookReInteractor.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ReCommentsPresenter object) {
        supertype.injectMembers(object);
    }
}
