/*
 * Supplies the diary day detail bottom view model through the raw Provider type, so get() is
 * declared to return Object and callers must cast the result. The constructor stores six
 * providers, and each get() resolves all six and builds a new view model from them. When rewiring,
 * go by the declared types rather than the field names: preferencesProvider yields the ServerApi
 * and apiConfigProvider yields the GartaTixStore.
 */
package diarydaydetail;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.options.OptionsApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.diary.day_detail.DiaryDayDetailBottomViewModel;
import javax.inject.Provider;

/** Builds a new DiaryDayDetailBottomViewModel on every get(); the providers come in the order AppComponent passes them. */
public final class DiaryDayDetailViewModelFactory implements Provider {
    /**
     * All six fields are public final, set once by the constructor and never reassigned; nothing
     * checks them for null.
     */
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<WorkplacesApiManager> workplacesApiProvider;
    public final Provider<OptionsApiManager> optionsApiProvider;
    public final Provider<ServerApi> preferencesProvider;
    public final Provider<DatePickerApiManager> datePickerApiProvider;
    public final Provider<GartaTixStore> apiConfigProvider;

    public DiaryDayDetailViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<WorkplacesApiManager> workplacesApiProvider, Provider<OptionsApiManager> optionsApiProvider, Provider<ServerApi> preferencesProvider, Provider<DatePickerApiManager> datePickerApiProvider, Provider<GartaTixStore> apiConfigProvider) {
        this.appModuleProvider = appModuleProvider;
        this.workplacesApiProvider = workplacesApiProvider;
        this.optionsApiProvider = optionsApiProvider;
        this.preferencesProvider = preferencesProvider;
        this.datePickerApiProvider = datePickerApiProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public final Object get() {
        // Providers are called left to right in the order the view model constructor takes them,
        // so the GartaTixStore is resolved last.
        return new DiaryDayDetailBottomViewModel(appModuleProvider.get(), workplacesApiProvider.get(), optionsApiProvider.get(), preferencesProvider.get(), datePickerApiProvider.get(), apiConfigProvider.get());
    }
}
