/*
 * Creates threads named prefix:N, with N counting up from 1 for each factory instance; for example
 * "io:1", then "io:2".
 */
package com.beltetec.framework.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    private final String prefix;
    private final AtomicInteger counter = new AtomicInteger(1);
    
    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }
    
    @Override
    public final Thread newThread(Runnable r) {
        // getAndIncrement gives concurrent callers distinct numbers, so two threads made at once
        // do not share a name.
        int i = counter.getAndIncrement();
        if (Logger.enabled) {
            Logger.debug("MMThreadFactory", "newThread--" + prefix + ":" + i);
        }
        return new Thread(r, prefix + ":" + i);
    }
}
