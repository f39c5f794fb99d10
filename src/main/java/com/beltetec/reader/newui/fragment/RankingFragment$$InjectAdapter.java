/*
 * Dagger binding that creates RankingFragment instances and fills their injected fields. The
 * linker first calls attach, which resolves the BookRankPresent binding and the BaseFragment
 * members binding. getDependencies then reports both as member-injection dependencies so the graph
 * can check them. get constructs a fragment and runs injectMembers, which sets the presenter field
 * before injecting the inherited members.
 */
package com.beltetec.reader.newui.fragment;

import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.BookRankPresent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link RankingFragment}'s
 * members.
 */
public final class RankingFragment$$InjectAdapter extends Binding<RankingFragment> implements Provider<RankingFragment>, MembersInjector<RankingFragment> {
  private Binding<BookRankPresent> presenter;
  private Binding<BaseFragment> supertype;

  public RankingFragment$$InjectAdapter() {
    // The first key names the provided type, the second names member injection for it, and false
    // marks the binding as not a singleton.
    super("com.beltetec.reader.newui.fragment.RankingFragment", "members/com.beltetec.reader.newui.fragment.RankingFragment", false, RankingFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<BookRankPresent>) linker.requestBinding("com.beltetec.reader.ui.presenter.book.BookRankPresent", RankingFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.beltetec.reader.ui.fragment.BaseFragment", RankingFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects the bindings needed to inject the members.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates a new instance and injects its members.
   */
  @Override
  public RankingFragment get() {
    RankingFragment result = new RankingFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RankingFragment object) {
    // Only valid after attach has run, since both bindings are null until the linker resolves
    // them.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
