/*
 * Bridges UserModule into a Dagger 1 object graph through plain Java calls. The adapter reports
 * the module's settings to ModuleAdapter, and getBindings registers one ProvidesBinding per
 * provider method, keyed by the fully qualified name of the interface it supplies. Every nested
 * binding has the same life cycle. It is built with the shared module instance, then attach asks
 * the Linker for the binding of the concrete interactor class. getDependencies reports that
 * binding to the graph, and get pulls an interactor from it and passes it through the module's
 * method. get relies on attach having run first, because the interactor field stays null until
 * then.
 */
package com.beltetec.reader.domain.user.interactor;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manager of modules and provides method for creating ProvidesBinding of provider methods for each module.
 */
public final class UserModule$$ModuleAdapter extends ModuleAdapter<UserModule> {
  /**
   * Empty, so the module declares no injectable entry-point types of its own; it only contributes
   * bindings to whatever graph includes it.
   */
  private static final String[] INJECTS = new String[]{
    };
  /**
   * No classes receive static-field injection from this module.
   */
  private static final java.lang.Class<?>[] STATIC_INJECTIONS = new java.lang.Class<?>[]{
    };
  /**
   * No other modules are pulled in, so anything these bindings need but do not provide must be
   * resolved elsewhere in the graph, which is why complete is false below.
   */
  private static final java.lang.Class<?>[] INCLUDES = new java.lang.Class<?>[]{
    };

  public UserModule$$ModuleAdapter() {
    // The fourth argument is the overrides flag, false so these bindings do not replace same-key
    // bindings from other modules; library true keeps graph validation from flagging bindings here
    // that nothing uses.
    super(UserModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES,
      /* complete = */false, /* library = */true);
  }

  /**
   * Supplies a module instance when the graph needs one it was not handed; UserModule has no
   * fields, so any instance behaves the same.
   */
  @Override public UserModule newModule() {
    return new UserModule();
  }

  /**
   * Registers all 17 provider bindings in map under string keys equal to the interfaces' fully
   * qualified names, and every adapter shares the one module passed in. Nothing is linked here:
   * dependencies are resolved later, when the Linker calls each adapter's attach.
   */
  @Override public void getBindings(BindingsGroup map, UserModule module) {

    map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.UpdateNickname",
      new ProvideUpdateNicknameInteractorProvidesAdapter(module));

