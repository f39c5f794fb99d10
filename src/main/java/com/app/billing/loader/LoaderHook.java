/*
 * Empty interface: declares no methods, so implementing it adds no behavior.
 */
package com.app.billing.loader;

public interface LoaderHook {
}
