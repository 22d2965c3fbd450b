package app.di;

import java.util.Objects;

import lazy.Lazy;
import provider.Provider;

public final class DoubleCheck<T> implements Provider<T>, Lazy<T> {
    /**
     * Sentinel distinct from any provided value, so a provider that returns null still counts as
     * initialized.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    /**
     * Wrapping an existing DoubleCheck is skipped, so one scoped instance never ends up behind two
     * caches.
     */
    public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
        Objects.requireNonNull(delegate);
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }
        return new DoubleCheck<T>(delegate);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock: another thread may have finished initialization after
                // the unlocked check.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    Object current = instance;
                    // A recursive call may already have stored a different value
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    // Publishing through the volatile field lets later unlocked reads see the
                    // fully built value.
                    instance = result;
                    /* Null out the reference to the provider. We are never going to need it again, so we can
                       make it eligible for GC. */
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
