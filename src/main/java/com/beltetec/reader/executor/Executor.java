package com.beltetec.reader.executor;

/**
 * Runs interactors on a background thread.
 */
public interface Executor {

    void run(Interactor interactor);
}
