/*
 * Supplies GartaTixDetailViewModel instances for injection. The constructor stores seven
 * providers, among them the Application, and get() resolves them all at call time and passes the
 * values straight to the view model. Nothing is cached, so every get() builds a new view model,
 * while the providers' own scopes decide which dependencies are shared. The typed Provider returns
 * the view model without a cast.
 */
package securitytourdetail;

import android.app.Application;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.security_tours.FensaTixApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.security_tours.detail.GartaTixDetailViewModel;
import javax.inject.Provider;

/**
 * Builds a new GartaTixDetailViewModel on every get(), reading each provider at that call.
 */
public final class GartaTixDetailViewModelFactory implements Provider<GartaTixDetailViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    /**
     * This field yields the GartaTixStore, and dataSourceProvider below yields the ServerApi.
     */
    public final Provider<GartaTixStore> settingsProvider;
    public final Provider<FensaTixApiManager> fensaTixApiManagerProvider;
    public final Provider<WorkplacesApiManager> workplacesApiManagerProvider;
    public final Provider<DatePickerApiManager> datePickerApiManagerProvider;
    public final Provider<ServerApi> dataSourceProvider;
    public final Provider<Application> applicationProvider;

    public GartaTixDetailViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<GartaTixStore> settingsProvider, Provider<FensaTixApiManager> fensaTixApiManagerProvider, Provider<WorkplacesApiManager> workplacesApiManagerProvider, Provider<DatePickerApiManager> datePickerApiManagerProvider, Provider<ServerApi> dataSourceProvider, Provider<Application> applicationProvider) {
        this.appModuleProvider = appModuleProvider;
        this.settingsProvider = settingsProvider;
        this.fensaTixApiManagerProvider = fensaTixApiManagerProvider;
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public GartaTixDetailViewModel get() {
        // The values go in field order, from the dispatchers through the Application, which must
        // match the view model constructor's parameters; each provider is asked once per call.
        return new GartaTixDetailViewModel(appModuleProvider.get(), settingsProvider.get(), fensaTixApiManagerProvider.get(), workplacesApiManagerProvider.get(), datePickerApiManagerProvider.get(), dataSourceProvider.get(), applicationProvider.get());
    }
}
