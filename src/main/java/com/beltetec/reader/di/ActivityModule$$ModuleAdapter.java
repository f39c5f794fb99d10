package com.beltetec.reader.di;

import android.content.Context;

import com.beltetec.reader.domain.book.interactor.BookModule;
import com.beltetec.reader.domain.bookclass.interactor.ClassPageModule;
import com.beltetec.reader.domain.bookrack.interactor.BookRackModule;
import com.beltetec.reader.domain.comment.interactor.CommentModule;
import com.beltetec.reader.domain.login.interactor.LoginModule;
import com.beltetec.reader.domain.rank.interactor.RankPageModule;
import com.beltetec.reader.domain.readbook.interactor.BookDirModule;
import com.beltetec.reader.domain.search.interactor.SearchPageModule;
import com.beltetec.reader.domain.select.interactor.SelectPageModule;
import com.beltetec.reader.domain.setting.interactor.SettingModule;
import com.beltetec.reader.domain.user.interactor.UserModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for ActivityModule.
 */
public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
    /**
     * Empty: the activities and fragments are listed by the UI modules added beside this one.
     */
    private static final String[] INJECTS = new String[] {
    };
    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
    };
    /**
     * Must match the includes list of the @Module annotation. Each included module is loaded
     * through its own $$ModuleAdapter.
     */
    private static final Class<?>[] INCLUDES = new Class<?>[] {
            BookModule.class,
            ClassPageModule.class,
            BookRackModule.class,
            CommentModule.class,
            LoginModule.class,
            RankPageModule.class,
            BookDirModule.class,
            SearchPageModule.class,
            SelectPageModule.class,
            SettingModule.class,
            UserModule.class,
    };

    public ActivityModule$$ModuleAdapter() {
        // module class, injects, static injections, overrides = false, includes, complete = false,
        // library = true, as on the @Module annotation.
        super(ActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    // No newModule(): ActivityModule needs its activity, so BaseActivity always passes an
    // instance.

    @Override
    public void getBindings(BindingsGroup map, ActivityModule module) {
        // Two keys for the same activity: the plain one is requested by interactors and
        // presenters, the qualified one by the DAOs (@ActivityContext Context).
        map.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
        map.contributeProvidesBinding("@com.beltetec.reader.di.ActivityContext()/android.content.Context", new ProvideActivityContextProvidesAdapter(module));
    }

    /**
     * A {@code Provides} method for binding {@link android.content.Context}.
     */
    public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
        private final ActivityModule module;

        public ProvideContextProvidesAdapter(ActivityModule module) {
            // No dependencies, so there is nothing to attach; each get() returns the module's
            // activity.
            super("android.content.Context", false, "com.beltetec.reader.di.ActivityModule", "provideContext");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Context get() {
            return module.provideContext();
        }
    }

    /**
     * A {@code Provides} method for binding {@code @ActivityContext} {@link android.content.Context}.
     */
    public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
        private final ActivityModule module;

        public ProvideActivityContextProvidesAdapter(ActivityModule module) {
            super("@com.beltetec.reader.di.ActivityContext()/android.content.Context", false, "com.beltetec.reader.di.ActivityModule", "provideActivityContext");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Context get() {
            return module.provideActivityContext();
        }
    }
}
