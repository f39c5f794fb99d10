package com.beltetec.reader.di;

import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.executor.MainThreadImpl;
import com.beltetec.reader.executor.ThreadExecutor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application-wide graph built in ReaderApplication.onCreate. It holds the single Executor and
 * MainThread shared by every activity graph that ReaderApplication.plus derives from it. The
 * application is listed in injects because ReaderApplication calls objectGraph.inject(this).
 */
@Module(
        injects = {
                ReaderApplication.class
        },
        library = true
)
public final class RootModule {

    /**
     * No binding needs the application yet; ReaderApplication passes itself in.
     */
    public RootModule(ReaderApplication application) {
    }

    @Provides @Singleton Executor provideExecutor(ThreadExecutor threadExecutor) {
        return threadExecutor;
    }

    @Provides @Singleton MainThread provideMainThread(MainThreadImpl mainThread) {
        return mainThread;
    }
}
