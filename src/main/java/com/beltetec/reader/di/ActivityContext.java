package com.beltetec.reader.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Indicates that an injected {@link android.content.Context} is supplied by
 * {@link android.app.Activity}.
 */
@Retention(value = RetentionPolicy.RUNTIME) @Qualifier
public @interface ActivityContext {

}
