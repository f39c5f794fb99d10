/*
 * Registers LoginModule's eight provider methods with the object graph. getBindings adds one
 * ProvidesBinding for each interface key. When linked, each nested adapter requests the binding
 * for the matching concrete interactor, and get passes that instance to the module method, which
 * returns it as the interface. The empty arrays and the complete=false, library=true flags given
 * to the superclass match the module annotation.
 */
package com.beltetec.reader.domain.login.interactor;

import com.beltetec.reader.domain.user.interactor.AutoRegister;
import com.beltetec.reader.domain.user.interactor.AutoRegisterInteractor;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of locally annotated bindings.
 */
public final class LoginModule$$ModuleAdapter extends ModuleAdapter<LoginModule> {

    /**
     * No entry points are declared, so this module adds no types the graph must be able to inject
     * on their own.
     */
    private static final String[] INJECTS = {
    };

    /**
     * No static fields are injected for this module.
     */
    private static final Class<?>[] STATIC_INJECTIONS = {
    };

    /**
     * Includes no other modules; the bindings below are all this module contributes.
     */
    private static final Class<?>[] INCLUDES = {
    };

    public LoginModule$$ModuleAdapter() {
        // Arguments in order: module class, entry points, static injections, overrides=false so
        // these bindings cannot replace others with the same key, includes, complete=false,
        // library=true.
        super(LoginModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override
    public LoginModule newModule() {
        // Creates the instance the adapters call into; LoginModule has no fields, so no arguments
        // are needed.
        return new LoginModule();
    }

    @Override
    public void getBindings(BindingsGroup map, LoginModule module) {
        map.contributeProvidesBinding("com.beltetec.reader.domain.login.interactor.GetAuthCode", new ProvideGetAuthInteractorProvidesAdapter(module));
        map.contributeProvidesBinding("com.beltetec.reader.domain.login.interactor.SubmitRegister", new ProvideSumitRegisterInteractorProvidesAdapter(module));
        map.contributeProvidesBinding("com.beltetec.reader.domain.login.interactor.SubmitForget", new ProvideSumitForgetInteractorProvidesAdapter(module));
        map.contributeProvidesBinding("com.beltetec.reader.domain.login.interactor.SubmitLogin", new ProvideSumitLoginInteractorProvidesAdapter(module));
        map.contributeProvidesBinding("com.beltetec.reader.domain.login.interactor.SubmitThirdLogin", new SubmitThirdLoginInteractorProvidesAdapter(module));
        map.contributeProvidesBinding("com.beltetec.reader.domain.login.interactor.OneKeyLogin", new ProvideOneKeyLoginInteractorProvidesAdapter(module));
        map.contributeProvidesBinding("com.beltetec.reader.domain.login.interactor.OneKeyLoginAuth", new ProvideOneKeyLoginAuthInteractorProvidesAdapter(module));
        map.contributeProvidesBinding("com.beltetec.reader.domain.user.interactor.AutoRegister", new ProvideAutoRegisterInteractorProvidesAdapter(module));
    }

    /**
     * Exposes GetAuthCode by delegating to provideGetAuthInteractor with the GetAuthCodeInteractor
     * the linker supplies. Its lifecycle: the constructor records the key, attach resolves the
     * interactor binding, getDependencies reports it, and get runs on each request because
     * singleton is false.
     */
    public static final class ProvideGetAuthInteractorProvidesAdapter
            extends ProvidesBinding<GetAuthCode>
            implements Provider<GetAuthCode> {
        private final LoginModule module;
        /**
         * Null until attach runs; calling get before linking would throw a NullPointerException.
         */
        private Binding<GetAuthCodeInteractor> interactor;

        public ProvideGetAuthInteractorProvidesAdapter(LoginModule module) {
            // Arguments: the provided key, not singleton, and the declaring module and method name
            // that identify this binding in its description.
            super("com.beltetec.reader.domain.login.interactor.GetAuthCode", false, "com.beltetec.reader.domain.login.interactor.LoginModule", "provideGetAuthInteractor");
            this.module = module;
            // The library flag marks this binding as one that may go unused without the graph
            // reporting it.
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            // requiredBy is LoginModule, so a missing interactor binding is reported against this
            // module.
            interactor = (Binding<GetAuthCodeInteractor>) linker.requestBinding("com.beltetec.reader.domain.login.interactor.GetAuthCodeInteractor", LoginModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Declaring the interactor here lets the graph check that it is bound before any get
            // call.
            getBindings.add(interactor);
        }

        @Override
        public GetAuthCode get() {
            // Returns the interactor itself, typed as the interface; since the
            // GetAuthCodeInteractor binding is not singleton, each call yields a new instance.
            return module.provideGetAuthInteractor(interactor.get());
        }
    }

    /**
     * Same pattern for SubmitRegister: attach links SubmitRegisterInteractor, and get hands it to
     * provideSumitRegisterInteractor and returns it as SubmitRegister.
     */
    public static final class ProvideSumitRegisterInteractorProvidesAdapter
            extends ProvidesBinding<SubmitRegister>
            implements Provider<SubmitRegister> {
        private final LoginModule module;
        private Binding<SubmitRegisterInteractor> interactor;

        public ProvideSumitRegisterInteractorProvidesAdapter(LoginModule module) {
            super("com.beltetec.reader.domain.login.interactor.SubmitRegister", false, "com.beltetec.reader.domain.login.interactor.LoginModule", "provideSumitRegisterInteractor");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            interactor = (Binding<SubmitRegisterInteractor>) linker.requestBinding("com.beltetec.reader.domain.login.interactor.SubmitRegisterInteractor", LoginModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(interactor);
        }

        @Override
        public SubmitRegister get() {
            return module.provideSumitRegisterInteractor(interactor.get());
        }
    }

    /**
     * Serves the SubmitForget key, linking SubmitForgetInteractor in attach and returning it
     * through provideSumitForgetInteractor on each get.
     */
    public static final class ProvideSumitForgetInteractorProvidesAdapter
            extends ProvidesBinding<SubmitForget>
            implements Provider<SubmitForget> {
        private final LoginModule module;
        private Binding<SubmitForgetInteractor> interactor;

        public ProvideSumitForgetInteractorProvidesAdapter(LoginModule module) {
            super("com.beltetec.reader.domain.login.interactor.SubmitForget", false, "com.beltetec.reader.domain.login.interactor.LoginModule", "provideSumitForgetInteractor");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            interactor = (Binding<SubmitForgetInteractor>) linker.requestBinding("com.beltetec.reader.domain.login.interactor.SubmitForgetInteractor", LoginModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(interactor);
        }

        @Override
        public SubmitForget get() {
            return module.provideSumitForgetInteractor(interactor.get());
        }
    }

    /**
     * Serves SubmitLogin the same way, backed by SubmitLoginInteractor and
     * provideSumitLoginInteractor.
     */
    public static final class ProvideSumitLoginInteractorProvidesAdapter
            extends ProvidesBinding<SubmitLogin>
            implements Provider<SubmitLogin> {
        private final LoginModule module;
        private Binding<SubmitLoginInteractor> interactor;

        public ProvideSumitLoginInteractorProvidesAdapter(LoginModule module) {
            super("com.beltetec.reader.domain.login.interactor.SubmitLogin", false, "com.beltetec.reader.domain.login.interactor.LoginModule", "provideSumitLoginInteractor");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            interactor = (Binding<SubmitLoginInteractor>) linker.requestBinding("com.beltetec.reader.domain.login.interactor.SubmitLoginInteractor", LoginModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(interactor);
        }

        @Override
        public SubmitLogin get() {
            return module.provideSumitLoginInteractor(interactor.get());
        }
    }

    /**
     * Serves SubmitThirdLogin, backed by SubmitThirdLoginInteractor.
     */
    public static final class SubmitThirdLoginInteractorProvidesAdapter
            extends ProvidesBinding<SubmitThirdLogin>
            implements Provider<SubmitThirdLogin> {
        private final LoginModule module;
        private Binding<SubmitThirdLoginInteractor> interactor;

        public SubmitThirdLoginInteractorProvidesAdapter(LoginModule module) {
            // The recorded method name is SubmitThirdLoginInteractor, the module method that get
            // calls; renaming one without the other leaves the binding's description naming a
            // method that does not exist.
            super("com.beltetec.reader.domain.login.interactor.SubmitThirdLogin", false, "com.beltetec.reader.domain.login.interactor.LoginModule", "SubmitThirdLoginInteractor");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            interactor = (Binding<SubmitThirdLoginInteractor>) linker.requestBinding("com.beltetec.reader.domain.login.interactor.SubmitThirdLoginInteractor", LoginModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(interactor);
        }

        @Override
        public SubmitThirdLogin get() {
            return module.SubmitThirdLoginInteractor(interactor.get());
        }
    }

    /**
     * Serves OneKeyLogin through provideOneKeyLoginInteractor, linking OneKeyLoginInteractor in
     * attach.
     */
    public static final class ProvideOneKeyLoginInteractorProvidesAdapter
            extends ProvidesBinding<OneKeyLogin>
            implements Provider<OneKeyLogin> {
        private final LoginModule module;
        private Binding<OneKeyLoginInteractor> interactor;

        public ProvideOneKeyLoginInteractorProvidesAdapter(LoginModule module) {
            super("com.beltetec.reader.domain.login.interactor.OneKeyLogin", false, "com.beltetec.reader.domain.login.interactor.LoginModule", "provideOneKeyLoginInteractor");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            interactor = (Binding<OneKeyLoginInteractor>) linker.requestBinding("com.beltetec.reader.domain.login.interactor.OneKeyLoginInteractor", LoginModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(interactor);
        }

        @Override
        public OneKeyLogin get() {
            return module.provideOneKeyLoginInteractor(interactor.get());
        }
    }

    /**
     * Serves OneKeyLoginAuth. Its own adapter builds the linked OneKeyLoginAuthInteractor from a
     * Context, an Executor and a MainThread, so all three must be bound somewhere in the graph.
     */
    public static final class ProvideOneKeyLoginAuthInteractorProvidesAdapter
            extends ProvidesBinding<OneKeyLoginAuth>
            implements Provider<OneKeyLoginAuth> {
        private final LoginModule module;
        private Binding<OneKeyLoginAuthInteractor> interactor;

        public ProvideOneKeyLoginAuthInteractorProvidesAdapter(LoginModule module) {
            super("com.beltetec.reader.domain.login.interactor.OneKeyLoginAuth", false, "com.beltetec.reader.domain.login.interactor.LoginModule", "provideOneKeyLoginAuthInteractor");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            interactor = (Binding<OneKeyLoginAuthInteractor>) linker.requestBinding("com.beltetec.reader.domain.login.interactor.OneKeyLoginAuthInteractor", LoginModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(interactor);
        }

        @Override
        public OneKeyLoginAuth get() {
            // Each get yields a separate interactor, because the OneKeyLoginAuthInteractor adapter
            // passes false for singleton.
            return module.provideOneKeyLoginAuthInteractor(interactor.get());
        }
    }

    /**
     * Serves AutoRegister from the user package; requiredBy still points at LoginModule, so a
     * missing AutoRegisterInteractor binding is reported against this module.
     */
    public static final class ProvideAutoRegisterInteractorProvidesAdapter
            extends ProvidesBinding<AutoRegister>
            implements Provider<AutoRegister> {
        private final LoginModule module;
        private Binding<AutoRegisterInteractor> interactor;

        public ProvideAutoRegisterInteractorProvidesAdapter(LoginModule module) {
            // The key names the user-package interface, so consumers inject AutoRegister without
            // depending on LoginModule.
            super("com.beltetec.reader.domain.user.interactor.AutoRegister", false, "com.beltetec.reader.domain.login.interactor.LoginModule", "provideAutoRegisterInteractor");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            interactor = (Binding<AutoRegisterInteractor>) linker.requestBinding("com.beltetec.reader.domain.user.interactor.AutoRegisterInteractor", LoginModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(interactor);
        }

        @Override
        public AutoRegister get() {
            // No caching happens here; whether repeated calls share an instance depends on the
            // AutoRegisterInteractor binding.
            return module.provideAutoRegisterInteractor(interactor.get());
        }
    }
}
