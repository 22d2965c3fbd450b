/*
 * Shares one Provider class among three managers, each built from a service and the logout manager
 * and picked by index. serviceProvider must yield the service for that index, or get() throws
 * ClassCastException. No instance is kept, so each get() asks both providers again.
 */
package apis;

import com.lorsano.app.managers.energy.EnergyApiManager;
import com.lorsano.app.managers.logout.LogoutManager;
import com.lorsano.app.managers.records_duties.JallaTroApiManager;
import com.lorsano.app.managers.weather.WeatherApiManager;
import com.lorsano.app.services.energy.EnergyService;
import com.lorsano.app.services.records_duties.JallaTroService;
import com.lorsano.app.services.weather.WeatherService;

import javax.inject.Provider;

/**
 * Builds the energy (0), records/duties (1) or weather (2) manager from its service and the
 * logout manager, a new one on every get().
 */
public final class ApiFactory implements Provider {
    public final Provider serviceProvider;
    public final Provider logoutManagerProvider;
    public final int index;

    public ApiFactory(Provider serviceProvider, Provider logoutManagerProvider, int index) {
        this.serviceProvider = serviceProvider;
        this.logoutManagerProvider = logoutManagerProvider;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Any index above 1 falls through to the weather manager, e.g. 2 or 7.
        switch (index) {
            case 0:
                return new EnergyApiManager((EnergyService) serviceProvider.get(), (LogoutManager) logoutManagerProvider.get());
            case 1:
                return new JallaTroApiManager((JallaTroService) serviceProvider.get(), (LogoutManager) logoutManagerProvider.get());
            default:
                return new WeatherApiManager((WeatherService) serviceProvider.get(), (LogoutManager) logoutManagerProvider.get());
        }
    }
}
