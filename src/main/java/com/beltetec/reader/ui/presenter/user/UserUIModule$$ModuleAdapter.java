/*
 * Registers UserUIModule's provider methods with the Dagger 1 runtime graph. The constructor
 * declares which injection targets the module serves, and getBindings contributes one
 * ProvidesBinding per provider method, keyed by the builder's fully qualified class name. Every
 * nested binding follows the same call order: the linker calls attach to fetch the binding of the
 * renderer it needs, getDependencies reports that renderer for graph validation, and get calls
 * into the module with a resolved renderer. All nested bindings share the single module instance
 * passed to getBindings.
 */
package com.beltetec.reader.ui.presenter.user;

import com.beltetec.reader.ui.renderer.book.bookPush.BookPushRenderer;
import com.beltetec.reader.ui.renderer.book.bookPush.BookPushRendererBuilder;
import com.beltetec.reader.ui.renderer.comment.book.CommentRenderer;
import com.beltetec.reader.ui.renderer.comment.book.CommentRendererBuilder;
import com.beltetec.reader.ui.renderer.user.Record.RecordsRenderer;
import com.beltetec.reader.ui.renderer.user.Record.RecordsRendererBuilder;
import com.beltetec.reader.ui.renderer.user.message.MessageRenderer;
import com.beltetec.reader.ui.renderer.user.message.MessageRendererBuilder;
import com.beltetec.reader.ui.renderer.user.search.SearchKeysRenderer;
import com.beltetec.reader.ui.renderer.user.search.SearchKeysRendererBuilder;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class UserUIModule$$ModuleAdapter extends ModuleAdapter<UserUIModule> {
  /**
   * Members-injection keys in Dagger's "members/" plus class-name form, covering the sixteen
   * activities and fragments in the module's injects attribute; the two lists must stay in step.
   */
  private static final String[] INJECTS = { "members/com.beltetec.reader.ui.activity.SearchActivity", "members/com.beltetec.reader.ui.activity.PayActivity", "members/com.beltetec.reader.ui.activity.EditPersonalDataActivity", "members/com.beltetec.reader.ui.activity.PayRecordActivity", "members/com.beltetec.reader.ui.activity.BookCommentActivity", "members/com.beltetec.reader.ui.activity.ReCommentsActivity", "members/com.beltetec.reader.ui.activity.MessageActivity", "members/com.beltetec.reader.ui.activity.MonthlyActivity", "members/com.beltetec.reader.ui.activity.PaymentActivity", "members/com.beltetec.reader.ui.activity.SignInActivity", "members/com.beltetec.reader.ui.activity.ImportBookActivity", "members/com.beltetec.reader.newui.activity.MineActivity", "members/com.beltetec.reader.ui.fragment.user.PayFragment", "members/com.beltetec.reader.ui.fragment.user.PersonFragment", "members/com.beltetec.reader.ui.fragment.user.MessageListFragment", "members/com.beltetec.reader.ui.fragment.user.MessagePushListFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public UserUIModule$$ModuleAdapter() {
    // Arguments in order are module class, injects, static injections, overrides false, includes,
    // complete false and library true, mirroring the @Module attributes so the renderer
    // dependencies may come from outside this module.
    super(UserUIModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public UserUIModule newModule() {
    // Supplies a fresh module when the graph has to create one instead of receiving it from the
    // caller.
    return new UserUIModule();
  }

  @Override public void getBindings(BindingsGroup map, UserUIModule module) {
    // Keys are bare class names with no qualifier, so each builder type can be bound only once
    // across the graph's non-overriding modules.
    map.contributeProvidesBinding("com.beltetec.reader.ui.renderer.user.search.SearchKeysRendererBuilder", new ProvideSearchKeysRendererBuilderProvidesAdapter(module));
    map.contributeProvidesBinding("com.beltetec.reader.ui.renderer.comment.book.CommentRendererBuilder", new ProvideCommentRendererBuilderProvidesAdapter(module));
    map.contributeProvidesBinding("com.beltetec.reader.ui.renderer.user.message.MessageRendererBuilder", new ProvideMessageRendererBuilderProvidesAdapter(module));
    map.contributeProvidesBinding("com.beltetec.reader.ui.renderer.book.bookPush.BookPushRendererBuilder", new ProvideBookPushRendererBuilderProvidesAdapter(module));
    // The Records builder uses the binding class with suffix 2 because the module has two
    // overloads named provideBookPushRendererBuilder; the key, not the method name, keeps the two
    // bindings apart.
    map.contributeProvidesBinding("com.beltetec.reader.ui.renderer.user.Record.RecordsRendererBuilder", new ProvideBookPushRendererBuilderProvidesAdapter2(module));
  }

  /**
   * The overload chosen in get is the one taking RecordsRenderer, selected by the argument's
   * static type, although the method name reported to super is shared with the BookPush binding.
   */
  public static final class ProvideBookPushRendererBuilderProvidesAdapter2 extends ProvidesBinding<RecordsRendererBuilder> implements Provider<RecordsRendererBuilder> {
    private final UserUIModule module;
    /**
     * Stays null until attach runs; getDependencies and get both dereference it, so calling either
     * one before linking throws NullPointerException.
     */
    private Binding<RecordsRenderer> recordsRenderer;

    public ProvideBookPushRendererBuilderProvidesAdapter2(UserUIModule module) {
      // The false argument marks the binding as non-singleton, so each get call runs the provider
      // method again and returns a new builder with a new list.
      super("com.beltetec.reader.ui.renderer.user.Record.RecordsRendererBuilder", false, "com.beltetec.reader.ui.presenter.user.UserUIModule", "provideBookPushRendererBuilder");
      this.module = module;
      // The library flag stops the graph from reporting this binding as unused when nothing
      // injects it.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Names UserUIModule as the requester and uses this class's loader to find the
      // RecordsRenderer binding.
      recordsRenderer = (Binding<RecordsRenderer>) linker.requestBinding("com.beltetec.reader.ui.renderer.user.Record.RecordsRenderer", UserUIModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only getBindings receives the renderer, because it arrives as a method argument rather
      // than through field injection, so injectMembersBindings is left untouched.
      getBindings.add(recordsRenderer);
    }

    @Override public RecordsRendererBuilder get() {
      // Asks the renderer binding for an instance on every call; whether renderers are shared
      // between builders depends on that binding's own scope.
      return module.provideBookPushRendererBuilder(recordsRenderer.get());
    }
  }

  public static final class ProvideBookPushRendererBuilderProvidesAdapter extends ProvidesBinding<BookPushRendererBuilder> implements Provider<BookPushRendererBuilder> {
    private final UserUIModule module;
    private Binding<BookPushRenderer> bookPushRenderer;

    public ProvideBookPushRendererBuilderProvidesAdapter(UserUIModule module) {
      // Reports the same method name as the Records binding; this one is reached through the
      // BookPushRenderer overload.
      super("com.beltetec.reader.ui.renderer.book.bookPush.BookPushRendererBuilder", false, "com.beltetec.reader.ui.presenter.user.UserUIModule", "provideBookPushRendererBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      bookPushRenderer = (Binding<BookPushRenderer>) linker.requestBinding("com.beltetec.reader.ui.renderer.book.bookPush.BookPushRenderer", UserUIModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bookPushRenderer);
    }

    @Override public BookPushRendererBuilder get() {
      // The argument's static type BookPushRenderer selects the overload that returns
      // BookPushRendererBuilder.
      return module.provideBookPushRendererBuilder(bookPushRenderer.get());
    }
  }

  public static final class ProvideMessageRendererBuilderProvidesAdapter extends ProvidesBinding<MessageRendererBuilder> implements Provider<MessageRendererBuilder> {
    private final UserUIModule module;
    /**
     * Set by attach and read by get, following the same null-until-linked rule as the other
     * bindings.
     */
    private Binding<MessageRenderer> messgeRenderer;

    public ProvideMessageRendererBuilderProvidesAdapter(UserUIModule module) {
      super("com.beltetec.reader.ui.renderer.user.message.MessageRendererBuilder", false, "com.beltetec.reader.ui.presenter.user.UserUIModule", "provideMessageRendererBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      messgeRenderer = (Binding<MessageRenderer>) linker.requestBinding("com.beltetec.reader.ui.renderer.user.message.MessageRenderer", UserUIModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(messgeRenderer);
    }

    @Override public MessageRendererBuilder get() {
      // Each call builds a new MessageRendererBuilder around whatever the message renderer binding
      // returns.
      return module.provideMessageRendererBuilder(messgeRenderer.get());
    }
  }

  public static final class ProvideCommentRendererBuilderProvidesAdapter extends ProvidesBinding<CommentRendererBuilder> implements Provider<CommentRendererBuilder> {
    private final UserUIModule module;
    private Binding<CommentRenderer> commentRenderer;

    public ProvideCommentRendererBuilderProvidesAdapter(UserUIModule module) {
      super("com.beltetec.reader.ui.renderer.comment.book.CommentRendererBuilder", false, "com.beltetec.reader.ui.presenter.user.UserUIModule", "provideCommentRendererBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Uses the same lookup as the other bindings; only the key differs.
      commentRenderer = (Binding<CommentRenderer>) linker.requestBinding("com.beltetec.reader.ui.renderer.comment.book.CommentRenderer", UserUIModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(commentRenderer);
    }

    @Override public CommentRendererBuilder get() {
      // A new CommentRendererBuilder is produced per request, because the binding is not a
      // singleton.
      return module.provideCommentRendererBuilder(commentRenderer.get());
    }
  }

  public static final class ProvideSearchKeysRendererBuilderProvidesAdapter extends ProvidesBinding<SearchKeysRendererBuilder> implements Provider<SearchKeysRendererBuilder> {
    private final UserUIModule module;
    private Binding<SearchKeysRenderer> searchKeyRenderer;

    public ProvideSearchKeysRendererBuilderProvidesAdapter(UserUIModule module) {
      super("com.beltetec.reader.ui.renderer.user.search.SearchKeysRendererBuilder", false, "com.beltetec.reader.ui.presenter.user.UserUIModule", "provideSearchKeysRendererBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // If this key cannot be resolved anywhere in the graph, linking fails here even though the
      // module is declared incomplete.
      searchKeyRenderer = (Binding<SearchKeysRenderer>) linker.requestBinding("com.beltetec.reader.ui.renderer.user.search.SearchKeysRenderer", UserUIModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(searchKeyRenderer);
    }

    @Override public SearchKeysRendererBuilder get() {
      // The argument name matches the module's parameter name.
      return module.provideSearchKeysRendererBuilder(searchKeyRenderer.get());
    }
  }
}
