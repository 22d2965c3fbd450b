/*
 * Lets one class back ten bindings. The constructor stores an index and an untyped dependency. For
 * indices 0 to 8, get() treats the dependency as a Provider, resolves it and passes the cast value
 * to a new instance of the selected type. Indices 2 to 6 all wrap a Retrofit into a network
 * service.
 */
package services;

import app.logout.LogoutViewModel;
import app.secure.storage.GartaTixStore;
import app.sections.SectionsViewModel;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.events.JalviNixApiManager;
import com.lorsano.app.managers.login.LoginManager;
import com.lorsano.app.managers.logout.LogoutManager;
import com.lorsano.app.services.date_picker.DatePickerNetworkService;
import com.lorsano.app.services.events.EventsNetworkService;
import com.lorsano.app.services.fuel_stations.JalviNixService;
import com.lorsano.app.services.login.LoginService;
import com.lorsano.app.services.records_duties.JallaTroNetworkService;
import com.lorsano.app.services.subscriptions.SubscriptionsNetworkService;
import com.lorsano.app.services.workplaces.WorkplacesNetworkService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * One class serves ten bindings: index picks what get() builds. The dependency is a Provider for
 * indices 0 to 8 and the AppModule for any other index.
 */
public final class SingleServiceFactory implements Provider {
    public final int index;
    public final Object dependency;

    public SingleServiceFactory(int index, Object dependency) {
        this.index = index;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        // Every index from 9 up, and any negative one, reaches the default branch.
        switch (index) {
            case 0:
                return new JalviNixApiManager((JalviNixService) ((Provider) dependency).get());
            case 1:
                return new LoginManager((LoginService) ((Provider) dependency).get());
            case 2:
                return new DatePickerNetworkService((Retrofit) ((Provider) dependency).get());
            case 3:
                return new EventsNetworkService((Retrofit) ((Provider) dependency).get());
            case 4:
                return new JallaTroNetworkService((Retrofit) ((Provider) dependency).get());
            case 5:
                return new SubscriptionsNetworkService((Retrofit) ((Provider) dependency).get());
            case 6:
                return new WorkplacesNetworkService((Retrofit) ((Provider) dependency).get());
            case 7:
                // Two view models are built here as well, so each get() for index 7 or 8 yields a
                // fresh view model.
                return new LogoutViewModel((LogoutManager) ((Provider) dependency).get());
            case 8:
                return new SectionsViewModel((GartaTixStore) ((Provider) dependency).get());
            default:
                // Here the dependency is the AppModule itself, not a Provider, and the dispatcher
                // comes from its method on each call; passing a Provider for such an index throws
                // ClassCastException.
                return ((AppModule) dependency).providesCorutineDispatcher();
        }
    }
}
