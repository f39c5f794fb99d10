/*
 * Describes SettingModule to Dagger and registers its four interface bindings. getBindings() adds
 * one provider per interface key, each holding the module instance. When the graph links, each
 * provider's attach() requests the concrete interactor binding, and get() passes that interactor
 * through the matching module method, which returns it typed as the interface.
 */
package com.beltetec.reader.domain.setting.interactor;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code com.beltetec.reader.domain.setting.interactor.SettingModule}.
 */
public final class SettingModule$$ModuleAdapter extends ModuleAdapter<SettingModule> {
  /**
   * No entry-point types, static injections or included modules are declared, so all three arrays
   * stay empty.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SettingModule$$ModuleAdapter() {
    // After INCLUDES the flags mirror the @Module annotation: false for overrides, complete=false
    // so bindings may depend on keys other modules supply, such as Context, Executor and
    // MainThread, and library=true so bindings nobody injects are tolerated.
    super(SettingModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public SettingModule newModule() {
    // The module has no fields, so a fresh instance behaves like any other.
    return new SettingModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, SettingModule module) {
    // Keys are the fully qualified interface names, so injecting LaunchReport, UpdateVersion,
    // SendFeedBack or GetPaySmsSetting reaches these providers, and all four share the one module
    // passed in.
    bindings.contributeProvidesBinding("com.beltetec.reader.domain.setting.interactor.LaunchReport",
        new ProvideLaunchReportInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.beltetec.reader.domain.setting.interactor.UpdateVersion",
        new ProvideUpdateVersionInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.beltetec.reader.domain.setting.interactor.SendFeedBack",
        new ProvideSendFeedBackInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting",
        new ProvideGetPaySmsSettingInteractorProvidesAdapter(module));
  }

  /**
   * A {@code Binding<LaunchReport>} which was generated
   * from @Provides
   */
  public static final class ProvideLaunchReportInteractorProvidesAdapter extends ProvidesBinding<LaunchReport> implements Provider<LaunchReport> {
    private final SettingModule module;
    private Binding<LaunchReportInteractor> interactor;

    public ProvideLaunchReportInteractorProvidesAdapter(SettingModule module) {
      // The arguments are the key served, false for non-singleton, and the module class and
      // @Provides method name that identify where this binding comes from.
      super("com.beltetec.reader.domain.setting.interactor.LaunchReport", false, "com.beltetec.reader.domain.setting.interactor.SettingModule", "provideLaunchReportInteractor");
      this.module = module;
      // Library mode keeps the graph from reporting this binding as unused when nothing injects
      // LaunchReport.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Resolves the concrete interactor under its class name, the key
      // LaunchReportInteractor$$InjectAdapter serves, with SettingModule named as the requester.
      interactor = (Binding<LaunchReportInteractor>) linker.requestBinding("com.beltetec.reader.domain.setting.interactor.LaunchReportInteractor", SettingModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override
    public LaunchReport get() {
      // The module method returns its argument, so the LaunchReport handed out is the interactor
      // from interactor.get(), a new object on each call because neither binding is a singleton.
      return module.provideLaunchReportInteractor(interactor.get());
    }
  }

  /**
   * A {@code Binding<UpdateVersion>} which was generated
   * from @Provides
   */
  public static final class ProvideUpdateVersionInteractorProvidesAdapter extends ProvidesBinding<UpdateVersion> implements Provider<UpdateVersion> {
    private final SettingModule module;
    private Binding<UpdateVersionInteractor> interactor;

    public ProvideUpdateVersionInteractorProvidesAdapter(SettingModule module) {
      // Same shape as the LaunchReport provider, here serving UpdateVersion through
      // provideUpdateVersionInteractor.
      super("com.beltetec.reader.domain.setting.interactor.UpdateVersion", false, "com.beltetec.reader.domain.setting.interactor.SettingModule", "provideUpdateVersionInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      interactor = (Binding<UpdateVersionInteractor>) linker.requestBinding("com.beltetec.reader.domain.setting.interactor.UpdateVersionInteractor", SettingModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override
    public UpdateVersion get() {
      // Whatever the UpdateVersionInteractor binding produces is returned unchanged, typed as
      // UpdateVersion.
      return module.provideUpdateVersionInteractor(interactor.get());
    }
  }

  /**
   * A {@code Binding<SendFeedBack>} which was generated
   * from @Provides
   */
  public static final class ProvideSendFeedBackInteractorProvidesAdapter extends ProvidesBinding<SendFeedBack> implements Provider<SendFeedBack> {
    private final SettingModule module;
    private Binding<SendFeedBackInteractor> interactor;

    public ProvideSendFeedBackInteractorProvidesAdapter(SettingModule module) {
      // Serves SendFeedBack; the FeedBack itself still comes from the caller of execute(), not
      // from injection.
      super("com.beltetec.reader.domain.setting.interactor.SendFeedBack", false, "com.beltetec.reader.domain.setting.interactor.SettingModule", "provideSendFeedBackInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      interactor = (Binding<SendFeedBackInteractor>) linker.requestBinding("com.beltetec.reader.domain.setting.interactor.SendFeedBackInteractor", SettingModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override
    public SendFeedBack get() {
      // Yields a new SendFeedBackInteractor per call, so separate clients do not share callback or
      // feedback fields.
      return module.provideSendFeedBackInteractor(interactor.get());
    }
  }

  /**
   * A {@code Binding<GetPaySmsSetting>} which was generated
   * from @Provides
   */
  public static final class ProvideGetPaySmsSettingInteractorProvidesAdapter extends ProvidesBinding<GetPaySmsSetting> implements Provider<GetPaySmsSetting> {
    private final SettingModule module;
    private Binding<GetPaySmsSettingInteractor> interactor;

    public ProvideGetPaySmsSettingInteractorProvidesAdapter(SettingModule module) {
      super("com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting", false, "com.beltetec.reader.domain.setting.interactor.SettingModule", "provideGetPaySmsSettingInteractor");
      this.module = module;
      // Library mode again keeps an unused GetPaySmsSetting binding from failing graph validation.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      interactor = (Binding<GetPaySmsSettingInteractor>) linker.requestBinding("com.beltetec.reader.domain.setting.interactor.GetPaySmsSettingInteractor", SettingModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override
    public GetPaySmsSetting get() {
      // Returned as GetPaySmsSetting, so clients see only execute() and the Callback type.
      return module.provideGetPaySmsSettingInteractor(interactor.get());
    }
  }
}