    map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.UpdateSex",
      new ProvideUpdateSexInteractorProvidesAdapter(module));

    map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.GetPersonPage",
      new ProvideGetPersonPageInteractorProvidesAdapter(module));

    map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.ModifyPassword",
      new ProvideModifyPasswordInteractorProvidesAdapter(module));

    map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.GetMessagePage",
      new ProvideGetMessagePageInteractorProvidesAdapter(module));

    map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.UpdateCoin",
      new ProvideUpdateCoinInteractorProvidesAdapter(module));

    map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.PayRecords",
      new ProvidePayRecordsInteractorProvidesAdapter(module));

    map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.GetSignIn",
      new ProvideGetSignInInteractorProvidesAdapter(module));

    map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.GetSignInPage",
      new ProvideGetSignInPageInteractorProvidesAdapter(module));

    map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.PayRequest",
      new ProvidePayRequestInteractorProvidesAdapter(module));

    map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.PaySucceed",
      new ProvidePaySucceedInteractorProvidesAdapter(module));

    map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.BaoYue",
      new ProvideBaoYueInteractorProvidesAdapter(module));

    map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.GetBaoYueInfo",
      new ProvideGetBaoYueInfoInteractorProvidesAdapter(module));

    map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.AddSignIn",
      new ProvideAddSignInInteractorProvidesAdapter(module));

    map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.PayGetAuthCode",
      new ProvidePayGetAuthCodeInteractorProvidesAdapter(module));

    map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.PaySubmitAuthCode",
      new ProvidePaySubmitAuthCodeInteractorProvidesAdapter(module));

    // Unlike the other entries, the adapter for the UpdateUser key is named after OnUpdateUser and
    // depends on OnUpdateUserInteractor, so it cannot be found by matching the key name against
    // adapter class names.
    map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.UpdateUser",
      new ProvidePayOnUpdateUserInteractorProvidesAdapter(module));
  }

  /**
   * A provides method binding for {@link UserModule#providePayOnUpdateUserInteractor}
   */
  public static final class ProvidePayOnUpdateUserInteractorProvidesAdapter extends ProvidesBinding<UpdateUser>
      implements Provider<UpdateUser> {
    /**
     * Shared with every sibling adapter; get calls the provider method on it.
     */
    private final UserModule module;
    /**
     * Set by attach and null before linking, so calling get before attach throws a
     * NullPointerException.
     */
    private Binding<OnUpdateUserInteractor> interactor;

    public ProvidePayOnUpdateUserInteractorProvidesAdapter(UserModule module) {
      // Arguments are the provided key, the singleton flag, and the declaring module and method
      // name. Singleton false means every get call runs the provider method again instead of
      // caching its result.
      super("com.beltetec.reader.domain.user.interactor.UpdateUser", false, "com.beltetec.reader.domain.user.interactor.UserModule", "providePayOnUpdateUserInteractor");
      this.module = module;
      // Marks the binding as library, so the graph does not report it when no entry point uses
      // UpdateUser.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests the binding for the concrete OnUpdateUserInteractor class and names UserModule as
      // the requester, with this class's loader used for the lookup. The cast is unchecked because
      // requestBinding returns a wildcard binding.
      interactor = (Binding<OnUpdateUserInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.OnUpdateUserInteractor", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only getBindings is filled, because the interactor arrives as a method argument rather
      // than by member injection; injectMembersBindings stays untouched.
      getBindings.add(interactor);
    }

    @Override public UpdateUser get() {
      // Example: if the linked OnUpdateUserInteractor binding yields instance u,
      // providePayOnUpdateUserInteractor returns u unchanged, so a request for UpdateUser gets u
      // typed as UpdateUser.
      return module.providePayOnUpdateUserInteractor(interactor.get());
    }
  }

  /**
   * A provides method binding for {@link UserModule#providePaySubmitAuthCodeInteractor}
   */
  public static final class ProvidePaySubmitAuthCodeInteractorProvidesAdapter extends ProvidesBinding<PaySubmitAuthCode>
      implements Provider<PaySubmitAuthCode> {
    private final UserModule module;
    private Binding<PaySubmitAuthCodeInteractor> interactor;

    public ProvidePaySubmitAuthCodeInteractorProvidesAdapter(UserModule module) {
      // Same layout as the other adapters: key PaySubmitAuthCode and not a singleton, so repeated
      // lookups call providePaySubmitAuthCodeInteractor each time.
      super("com.beltetec.reader.domain.user.interactor.PaySubmitAuthCode", false, "com.beltetec.reader.domain.user.interactor.UserModule", "providePaySubmitAuthCodeInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The provided key and the requested key differ only by the Interactor suffix, so the
      // interface and its implementation are two separate graph entries.
      interactor = (Binding<PaySubmitAuthCodeInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PaySubmitAuthCodeInteractor", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public PaySubmitAuthCode get() {
      // Whether two calls return the same object depends on how PaySubmitAuthCodeInteractor is
      // bound, since this binding adds no caching of its own.
      return module.providePaySubmitAuthCodeInteractor(interactor.get());
    }
  }

  /**
   * A provides method binding for {@link UserModule#providePayGetAuthCodeInteractor}
   */
  public static final class ProvidePayGetAuthCodeInteractorProvidesAdapter extends ProvidesBinding<PayGetAuthCode>
      implements Provider<PayGetAuthCode> {
    private final UserModule module;
    /**
     * Typed to the concrete class, while get returns the PayGetAuthCode interface; the module
     * method does the widening.
     */
    private Binding<PayGetAuthCodeInteractor> interactor;

    public ProvidePayGetAuthCodeInteractorProvidesAdapter(UserModule module) {
      super("com.beltetec.reader.domain.user.interactor.PayGetAuthCode", false, "com.beltetec.reader.domain.user.interactor.UserModule", "providePayGetAuthCodeInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      interactor = (Binding<PayGetAuthCodeInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PayGetAuthCodeInteractor", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting this dependency lets graph validation see that PayGetAuthCode needs
      // PayGetAuthCodeInteractor.
      getBindings.add(interactor);
    }

    @Override public PayGetAuthCode get() {
      return module.providePayGetAuthCodeInteractor(interactor.get());
    }
  }

  /**
   * A provides method binding for {@link UserModule#provideAddSignInInteractor}
   */
  public static final class ProvideAddSignInInteractorProvidesAdapter extends ProvidesBinding<AddSignIn>
      implements Provider<AddSignIn> {
    private final UserModule module;
    private Binding<AddSignInInteractor> interactor;

    public ProvideAddSignInInteractorProvidesAdapter(UserModule module) {
      super("com.beltetec.reader.domain.user.interactor.AddSignIn", false, "com.beltetec.reader.domain.user.interactor.UserModule", "provideAddSignInInteractor");
      this.module = module;
      // Without the library flag, an AddSignIn binding that no injection point uses could be
      // reported during full graph validation.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      interactor = (Binding<AddSignInInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.AddSignInInteractor", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public AddSignIn get() {
      // interactor.get() runs first, so AddSignInInteractor and its own dependencies are fully
      // built before provideAddSignInInteractor is entered.
      return module.provideAddSignInInteractor(interactor.get());
    }
  }

  /**
   * A provides method binding for {@link UserModule#provideGetBaoYueInfoInteractor}
   */
  public static final class ProvideGetBaoYueInfoInteractorProvidesAdapter extends ProvidesBinding<GetBaoYueInfo>
      implements Provider<GetBaoYueInfo> {
    /**
     * Final and set once in the constructor; the same UserModule instance is held by all 17
     * adapters created in getBindings.
     */
    private final UserModule module;
    private Binding<GetBaoYueInfoInteractor> interactor;

    public ProvideGetBaoYueInfoInteractorProvidesAdapter(UserModule module) {
      super("com.beltetec.reader.domain.user.interactor.GetBaoYueInfo", false, "com.beltetec.reader.domain.user.interactor.UserModule", "provideGetBaoYueInfoInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The returned binding is only stored here, and its value is read later in get, after
      // linking completes.
      interactor = (Binding<GetBaoYueInfoInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.GetBaoYueInfoInteractor", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public GetBaoYueInfo get() {
      return module.provideGetBaoYueInfoInteractor(interactor.get());
    }
  }

  /**
   * A provides method binding for {@link UserModule#provideBaoYueInteractor}
   */
  public static final class ProvideBaoYueInteractorProvidesAdapter extends ProvidesBinding<BaoYue>
      implements Provider<BaoYue> {
    private final UserModule module;
    private Binding<BaoYueInteractor> interactor;

    public ProvideBaoYueInteractorProvidesAdapter(UserModule module) {
      // The key here and the one passed in getBindings are the same literal, so the adapter is
      // stored under the key it reports.
      super("com.beltetec.reader.domain.user.interactor.BaoYue", false, "com.beltetec.reader.domain.user.interactor.UserModule", "provideBaoYueInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      interactor = (Binding<BaoYueInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.BaoYueInteractor", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public BaoYue get() {
      // Example: a consumer injecting BaoYue triggers this get, which fetches a BaoYueInteractor b
      // and returns b as BaoYue.
      return module.provideBaoYueInteractor(interactor.get());
    }
  }

  /**
   * A provides method binding for {@link UserModule#providePaySucceedInteractor}
   */
  public static final class ProvidePaySucceedInteractorProvidesAdapter extends ProvidesBinding<PaySucceed>
      implements Provider<PaySucceed> {
    private final UserModule module;
    private Binding<PaySucceedInteractor> interactor;

    public ProvidePaySucceedInteractorProvidesAdapter(UserModule module) {
      super("com.beltetec.reader.domain.user.interactor.PaySucceed", false, "com.beltetec.reader.domain.user.interactor.UserModule", "providePaySucceedInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      interactor = (Binding<PaySucceedInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PaySucceedInteractor", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // getBindings is a Set, so repeated calls add this one entry only once.
      getBindings.add(interactor);
    }

    @Override public PaySucceed get() {
      return module.providePaySucceedInteractor(interactor.get());
    }
  }

  /**
   * A provides method binding for {@link UserModule#providePayRequestInteractor}
   */
  public static final class ProvidePayRequestInteractorProvidesAdapter extends ProvidesBinding<PayRequest>
      implements Provider<PayRequest> {
    private final UserModule module;
    private Binding<PayRequestInteractor> interactor;

    public ProvidePayRequestInteractorProvidesAdapter(UserModule module) {
      // The false argument leaves PayRequest unscoped at this level.
      super("com.beltetec.reader.domain.user.interactor.PayRequest", false, "com.beltetec.reader.domain.user.interactor.UserModule", "providePayRequestInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      interactor = (Binding<PayRequestInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PayRequestInteractor", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public PayRequest get() {
      // There is no null check: a null from the interactor binding is passed to
      // providePayRequestInteractor and returned as is.
      return module.providePayRequestInteractor(interactor.get());
    }
  }

  /**
   * A provides method binding for {@link UserModule#provideGetSignInPageInteractor}
   */
  public static final class ProvideGetSignInPageInteractorProvidesAdapter extends ProvidesBinding<GetSignInPage>
      implements Provider<GetSignInPage> {
    private final UserModule module;
    private Binding<GetSignInPageInteractor> interactor;

    public ProvideGetSignInPageInteractorProvidesAdapter(UserModule module) {
      super("com.beltetec.reader.domain.user.interactor.GetSignInPage", false, "com.beltetec.reader.domain.user.interactor.UserModule", "provideGetSignInPageInteractor");
      this.module = module;
      // The flag is set in the constructor, so it is in place before the binding is contributed to
      // the map.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      interactor = (Binding<GetSignInPageInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.GetSignInPageInteractor", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public GetSignInPage get() {
      // Each call repeats the lookup, so the identity of the GetSignInPage result is decided by
      // the GetSignInPageInteractor binding.
      return module.provideGetSignInPageInteractor(interactor.get());
    }
  }

  /**
   * A provides method binding for {@link UserModule#provideGetSignInInteractor}
   */
  public static final class ProvideGetSignInInteractorProvidesAdapter extends ProvidesBinding<GetSignIn>
      implements Provider<GetSignIn> {
    private final UserModule module;
    private Binding<GetSignInInteractor> interactor;

    public ProvideGetSignInInteractorProvidesAdapter(UserModule module) {
      super("com.beltetec.reader.domain.user.interactor.GetSignIn", false, "com.beltetec.reader.domain.user.interactor.UserModule", "provideGetSignInInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // GetSignIn and GetSignInPage are separate keys, resolved through separate interactor
      // bindings even though their names overlap.
      interactor = (Binding<GetSignInInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.GetSignInInteractor", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public GetSignIn get() {
      return module.provideGetSignInInteractor(interactor.get());
    }
  }

  /**
   * A provides method binding for {@link UserModule#providePayRecordsInteractor}
   */
  public static final class ProvidePayRecordsInteractorProvidesAdapter extends ProvidesBinding<PayRecords>
      implements Provider<PayRecords> {
    private final UserModule module;
    private Binding<PayRecordsInteractor> interactor;

    public ProvidePayRecordsInteractorProvidesAdapter(UserModule module) {
      super("com.beltetec.reader.domain.user.interactor.PayRecords", false, "com.beltetec.reader.domain.user.interactor.UserModule", "providePayRecordsInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // UserModule.class is passed as the requester, so linking errors for PayRecordsInteractor
      // name this module.
      interactor = (Binding<PayRecordsInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.PayRecordsInteractor", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public PayRecords get() {
      return module.providePayRecordsInteractor(interactor.get());
    }
  }

  /**
   * A provides method binding for {@link UserModule#provideUpdateCoinInteractor}
   */
  public static final class ProvideUpdateCoinInteractorProvidesAdapter extends ProvidesBinding<UpdateCoin>
      implements Provider<UpdateCoin> {
    private final UserModule module;
    private Binding<UpdateCoinInteractor> interactor;

    public ProvideUpdateCoinInteractorProvidesAdapter(UserModule module) {
      super("com.beltetec.reader.domain.user.interactor.UpdateCoin", false, "com.beltetec.reader.domain.user.interactor.UserModule", "provideUpdateCoinInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      interactor = (Binding<UpdateCoinInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.UpdateCoinInteractor", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public UpdateCoin get() {
      // The module method is a plain pass-through, so UpdateCoin and UpdateCoinInteractor lookups
      // can yield the same object if the interactor binding is a singleton.
      return module.provideUpdateCoinInteractor(interactor.get());
    }
  }

  /**
   * A provides method binding for {@link UserModule#provideGetMessagePageInteractor}
   */
  public static final class ProvideGetMessagePageInteractorProvidesAdapter extends ProvidesBinding<GetMessagePage>
      implements Provider<GetMessagePage> {
    private final UserModule module;
    private Binding<GetMessagePageInteractor> interactor;

    public ProvideGetMessagePageInteractorProvidesAdapter(UserModule module) {
      super("com.beltetec.reader.domain.user.interactor.GetMessagePage", false, "com.beltetec.reader.domain.user.interactor.UserModule", "provideGetMessagePageInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      interactor = (Binding<GetMessagePageInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.GetMessagePageInteractor", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Nothing is added for member injection, because this binding never injects fields into the
      // object it returns.
      getBindings.add(interactor);
    }

    @Override public GetMessagePage get() {
      return module.provideGetMessagePageInteractor(interactor.get());
    }
  }

  /**
   * A provides method binding for {@link UserModule#provideModifyPasswordInteractor}
   */
  public static final class ProvideModifyPasswordInteractorProvidesAdapter extends ProvidesBinding<ModifyPassword>
      implements Provider<ModifyPassword> {
    private final UserModule module;
    private Binding<ModifyPasswordInteractor> interactor;

    public ProvideModifyPasswordInteractorProvidesAdapter(UserModule module) {
      // The method name string is only informational: get makes a direct Java call to
      // provideModifyPasswordInteractor, not a lookup by this name.
      super("com.beltetec.reader.domain.user.interactor.ModifyPassword", false, "com.beltetec.reader.domain.user.interactor.UserModule", "provideModifyPasswordInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      interactor = (Binding<ModifyPasswordInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.ModifyPasswordInteractor", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public ModifyPassword get() {
      return module.provideModifyPasswordInteractor(interactor.get());
    }
  }

  /**
   * A provides method binding for {@link UserModule#provideGetPersonPageInteractor}
   */
  public static final class ProvideGetPersonPageInteractorProvidesAdapter extends ProvidesBinding<GetPersonPage>
      implements Provider<GetPersonPage> {
    private final UserModule module;
    private Binding<GetPersonPageInteractor> interactor;

    public ProvideGetPersonPageInteractorProvidesAdapter(UserModule module) {
      super("com.beltetec.reader.domain.user.interactor.GetPersonPage", false, "com.beltetec.reader.domain.user.interactor.UserModule", "provideGetPersonPageInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The cast narrows the wildcard binding without a runtime check. A binding of another type
      // under this key would show up as a ClassCastException when get passes its value on.
      interactor = (Binding<GetPersonPageInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.GetPersonPageInteractor", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public GetPersonPage get() {
      return module.provideGetPersonPageInteractor(interactor.get());
    }
  }

  /**
   * A provides method binding for {@link UserModule#provideUpdateSexInteractor}
   */
  public static final class ProvideUpdateSexInteractorProvidesAdapter extends ProvidesBinding<UpdateSex>
      implements Provider<UpdateSex> {
    private final UserModule module;
    private Binding<UpdateSexInteractor> interactor;

    public ProvideUpdateSexInteractorProvidesAdapter(UserModule module) {
      super("com.beltetec.reader.domain.user.interactor.UpdateSex", false, "com.beltetec.reader.domain.user.interactor.UserModule", "provideUpdateSexInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      interactor = (Binding<UpdateSexInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.UpdateSexInteractor", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public UpdateSex get() {
      return module.provideUpdateSexInteractor(interactor.get());
    }
  }

  /**
   * A provides method binding for {@link UserModule#provideUpdateNicknameInteractor}
   */
  public static final class ProvideUpdateNicknameInteractorProvidesAdapter extends ProvidesBinding<UpdateNickname>
      implements Provider<UpdateNickname> {
    private final UserModule module;
    private Binding<UpdateNicknameInteractor> interactor;

    public ProvideUpdateNicknameInteractorProvidesAdapter(UserModule module) {
      super("com.beltetec.reader.domain.user.interactor.UpdateNickname", false, "com.beltetec.reader.domain.user.interactor.UserModule", "provideUpdateNicknameInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Like most siblings, it asks for the class named by the provided key plus the Interactor
      // suffix; the UpdateUser adapter is the one exception.
      interactor = (Binding<UpdateNicknameInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.UpdateNicknameInteractor", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override public UpdateNickname get() {
      return module.provideUpdateNicknameInteractor(interactor.get());
    }
  }
}
