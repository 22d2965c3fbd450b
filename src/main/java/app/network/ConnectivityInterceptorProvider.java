/*
 * Lets one class stand in for seven injection bindings. The index fixed at construction selects
 * the constructor in get, and the wrapped provider's value is cast to that constructor's argument
 * type.
 */
package app.network;

import android.content.Context;

import com.lorsano.app.services.delivery.DeliveryNetworkService;
import com.lorsano.app.services.food.FoodNetworkService;
import com.lorsano.app.services.locks.LocksNetworkService;
import com.lorsano.app.services.ohs.OhsNetworkService;
import com.lorsano.app.services.security_tours.FensaTixNetworkService;
import com.lorsano.app.services.tools.ToolsNetworkService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * One class serves seven bindings: index 0 builds the connectivity interceptor from a Context
 * provider, indices 1 to 6 a network service from a Retrofit provider; every call builds anew.
 */
public final class ConnectivityInterceptorProvider implements Provider {
    /**
     * Raw Provider: a value of a different type from the one the index expects fails the cast in
     * get with ClassCastException.
     */
    public final Provider provider;
    public final int index;

    public ConnectivityInterceptorProvider(Provider provider, int index) {
        this.provider = provider;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Indices above 5 or below 0 reach default and build the tools service.
        switch (index) {
            case 0:
                // provider.get runs on every call, so each new object gets whatever the wrapped
                // provider returns at that moment.
                return new ConnectivityInterceptor((Context) provider.get());
            case 1:
                return new DeliveryNetworkService((Retrofit) provider.get());
            case 2:
                return new FoodNetworkService((Retrofit) provider.get());
            case 3:
                return new LocksNetworkService((Retrofit) provider.get());
            case 4:
                return new OhsNetworkService((Retrofit) provider.get());
            case 5:
                return new FensaTixNetworkService((Retrofit) provider.get());
            default:
                return new ToolsNetworkService((Retrofit) provider.get());
        }
    }
}
