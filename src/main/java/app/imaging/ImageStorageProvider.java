/*
 * Builds objects for dependency injection. get switches on index and casts the value of the single
 * wrapped provider to the type the chosen constructor needs: a Context, an RxBleClient, a
 * NavigationService or a Retrofit.
 */
package app.imaging;

import android.content.Context;

import com.lorsano.app.managers.bluetooth.BluetoothDeviceManager;
import com.lorsano.app.managers.navigation.NavigationApiManager;
import com.lorsano.app.services.barriers.BarriersNetworkService;
import com.lorsano.app.services.energy.EnergyNetworkService;
import com.lorsano.app.services.generic.GenericNetworkService;
import com.lorsano.app.services.map.MapNetworkService;
import com.lorsano.app.services.navigation.NavigationService;
import com.lorsano.app.services.persons.PersonsNetworkService;
import com.lorsano.app.services.vehicles.VehiclesNetworkService;
import com.polidea.rxandroidble2.RxBleClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * One class serves nine bindings: index picks what get() builds (0: the image storage over the
 * context), and every call builds a new instance.
 */
public final class ImageStorageProvider implements Provider {
    /**
     * Raw Provider: if it supplies a different type from the one the index expects, the cast in
     * get throws ClassCastException.
     */
    public final Provider provider;
    public final int index;

    public ImageStorageProvider(Provider provider, int index) {
        this.provider = provider;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Any index outside 0 to 7 falls through to default and builds the vehicles service
        // without an error.
        switch (index) {
            case 0:
                // provider.get runs on every call, so each new object gets whatever the wrapped
                // provider returns at that moment.
                return new ImageStorage((Context) provider.get());
            case 1:
                return new BluetoothDeviceManager((RxBleClient) provider.get());
            case 2:
                return new NavigationApiManager((NavigationService) provider.get());
            case 3:
                return new BarriersNetworkService((Retrofit) provider.get());
            case 4:
                return new EnergyNetworkService((Retrofit) provider.get());
            case 5:
                return new GenericNetworkService((Retrofit) provider.get());
            case 6:
                return new MapNetworkService((Retrofit) provider.get());
            case 7:
                return new PersonsNetworkService((Retrofit) provider.get());
            default:
                return new VehiclesNetworkService((Retrofit) provider.get());
        }
    }
}
