/*
 * Lets one class back seven bindings that each need a single dependency. The constructor stores an
 * untyped provider and an index. get() resolves the provider once and wraps the value in the type
 * the index selects. Index 0 wraps a Map into ViewModelFactory, index 1 a GenericService, and
 * indices 2 to 6 a Retrofit into a network service.
 */
package provision;

import app.di.factory.ViewModelFactory;
import com.lorsano.app.managers.generic.GenericApiManager;
import com.lorsano.app.services.attendance.AttendanceNetworkService;
import com.lorsano.app.services.documents.DocumentsNetworkService;
import com.lorsano.app.services.fuel_stations.JalviNixNetworkService;
import com.lorsano.app.services.generic.GenericService;
import com.lorsano.app.services.login.LoginNetworkService;
import com.lorsano.app.services.options.OptionsNetworkService;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * One class serves several bindings: index picks what get() builds from the single provider, and
 * every call builds a new instance.
 */
public final class WrappingFactory implements Provider {
    public final Provider provider;
    public final int index;

    public WrappingFactory(Provider provider, int index) {
        this.provider = provider;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Every index from 6 up, and any negative one, builds OptionsNetworkService.
        switch (index) {
            case 0:
                // The map comes unchecked from the raw provider, so a value of another type throws
                // ClassCastException here.
                return new ViewModelFactory((Map) provider.get());
            case 1:
                return new GenericApiManager((GenericService) provider.get());
            case 2:
                return new AttendanceNetworkService((Retrofit) provider.get());
            case 3:
                return new DocumentsNetworkService((Retrofit) provider.get());
            case 4:
                return new JalviNixNetworkService((Retrofit) provider.get());
            case 5:
                return new LoginNetworkService((Retrofit) provider.get());
            default:
                return new OptionsNetworkService((Retrofit) provider.get());
        }
    }
}
