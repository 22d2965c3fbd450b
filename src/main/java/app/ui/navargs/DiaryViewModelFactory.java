/*
 * Builds a DiaryViewModel from five injected providers. The constructor only stores them. Each
 * get() asks every provider once, then passes the results to a new view model in the order its
 * constructor takes them, which differs from the field order. Whether the dependencies are shared
 * between calls depends on the providers. The raw Provider interface gives get() an Object return
 * type.
 */
package app.ui.navargs;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.diary.DiaryViewModel;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;

import javax.inject.Provider;

public final class DiaryViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    /**
     * The name says preferences, but this provider supplies ServerApi. userSessionProvider
     * supplies GartaTixStore.
     */
    public final Provider<ServerApi> preferencesProvider;
    public final Provider<WorkplacesApiManager> workplacesApiManagerProvider;
    public final Provider<DatePickerApiManager> datePickerApiManagerProvider;
    public final Provider<GartaTixStore> userSessionProvider;

    /**
     * Parameters follow the field order, not the DiaryViewModel constructor order; get() does the
     * reordering.
     */
    public DiaryViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                 Provider<ServerApi> preferencesProvider,
                                 Provider<WorkplacesApiManager> workplacesApiManagerProvider,
                                 Provider<DatePickerApiManager> datePickerApiManagerProvider,
                                 Provider<GartaTixStore> userSessionProvider) {
        this.appModuleProvider = appModuleProvider;
        this.preferencesProvider = preferencesProvider;
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public final Object get() {
        AppModule.AppCoroutineDispatchers appModuleCoroutineDispatchers = appModuleProvider.get();
        ServerApi serverApi = preferencesProvider.get();
        WorkplacesApiManager workplacesApiManager = workplacesApiManagerProvider.get();
        DatePickerApiManager datePickerApiManager = datePickerApiManagerProvider.get();
        GartaTixStore userSession = userSessionProvider.get();

        // The session store goes first, then dispatchers, the date picker manager, the workplaces
        // manager and the ServerApi. This differs from the order in which the values are resolved
        // above, so adding a dependency means editing both places.
        return new DiaryViewModel(
                userSession,
                appModuleCoroutineDispatchers,
                datePickerApiManager,
                workplacesApiManager,
                serverApi
        );
    }
}
