package com.beltetec.reader.di;

import android.app.Activity;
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

import dagger.Module;
import dagger.Provides;

/**
 * Added by BaseActivity to every activity graph. It supplies the activity as Context, both
 * unqualified (interactors, presenters) and as {@link ActivityContext} (DAOs), and brings in the
 * interactor bindings of every domain module. complete = false because Executor and MainThread
 * come from RootModule in the parent graph.
 */
@Module(
        includes = {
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
                UserModule.class
        },
        complete = false,
        library = true
)
public final class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides Context provideContext() {
        return activity;
    }

    @Provides @ActivityContext Context provideActivityContext() {
        return activity;
    }
}
