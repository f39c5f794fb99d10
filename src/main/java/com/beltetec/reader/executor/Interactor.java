package com.beltetec.reader.executor;

/**
 * A unit of work that an {@link Executor} runs off the main thread.
 */
public interface Interactor {

    void run();
}
