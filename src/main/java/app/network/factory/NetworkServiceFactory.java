/*
 * Provider that uses a fixed index to choose what to build from one wrapped provider. Indices 0 to
 * 4 each wrap the provider's Retrofit in a different network service. Any other index builds a
 * DatePickerViewModel from a GartaTixStore. One instance therefore always builds the same kind of
 * object, and makes a new one on each get.
 */
package app.network.factory;

import com.lorsano.app.services.cameras.CamerasNetworkService;
import com.lorsano.app.services.location.LocationNetworkService;
import com.lorsano.app.services.navigation.NavigationNetworkService;
import com.lorsano.app.services.profile.ProfileNetworkService;
import com.lorsano.app.services.weather.WeatherNetworkService;

import retrofit2.Retrofit;

import datepicker.DatePickerViewModel;

import app.secure.storage.GartaTixStore;

import javax.inject.Provider;

public final class NetworkServiceFactory implements Provider {
    /**
     * Fixed at construction, so each kind of object needs its own factory instance with its own
     * index.
     */
    public final int index;
    /**
     * Raw Provider, so the type of what it yields is checked only by the casts in get.
     */
    public final Provider provider;

    public NetworkServiceFactory(Provider provider, int index) {
        this.index = index;
        this.provider = provider;
    }

    /**
     * Calls the wrapped provider once per call, after the index has chosen the branch. For
     * example, index 3 turns that Retrofit into a ProfileNetworkService.
     */
    @Override
    public final Object get() {
        Provider provider;
        Retrofit retrofit;
        // The single provider must yield a Retrofit for indices 0 to 4 and a GartaTixStore for
        // any other index, negatives included; otherwise the cast throws ClassCastException.
        switch (index) {
            case 0:
                provider = this.provider;
                retrofit = (Retrofit) provider.get();
                return new CamerasNetworkService(retrofit);
            case 1:
                provider = this.provider;
                retrofit = (Retrofit) provider.get();
                return new LocationNetworkService(retrofit);
            case 2:
                provider = this.provider;
                retrofit = (Retrofit) provider.get();
                return new NavigationNetworkService(retrofit);
            case 3:
                provider = this.provider;
                retrofit = (Retrofit) provider.get();
                return new ProfileNetworkService(retrofit);
            case 4:
                provider = this.provider;
                retrofit = (Retrofit) provider.get();
                return new WeatherNetworkService(retrofit);
            default:
                provider = this.provider;
                // The default branch is the only one that reads a GartaTixStore instead of a
                // Retrofit.
                GartaTixStore store = (GartaTixStore) provider.get();
                return new DatePickerViewModel(store);
        }
    }
}
