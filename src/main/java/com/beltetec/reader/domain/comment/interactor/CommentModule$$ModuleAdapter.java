/*
 * Registers CommentModule with Dagger's runtime graph and gives it one binding for each @Provides
 * method. getBindings adds six bindings, each keyed by the fully qualified name of a comment
 * interface. When the graph links, each binding's attach asks the Linker for the binding of the
 * matching concrete interactor class. Its get() then passes that dependency's instance through the
 * module's provide method. All keys are plain strings, so renaming an interface or interactor
 * without changing these literals leaves the binding unresolved at link time; get() also needs
 * attach to have run first, or the dependency field is still null.
 */
package com.beltetec.reader.domain.comment.interactor;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@link CommentModule}.
 */
public final class CommentModule$$ModuleAdapter
    extends ModuleAdapter<CommentModule> {
  /**
   * The module declares no injects entry points, static injections or included modules, so all
   * three arrays are empty and it only contributes the bindings below.
   */
  private static final String[] INJECTS =
      new String[] {};
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public CommentModule$$ModuleAdapter() {
    // The trailing flags are overrides = false, complete = false and library = true, matching the
    // @Module annotation. Because complete is false, the interactors' own dependencies (Context,
    // Executor, MainThread) can be bound by another module in the same graph.
    super(CommentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public CommentModule newModule() {
    // CommentModule holds no state, so any instance gives the same bindings.
    return new CommentModule();
  }

  /**
   * Each key string must equal the key used wherever the interface is injected. All six adapters
   * share the one module instance passed in here.
   */
  @Override public void getBindings(BindingsGroup map, CommentModule module) {
    map.contributeProvidesBinding("com.beltetec.reader.domain.comment.interactor.GetCommentForBook", new ProvideGetCommentForBookInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.beltetec.reader.domain.comment.interactor.CommentBook", new ProvideCommentBookInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.beltetec.reader.domain.comment.interactor.AddPraise", new ProvideAddPraiseInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.beltetec.reader.domain.comment.interactor.CommentBookRe", new ProvideCommentBookReInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.beltetec.reader.domain.comment.interactor.GetCommentsRe", new ProvideGetCommentsReInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.beltetec.reader.domain.comment.interactor.CancelAddPraise", new ProvideCancelAddPraiseInteractorProvidesAdapter(module));
  }

  /**
   * A {@code ProvidesBinding} which implements a simple binding to call {@link CommentModule#provideGetCommentForBookInteractor(GetCommentForBookInteractor)}.
   */
  public static final class ProvideGetCommentForBookInteractorProvidesAdapter extends ProvidesBinding<GetCommentForBook> implements Provider<GetCommentForBook> {
    /**
     * Module whose provide method get() calls; set once in the constructor.
     */
    private final CommentModule module;
    /**
     * Null until attach runs. It holds the binding for the concrete interactor class, not for the
     * interface.
     */
    private Binding<GetCommentForBookInteractor> interactor;

    public ProvideGetCommentForBookInteractorProvidesAdapter(CommentModule module) {
      // The arguments are the provided key, singleton = false, the module class name and the
      // method name. Being unscoped, this binding caches nothing, so every get() asks the
      // dependency again.
      super("com.beltetec.reader.domain.comment.interactor.GetCommentForBook", false, "com.beltetec.reader.domain.comment.interactor.CommentModule", "provideGetCommentForBookInteractor");
      this.module = module;
      // Marks this as a library binding, so the graph does not report it as unused when nothing
      // injects GetCommentForBook.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Looks the dependency up by the concrete class's key. The cast is unchecked, and
      // CommentModule.class is named as the requester if linking fails.
      interactor = (Binding<GetCommentForBookInteractor>) linker.requestBinding("com.beltetec.reader.domain.comment.interactor.GetCommentForBookInteractor", CommentModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the one dependency so the graph can validate it before any get() call.
      getBindings.add(interactor);
    }

    @Override public GetCommentForBook get() {
      // Asks the dependency binding for an instance and returns it through the module method,
      // which hands it back unchanged as the interface type.
      return module.provideGetCommentForBookInteractor(interactor.get());
    }
  }

  /**
   * A {@code ProvidesBinding} which implements a simple binding to call {@link CommentModule#provideCommentBookInteractor(CommentBookInteractor)}.
   */
  public static final class ProvideCommentBookInteractorProvidesAdapter extends ProvidesBinding<CommentBook> implements Provider<CommentBook> {
    private final CommentModule module;
    /**
     * Resolved in attach from the CommentBookInteractor key; the structure matches the adapter
     * above.
     */
    private Binding<CommentBookInteractor> interactor;

    public ProvideCommentBookInteractorProvidesAdapter(CommentModule module) {
      super("com.beltetec.reader.domain.comment.interactor.CommentBook", false, "com.beltetec.reader.domain.comment.interactor.CommentModule", "provideCommentBookInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      interactor = (Binding<CommentBookInteractor>) linker.requestBinding("com.beltetec.reader.domain.comment.interactor.CommentBookInteractor", CommentModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public CommentBook get() {
      // With no caching, each CommentBook injection receives whatever CommentBookInteractor's
      // binding produces at that moment.
      return module.provideCommentBookInteractor(interactor.get());
    }
  }

  /**
   * A {@code ProvidesBinding} which implements a simple binding to call {@link CommentModule#provideAddPraiseInteractor(AddPraiseInteractor)}.
   */
  public static final class ProvideAddPraiseInteractorProvidesAdapter extends ProvidesBinding<AddPraise> implements Provider<AddPraise> {
    private final CommentModule module;
    /**
     * Bound to AddPraiseInteractor; the key literal in attach must match that class's binding key
     * exactly.
     */
    private Binding<AddPraiseInteractor> interactor;

    public ProvideAddPraiseInteractorProvidesAdapter(CommentModule module) {
      super("com.beltetec.reader.domain.comment.interactor.AddPraise", false, "com.beltetec.reader.domain.comment.interactor.CommentModule", "provideAddPraiseInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      interactor = (Binding<AddPraiseInteractor>) linker.requestBinding("com.beltetec.reader.domain.comment.interactor.AddPraiseInteractor", CommentModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public AddPraise get() {
      // The returned object is the AddPraiseInteractor instance itself, typed as AddPraise.
      return module.provideAddPraiseInteractor(interactor.get());
    }
  }

  /**
   * A {@code ProvidesBinding} which implements a simple binding to call {@link CommentModule#provideCommentBookReInteractor(CommentBookReInteractor)}.
   */
  public static final class ProvideCommentBookReInteractorProvidesAdapter extends ProvidesBinding<CommentBookRe> implements Provider<CommentBookRe> {
    private final CommentModule module;
    /**
     * Dependency for the CommentBookRe binding; it stays null until attach.
     */
    private Binding<CommentBookReInteractor> interactor;

    public ProvideCommentBookReInteractorProvidesAdapter(CommentModule module) {
      super("com.beltetec.reader.domain.comment.interactor.CommentBookRe", false, "com.beltetec.reader.domain.comment.interactor.CommentModule", "provideCommentBookReInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      interactor = (Binding<CommentBookReInteractor>) linker.requestBinding("com.beltetec.reader.domain.comment.interactor.CommentBookReInteractor", CommentModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public CommentBookRe get() {
      // Delegates to provideCommentBookReInteractor, which returns its argument.
      return module.provideCommentBookReInteractor(interactor.get());
    }
  }

  /**
   * A {@code ProvidesBinding} which implements a simple binding to call {@link CommentModule#provideGetCommentsReInteractor(GetCommentsReInteractor)}.
   */
  public static final class ProvideGetCommentsReInteractorProvidesAdapter extends ProvidesBinding<GetCommentsRe> implements Provider<GetCommentsRe> {
    private final CommentModule module;
    /**
     * Holds the GetCommentsReInteractor binding, which builds a new interactor on each request.
     */
    private Binding<GetCommentsReInteractor> interactor;

    public ProvideGetCommentsReInteractorProvidesAdapter(CommentModule module) {
      super("com.beltetec.reader.domain.comment.interactor.GetCommentsRe", false, "com.beltetec.reader.domain.comment.interactor.CommentModule", "provideGetCommentsReInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      interactor = (Binding<GetCommentsReInteractor>) linker.requestBinding("com.beltetec.reader.domain.comment.interactor.GetCommentsReInteractor", CommentModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public GetCommentsRe get() {
      // So every GetCommentsRe injection gets its own interactor, and callback and page state are
      // not shared between injection sites.
      return module.provideGetCommentsReInteractor(interactor.get());
    }
  }

  /**
   * A {@code ProvidesBinding} which implements a simple binding to call {@link CommentModule#provideCancelAddPraiseInteractor(CancelAddPraiseInteractor)}.
   */
  public static final class ProvideCancelAddPraiseInteractorProvidesAdapter extends ProvidesBinding<CancelAddPraise> implements Provider<CancelAddPraise> {
    private final CommentModule module;
    /**
     * Dependency for the CancelAddPraise binding; it stays null until attach.
     */
    private Binding<CancelAddPraiseInteractor> interactor;

    public ProvideCancelAddPraiseInteractorProvidesAdapter(CommentModule module) {
      super("com.beltetec.reader.domain.comment.interactor.CancelAddPraise", false, "com.beltetec.reader.domain.comment.interactor.CommentModule", "provideCancelAddPraiseInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      interactor = (Binding<CancelAddPraiseInteractor>) linker.requestBinding("com.beltetec.reader.domain.comment.interactor.CancelAddPraiseInteractor", CommentModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public CancelAddPraise get() {
      // Calling this before the graph links would dereference a null interactor field.
      return module.provideCancelAddPraiseInteractor(interactor.get());
    }
  }
}
