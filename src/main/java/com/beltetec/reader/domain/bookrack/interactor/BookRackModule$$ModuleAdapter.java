/*
 * Lets Dagger's object graph use BookRackModule. getBindings registers three provides bindings,
 * keyed by the fully qualified names of GetRackBooks, AddBook and DeleteBook. Each nested binding
 * requests the binding for its concrete interactor class in attach and reports that binding in
 * getDependencies. In get, it passes the interactor to the matching module method, which returns
 * it typed as the interface. A request for AddBook therefore resolves through
 * AddBookInteractor$$InjectAdapter and then provideAddBookInteractor.
 */
package com.beltetec.reader.domain.bookrack.interactor;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class BookRackModule$$ModuleAdapter extends ModuleAdapter<BookRackModule> {
  /**
   * The three empty arrays mean the module declares no injects entry points, no static injections
   * and no included modules.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public BookRackModule$$ModuleAdapter() {
    // The flags are overrides false, complete false and library true, matching the @Module
    // annotation. The graph does not require this module to supply Context, Executor or MainThread
    // itself, and it does not report these bindings as errors when nothing uses them.
    super(BookRackModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public BookRackModule newModule() {
    return new BookRackModule();
  }

  /**
   * The string keys must equal the interfaces' fully qualified names, because that is how
   * injection sites look them up.
   */
  @Override public void getBindings(BindingsGroup map, BookRackModule module) {
    map.contributeProvidesBinding("com.beltetec.reader.domain.bookrack.interactor.GetRackBooks", new ProvideGetTvShowsInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.beltetec.reader.domain.bookrack.interactor.AddBook", new ProvideAddBookInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.beltetec.reader.domain.bookrack.interactor.DeleteBook", new ProvideDeteleBookInteractorProvidesAdapter(module));
  }

  public static final class ProvideGetTvShowsInteractorProvidesAdapter extends ProvidesBinding<GetRackBooks> implements Provider<GetRackBooks> {
    private final BookRackModule module;
    private Binding<GetRackBooksInteractor> interactor;

    public ProvideGetTvShowsInteractorProvidesAdapter(BookRackModule module) {
      // The last two arguments name the module class and method that back this binding, and false
      // keeps the binding unscoped.
      super("com.beltetec.reader.domain.bookrack.interactor.GetRackBooks", false, "com.beltetec.reader.domain.bookrack.interactor.BookRackModule", "provideGetTvShowsInteractor");
      this.module = module;
      // The binding is marked as library so it is not flagged when no injection site asks for
      // GetRackBooks.
      setLibrary(true);
    }

    /**
     * BookRackModule.class is passed as the class that requires the interactor binding.
     */
    @Override public void attach(Linker linker) {
      interactor = (Binding<GetRackBooksInteractor>) linker.requestBinding("com.beltetec.reader.domain.bookrack.interactor.GetRackBooksInteractor", BookRackModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public GetRackBooks get() {
      // Whatever the module method returns is the GetRackBooks that callers receive.
      return module.provideGetTvShowsInteractor(interactor.get());
    }
  }

  public static final class ProvideAddBookInteractorProvidesAdapter extends ProvidesBinding<AddBook> implements Provider<AddBook> {
    private final BookRackModule module;
    private Binding<AddBookInteractor> interactor;

    public ProvideAddBookInteractorProvidesAdapter(BookRackModule module) {
      // This binding is keyed by AddBook and backed by provideAddBookInteractor. It is unscoped
      // and marked as library, like the other two.
      super("com.beltetec.reader.domain.bookrack.interactor.AddBook", false, "com.beltetec.reader.domain.bookrack.interactor.BookRackModule", "provideAddBookInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      interactor = (Binding<AddBookInteractor>) linker.requestBinding("com.beltetec.reader.domain.bookrack.interactor.AddBookInteractor", BookRackModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    /**
     * The AddBookInteractor built by its own binding is handed out as AddBook.
     */
    @Override public AddBook get() {
      return module.provideAddBookInteractor(interactor.get());
    }
  }

  public static final class ProvideDeteleBookInteractorProvidesAdapter extends ProvidesBinding<DeleteBook> implements Provider<DeleteBook> {
    private final BookRackModule module;
    private Binding<DeleteBookInteractor> interactor;

    public ProvideDeteleBookInteractorProvidesAdapter(BookRackModule module) {
      // This binding is keyed by DeleteBook and backed by provideDeteleBookInteractor.
      super("com.beltetec.reader.domain.bookrack.interactor.DeleteBook", false, "com.beltetec.reader.domain.bookrack.interactor.BookRackModule", "provideDeteleBookInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      interactor = (Binding<DeleteBookInteractor>) linker.requestBinding("com.beltetec.reader.domain.bookrack.interactor.DeleteBookInteractor", BookRackModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public DeleteBook get() {
      // The interactor passes through the module method, so any change made there applies to every
      // DeleteBook injection.
      return module.provideDeteleBookInteractor(interactor.get());
    }
  }
}
