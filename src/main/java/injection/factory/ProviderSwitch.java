/*
 * Provider that builds one of five objects, chosen by the switchId fixed at construction. Ids 0 to
 * 3 build an API manager from a service and a LogoutManager, and any other id builds an
 * ApiInterceptor from a GartaTixStore and a Context. Both stored providers are raw, so their
 * values are cast only inside get, and each call constructs a new object.
 */
package injection.factory;

import android.content.Context;

import com.lorsano.app.managers.barriers.BarriersApiManager;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.logout.LogoutManager;
import com.lorsano.app.managers.options.OptionsApiManager;
import com.lorsano.app.managers.subscriptions.SubscriptionsApiManager;
import com.lorsano.app.services.barriers.BarriersService;
import com.lorsano.app.services.date_picker.DatePickerService;
import com.lorsano.app.services.options.OptionsService;
import com.lorsano.app.services.subscriptions.SubscriptionsService;

import app.network.ApiInterceptor;
import app.secure.storage.GartaTixStore;

public final class ProviderSwitch implements javax.inject.Provider {
    public final javax.inject.Provider serviceProvider;
    public final javax.inject.Provider contextProvider;
    /**
     * Never changes after construction, so one instance always builds the same kind of object.
     */
    public final int switchId;

    // switchId selects which dependency this provider builds.
    @Override
    public final Object get() {
        // In ids 0 to 3, the value from contextProvider is cast to LogoutManager rather than
        // Context; only the default branch reads a Context from it.
        switch(switchId) {
            case 0:
                // A provider yielding another type throws ClassCastException here, at the first
                // get, not at construction.
                BarriersService barriersService = (BarriersService) this.serviceProvider.get();
                LogoutManager logoutManager = (LogoutManager) this.contextProvider.get();
                return new BarriersApiManager(barriersService, logoutManager);

            case 1:
                DatePickerService datePickerService = (DatePickerService) this.serviceProvider.get();
                LogoutManager logoutManager1 = (LogoutManager) this.contextProvider.get();
                return new DatePickerApiManager(datePickerService, logoutManager1);

            case 2:
                OptionsService optionsService = (OptionsService) this.serviceProvider.get();
                LogoutManager logoutManager2 = (LogoutManager) this.contextProvider.get();
                return new OptionsApiManager(optionsService, logoutManager2);

            case 3:
                SubscriptionsService subscriptionsService = (SubscriptionsService) this.serviceProvider.get();
                LogoutManager logoutManager3 = (LogoutManager) this.contextProvider.get();

                return new SubscriptionsApiManager(subscriptionsService, logoutManager3);
            default:
                // Here the first provider must yield a GartaTixStore and the second a Context,
                // reversing the order the ApiInterceptor constructor takes them.
                GartaTixStore gartaTixStore = (GartaTixStore) this.serviceProvider.get();
                Context context = (Context) this.contextProvider.get();

                return new ApiInterceptor(context, gartaTixStore);
        }
    }

    /**
     * switchId is not range-checked; any value other than 0 to 3, such as -1 or 7, falls to the
     * default branch and builds an ApiInterceptor.
     */
    public ProviderSwitch(javax.inject.Provider serviceProvider, javax.inject.Provider contextProvider, int switchId) {
        this.switchId = switchId;
        this.serviceProvider = serviceProvider;
        this.contextProvider = contextProvider;
    }
}
