package location;

import android.content.Context;

import app.secure.storage.GartaTixStore;
import com.lorsano.app.managers.location.LocationApiManager;
import com.lorsano.app.services.location.LocationService;

import javax.inject.Provider;

/**
 * Builds a new LocationApiManager on every get() from the location service, the secure store and
 * the context.
 */
public final class LocationApiManagerFactory implements Provider {
    public final Provider locationServiceProvider;
    public final Provider secureDataSourceProvider;
    public final Provider contextProvider;

    public LocationApiManagerFactory(Provider locationServiceProvider, Provider secureDataSourceProvider, Provider contextProvider) {
        this.locationServiceProvider = locationServiceProvider;
        this.secureDataSourceProvider = secureDataSourceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new LocationApiManager((LocationService) locationServiceProvider.get(),
                (GartaTixStore) secureDataSourceProvider.get(), (Context) contextProvider.get());
    }
}
