/*
 * Keeps five providers and, on each get call, takes one value from each to build a new
 * LicensePlatePermitsViewModel. The values are read into locals in field order, then passed in the
 * order the constructor expects: store, dispatchers, date picker, workplaces, API.
 */
package workplace;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.license_plate_permits.LicensePlatePermitsViewModel;

import app.network.ServerApi;

import app.secure.storage.GartaTixStore;

import javax.inject.Provider;

/**
 * Creates a LicensePlatePermitsViewModel from its providers.
 */
public final class LicensePlatePermitsFactory implements Provider
{
   public final Provider<AppModule.AppCoroutineDispatchers> appModule;
   public final Provider<ServerApi> api;
   public final Provider<WorkplacesApiManager> workplacesApiManager;
   public final Provider<DatePickerApiManager> datePickerApiManager;
   public final Provider<GartaTixStore> repository;
   
   public LicensePlatePermitsFactory ( Provider<AppModule.AppCoroutineDispatchers> appModule,
                                       Provider<ServerApi> api,
                                       Provider<WorkplacesApiManager> workplacesApiManager,
                                       Provider<DatePickerApiManager> datePickerApiManager,
                                       Provider<GartaTixStore> repository )
   {
      this.appModule = appModule;
      this.api = api;
      this.workplacesApiManager = workplacesApiManager;
      this.datePickerApiManager = datePickerApiManager;
      this.repository = repository;
   }
   
   @Override
   public final Object get ( )
   {
      // The five get calls run in this order before construction, so if any provider throws, no
      // view model is created.
      AppModule.AppCoroutineDispatchers dispatchers = appModule.get ( );
      ServerApi serverApi = api.get ( );
      WorkplacesApiManager workplaces = workplacesApiManager.get ( );
      DatePickerApiManager datePicker = datePickerApiManager.get ( );
      GartaTixStore store = repository.get ( );
      // The argument order differs from the field order and must match the view model constructor;
      // nothing is cached between calls.
      return new LicensePlatePermitsViewModel ( store, dispatchers, datePicker,
            workplaces, serverApi );
   }
}
