package com.beltetec.reader.executor;

/**
 * Posts work to the Android main (UI) thread.
 */
public interface MainThread {

    void post(Runnable runnable);
}
