/*
 * Builds and fills a ReaderBookFragment for Dagger 1's runtime graph. attach must run first: it
 * asks the Linker for the bindings of the seven injected fields and of BaseFragment's members, and
 * until then those fields are null. getDependencies reports the same bindings so the graph can
 * check and link them. get creates a new fragment and passes it to injectMembers, which sets this
 * class's fields and then lets the supertype binding inject BaseFragment's own fields.
 */
package com.beltetec.reader.ui.fragment.book.bookread;

import com.beltetec.reader.domain.readbook.dao.BookDirDao;
import com.beltetec.reader.domain.readbook.dao.BookExitPidDao;
import com.beltetec.reader.domain.readbook.dao.BookLastReadDao;
import com.beltetec.reader.domain.user.dao.BuyBookDao;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.bookread.BDetailPresenter;
import com.beltetec.reader.ui.presenter.book.bookread.TemPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ReaderBookFragment>} implementation which satisfies Dagger's
 * infrastructure requirements including:
 * 
 * <ul>
 * <li>Injecting the fields annotated with {@code @Inject}.
 * <li>Delegating injection to the instance's supertype.
 * </ul>
 */
public final class ReaderBookFragment$$InjectAdapter extends Binding<ReaderBookFragment>
        implements Provider<ReaderBookFragment>, MembersInjector<ReaderBookFragment> {
    private Binding<BookDirDao> bookDirDao;
    private Binding<BookExitPidDao> exitpidDao;
    private Binding<UserDao> userDao;
    private Binding<BuyBookDao> buybookDao;
    private Binding<BookLastReadDao> bookLastReadDao;
    private Binding<BDetailPresenter> bdpresenter;
    private Binding<TemPresenter> dpresenter;
    private Binding<BaseFragment> supertype;

    public ReaderBookFragment$$InjectAdapter() {
        // The first key provides the fragment and the second injects its members; the false flag
        // marks the binding as not singleton, so each get call builds a new fragment.
        super("com.beltetec.reader.ui.fragment.book.bookread.ReaderBookFragment", "members/com.beltetec.reader.ui.fragment.book.bookread.ReaderBookFragment", false, ReaderBookFragment.class);
    }

    /**
     * Requests from the linker the bindings needed to inject the fields and the supertype.
     */
    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each key is the injected field's fully qualified type name, and ReaderBookFragment is
        // named as the requester. A linker may return a binding that is linked later, so get is
        // not called on it here.
        bookDirDao = (Binding<BookDirDao>) linker.requestBinding("com.beltetec.reader.domain.readbook.dao.BookDirDao", ReaderBookFragment.class, getClass().getClassLoader());
        exitpidDao = (Binding<BookExitPidDao>) linker.requestBinding("com.beltetec.reader.domain.readbook.dao.BookExitPidDao", ReaderBookFragment.class, getClass().getClassLoader());
        userDao = (Binding<UserDao>) linker.requestBinding("com.beltetec.reader.domain.user.dao.UserDao", ReaderBookFragment.class, getClass().getClassLoader());
        buybookDao = (Binding<BuyBookDao>) linker.requestBinding("com.beltetec.reader.domain.user.dao.BuyBookDao", ReaderBookFragment.class, getClass().getClassLoader());
        bookLastReadDao = (Binding<BookLastReadDao>) linker.requestBinding("com.beltetec.reader.domain.readbook.dao.BookLastReadDao", ReaderBookFragment.class, getClass().getClassLoader());
        bdpresenter = (Binding<BDetailPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.book.bookread.BDetailPresenter", ReaderBookFragment.class, getClass().getClassLoader());
        dpresenter = (Binding<TemPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.book.bookread.TemPresenter", ReaderBookFragment.class, getClass().getClassLoader());
        // Requested by the members key of BaseFragment, so the result injects fields rather than
        // constructing an object, and the parent's @Inject fields are covered too.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.beltetec.reader.ui.fragment.BaseFragment", ReaderBookFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the bindings used for members injection to the given set.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency goes into the members set and getBindings stays empty, because the
        // no-argument constructor used by get needs no provided values.
        injectMembersBindings.add(bookDirDao);
        injectMembersBindings.add(exitpidDao);
        injectMembersBindings.add(userDao);
        injectMembersBindings.add(buybookDao);
        injectMembersBindings.add(bookLastReadDao);
        injectMembersBindings.add(bdpresenter);
        injectMembersBindings.add(dpresenter);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully-injected instance of {@code ReaderBookFragment}.
     */
    @Override
    public ReaderBookFragment get() {
        // The plain constructor also records the instance in ReaderBookFragment's static field
        // before any member is injected.
        ReaderBookFragment result = new ReaderBookFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject}-annotated fields in the given instance.
     */
    @Override @SuppressWarnings("unchecked")
    public void injectMembers(ReaderBookFragment object) {
        // Each get returns whatever its own binding supplies, so whether values are shared between
        // fragments depends on those bindings. This class's fields are set before the supertype's.
        object.bookDirDao = bookDirDao.get();
        object.exitpidDao = exitpidDao.get();
        object.userDao = userDao.get();
        object.buybookDao = buybookDao.get();
        object.bookLastReadDao = bookLastReadDao.get();
        object.bdpresenter = bdpresenter.get();
        object.dpresenter = dpresenter.get();
        supertype.injectMembers(object);
    }

}
