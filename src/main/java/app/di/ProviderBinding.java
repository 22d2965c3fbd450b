/*
 * Marks a Provider subtype; it adds no methods of its own.
 */
package app.di;

import provider.Provider;

public interface ProviderBinding<T> extends Provider<T> {}
