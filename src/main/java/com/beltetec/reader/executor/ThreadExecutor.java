package com.beltetec.reader.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * {@link Executor} backed by a small thread pool. Each interactor's run() is called on one of
 * the pool threads; the work queue is unbounded, so at most CORE_POOL_SIZE run at once.
 */
public class ThreadExecutor implements Executor {

    private static final int CORE_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_TIME = 120;
    private static final TimeUnit TIME_UNIT = TimeUnit.SECONDS;

    private final ThreadPoolExecutor threadPoolExecutor;

    @Inject
    public ThreadExecutor() {
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
        threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                TIME_UNIT, workQueue, new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        // Daemon threads, so pending work never keeps the process alive.
                        Thread thread = new Thread(r, "interactor");
                        thread.setDaemon(true);
                        return thread;
                    }
                });
    }

    @Override
    public void run(final Interactor interactor) {
        if (interactor == null) {
            throw new IllegalArgumentException("Interactor to execute can't be null");
        }
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                interactor.run();
            }
        });
    }
}
