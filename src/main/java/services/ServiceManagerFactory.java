/*
 * Lets one class back three manager bindings that each take three dependencies. The constructor
 * stores untyped providers and an index. get() picks the manager by index, resolves the three
 * providers in order and casts each result to the type that manager's constructor takes.
 */
package services;

import app.imaging.ImageStorage;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.managers.events.EventsApiManager;
import com.lorsano.app.managers.logout.LogoutManager;
import com.lorsano.app.managers.ohs.OhsApiManager;
import com.lorsano.app.managers.security_tours.FensaTixApiManager;
import com.lorsano.app.services.attendance.AttendanceService;
import com.lorsano.app.services.events.EventsService;
import com.lorsano.app.services.ohs.OhsService;
import com.lorsano.app.services.security_tours.FensaTixService;

import javax.inject.Provider;

/**
 * Builds the events (0), OHS (1) or security tours (2) manager, a new one on every get().
 */
public final class ServiceManagerFactory implements Provider {
    public final Provider serviceProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final int index;

    public ServiceManagerFactory(Provider serviceProvider, Provider secondProvider, Provider thirdProvider, int index) {
        this.serviceProvider = serviceProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Any index other than 0 or 1, negatives included, builds the security tours manager.
        switch (index) {
            case 0:
                // The logout manager is third for events but second for the other two, so the
                // providers must be wired per index; a wrong type throws ClassCastException at
                // get().
                return new EventsApiManager((EventsService) serviceProvider.get(),
                        (AttendanceService) secondProvider.get(), (LogoutManager) thirdProvider.get());
            case 1:
                return new OhsApiManager((OhsService) serviceProvider.get(),
                        (LogoutManager) secondProvider.get(), (ImageStorage) thirdProvider.get());
            default:
                return new FensaTixApiManager((FensaTixService) serviceProvider.get(),
                        (LogoutManager) secondProvider.get(), (GartaTixStore) thirdProvider.get());
        }
    }
}
