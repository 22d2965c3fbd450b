/*
 * Supplies WorkplacePersonsViewModel instances to the dependency graph. The constructor only
 * stores the six providers in final fields. get() asks each provider for a value and passes the
 * six results to the view model's constructor in field order: ServerApi, workplaces manager,
 * date-picker manager, persons manager, GartaTixStore, dispatchers. Nothing is cached here, so
 * whether two view models share a collaborator depends only on how that provider was bound.
 */
package workplacepersons;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.persons.WorkplacePersonsViewModel;
import javax.inject.Provider;

/**
 * Builds a new WorkplacePersonsViewModel on every get(), reading each provider at that call.
 */
public final class WorkplacePersonsViewModelFactory implements Provider<WorkplacePersonsViewModel> {
    public final Provider<ServerApi> dataSourceProvider;
    public final Provider<WorkplacesApiManager> workplacesApiManagerProvider;
    public final Provider<DatePickerApiManager> datePickerApiManagerProvider;
    public final Provider<PersonsApiManager> personsApiManagerProvider;
    public final Provider<GartaTixStore> settingsProvider;
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

    /**
     * No argument is checked. A null provider is stored as it is and fails with a
     * NullPointerException only at the first get().
     */
    public WorkplacePersonsViewModelFactory(Provider<ServerApi> dataSourceProvider, Provider<WorkplacesApiManager> workplacesApiManagerProvider, Provider<DatePickerApiManager> datePickerApiManagerProvider, Provider<PersonsApiManager> personsApiManagerProvider, Provider<GartaTixStore> settingsProvider, Provider<AppModule.AppCoroutineDispatchers> appModuleProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
        this.personsApiManagerProvider = personsApiManagerProvider;
        this.settingsProvider = settingsProvider;
        this.appModuleProvider = appModuleProvider;
    }

    @Override
    public WorkplacePersonsViewModel get() {
        return new WorkplacePersonsViewModel(dataSourceProvider.get(), workplacesApiManagerProvider.get(), datePickerApiManagerProvider.get(), personsApiManagerProvider.get(), settingsProvider.get(), appModuleProvider.get());
    }
}
