package app.di.component;

import android.app.Application;
import android.content.Context;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.attendance.AttendanceApiManager;
import com.lorsano.app.managers.barriers.BarriersApiManager;
import com.lorsano.app.managers.bluetooth.BluetoothDeviceManager;
import com.lorsano.app.managers.cameras.CamerasApiManager;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.delivery.DeliveryApiManager;
import com.lorsano.app.managers.energy.EnergyApiManager;
import com.lorsano.app.managers.events.EventsApiManager;
import com.lorsano.app.managers.events.JalviNixApiManager;
import com.lorsano.app.managers.food.FoodApiManager;
import com.lorsano.app.managers.location.LocationApiManager;
import com.lorsano.app.managers.locks.LocksApiManager;
import com.lorsano.app.managers.logout.LogoutManager;
import com.lorsano.app.managers.login.LoginManager;
import com.lorsano.app.managers.map.MapApiManager;
import com.lorsano.app.managers.navigation.NavigationApiManager;
import com.lorsano.app.managers.options.OptionsApiManager;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.managers.profile.ProfileApiManager;
import com.lorsano.app.managers.records_duties.JallaTroApiManager;
import com.lorsano.app.managers.security_tours.FensaTixApiManager;
import com.lorsano.app.managers.subscriptions.SubscriptionsApiManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.managers.weather.WeatherApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.AppViewModel;
import com.lorsano.app.ui.app.QRScanViewModel;
import com.lorsano.app.ui.app.central_map.CentralMapViewModel;
import com.lorsano.app.ui.app.documents.DocumentsViewModel;
import com.lorsano.app.ui.app.documents.document_detail.DocumentDetailViewModel;
import com.lorsano.app.ui.app.documents.document_tags.DocumentTagsViewModel;
import com.lorsano.app.ui.app.energy.EnergyViewModel;
import com.lorsano.app.ui.app.events.event_detail_bottom_fragment.EventDetailBottomViewModel;
import com.lorsano.app.ui.app.ohs.OhsDocumentDetailViewModel;
import com.lorsano.app.ui.app.overview.OverviewViewModel;
import com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.EditShiftAttendanceBottomViewModel;
import com.lorsano.app.ui.app.security_tours.detail.GartaTixDetailViewModel;
import com.lorsano.app.ui.app.tools.tools.ToolsViewModel;
import com.lorsano.app.ui.app.vehicle.edit_trip_detail.EditVehicleTripDetailBottomViewModel;
import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomViewModel;
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel.VehicleFuelBottomSheetViewModel;
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_washing.VehicleWashingBottomSheetViewModel;
import com.lorsano.app.ui.app.workplace_detail.delivery.WorkplaceDeliveryViewModel;
import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_parameters_selector.DeliveryParametersSelectorBottomViewModel;
import com.lorsano.app.ui.app.workplace_detail.food.overview.FoodOverviewViewModel;
import com.lorsano.app.ui.app.workplace_detail.locks_overview.lock_log_bottom_fragment.CyveVioBottomViewModel;
import com.lorsano.app.ui.app.workplace_detail.locks_overview.lock_time_settings_bottom_fragment.LockTimeSettingsBottomViewModel;
import com.lorsano.app.ui.app.workplace_detail.phone_permits.MitaTixViewModel;
import com.lorsano.app.ui.app.workplace_detail.phone_permits.permit_logs.PhonePermitLogsBottomViewModel;
import com.lorsano.app.ui.app.workplace_detail.records.RecordsViewModel;
import com.lorsano.app.ui.login.LoginViewModel;
import com.google.gson.Gson;
import com.polidea.rxandroidble2.RxBleClient;

import centralmap.CentralMapViewModelFactory;

import delivery.WorkplaceDeliveryViewModelFactory;

import app.documents.navargs.DocumentsViewModelFactory;

import kotlinx.coroutines.CoroutineDispatcher;

import app.ui.callbacks.QRScanViewModelFactory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import recordduty.RecordDutyDetailViewModelFactory;

import records.RecordsViewModelFactory;

import retrofit2.Retrofit;

import securitytourdetail.GartaTixDetailViewModelFactory;

import securitytourlist.GartaTixListViewModelFactory;

import toolselector.ToolSelectorViewModelFactory;

import vehicledocuments.VehicleDocumentsViewModelFactory;

import vehicleexpenses.VehicleExpensesViewModelFactory;

import bridaza.BridaZaViewModelFactory;

import vehiclesexpenses.VehiclesExpensesViewModelFactory;

/**
 * Root dependency graph for the app. Every provider and ViewModel factory is built once, in the
 * constructor and initialize, and held in a public field. Each field is passed by value into the
 * factories built after it. So a field must be assigned before any line that reads it; otherwise
 * null is captured instead.
 */
public final class AppComponent implements AppComponentHolder {
    /**
     * Provider fields whose factories are wrapped through dagger.internal.DoubleCheck.provider at assignment. The plain
     * factory-typed fields further down are stored unwrapped.
     */
    public javax.inject.Provider<Context> contextProvider;
    public javax.inject.Provider<config.ApiConfig> apiConfigProvider;
    public javax.inject.Provider<Gson> gsonProvider;
    public javax.inject.Provider<app.network.ServerApi> preferencesProvider;
    public javax.inject.Provider<Application> applicationProvider;
    public javax.inject.Provider<Cache> cacheProvider;
    public javax.inject.Provider<network.CacheConfig> cacheConfigProvider;
    public javax.inject.Provider<OkHttpClient> okHttpClientProvider;
    public javax.inject.Provider<Retrofit> retrofitProvider;
    public javax.inject.Provider<LoginManager> loginManagerProvider;
    public javax.inject.Provider<LogoutManager> logoutManagerProvider;
    public javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;
    public javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    /**
     * ViewModel factories from here on are kept unwrapped. Each is registered against its
     * ViewModel class in initialize.
     */
    public login.LoginViewModelFactory loginVm;
    public auth.AuthViewModelFactory authVm;
    /**
     * Assigned inline while profileApiProvider is being built, not on a line of its own. The
     * vehicles, persons, date picker and map managers read it later, so that line must stay ahead
     * of them.
     */
    public services.SingleServiceFactory apiServiceProvider;
    public javax.inject.Provider<ProfileApiManager> profileApiProvider;
    public account.AccountViewModelFactory accountVm;
    public javax.inject.Provider<NavigationApiManager> navigationApiProvider;
    public provision.WrappingFactory apiProvider;
    /**
     * Assigned inline while eventsApiProvider is being built. attendanceApiProvider reads it
     * afterwards, so the events line must stay first.
     */
    public provision.WrappingFactory commonServiceProvider;
    public javax.inject.Provider<EventsApiManager> eventsApiProvider;
    public javax.inject.Provider<FensaTixApiManager> fensaTixApiProvider;
    public app.ui.callbacks.AppViewModelFactory appVm;
    public javax.inject.Provider<WorkplacesApiManager> workplacesApiProvider;
    public javax.inject.Provider<FoodApiManager> foodApiProvider;
    public adapters.AdapterFactory apiProvider2;
    public javax.inject.Provider<VehiclesApiManager> vehiclesApiProvider;
    public javax.inject.Provider<AttendanceApiManager> attendanceApiProvider;
    public javax.inject.Provider<PersonsApiManager> personsApiProvider;
    public app.navigation.overview.OverviewViewModelFactory overviewVm;
    public javax.inject.Provider<DatePickerApiManager> datePickerApiProvider;
    public workplaceevents.WorkplaceEventsViewModelFactory eventsVm;
    public eventsdetail.EventsDetailViewModelFactory eventsDetailVm;
    public eventdetailbottom.EventDetailBottomViewModelFactory eventDetailBottomVm;
    public javax.inject.Provider<LocksApiManager> locksApiProvider;
    public workplaceoverview.WorkplaceOverviewViewModelFactory workplaceOverviewVm;
    public personmap.PersonMapViewModelFactory personMapVm;
    public adapters.AdapterFactory locationServiceManagerProvider;
    public services.ServiceManagerFactory toolsServiceProvider;
    public personohs.PersonOhsViewModelFactory personOhsVm;
    public seltevia.SelteViaViewModelFactory selteViaVm;
    public sessions.SessionManagerFactory toolsServiceProvider2;
    public app.navigation.melmelor.MelmeLorViewModelFactory melmeLorFactory;
    public javax.inject.Provider<SubscriptionsApiManager> subscriptionsApiProvider;
    public subscriptions.WorkplaceSubscriptionsViewModelFactory workplaceSubscriptionsVm;
    public subscriptiondetail.SubscriptionDetailViewModelFactory subscriptionDetailVm;
    public javax.inject.Provider<CamerasApiManager> camerasApiProvider;
    public cameras.CamerasViewModelFactory workplaceCamerasVm;
    public workplacepersons.WorkplacePersonsViewModelFactory workplacePersonsVm;
    public javax.inject.Provider<WeatherApiManager> weatherApiProvider;
    public weather.WorkplaceWeatherViewModelFactory weatherVm;
    public cameralocks.CameraLocksViewModelFactory cameraLocksVm;
    public javax.inject.Provider<BarriersApiManager> barriersApiProvider;
    public barriers.WorkplaceBarriersViewModelFactory barriersVm;
    public workplaceselectorbottom.GalriTixBottomViewModelFactory galriTixDetailVm;
    public endpoints.EndpointFactory personAssignmentVm;
    public locksoverview.LocksOverviewViewModelFactory locksOverviewVm;
    public locktimesettings.LockTimeSettingsBottomViewModelFactory lockTimeSettingsVm;
    public cyvevio.CyveVioBottomViewModelFactory cyveVioVm;
    public profileoverview.ProfileOverviewViewModelFactory profileOverviewVm;
    public profileattendance.ProfileAttendanceViewModelFactory profileAttendanceVm;
    public quavinor.QuaviNorViewModelFactory quaviNorVm;
    public profiletools.ProfileToolsViewModelFactory profileToolsVm;
    public profilecontacts.ProfileContactsViewModelFactory profileContactsVm;
    public profileqr.ProfileQrViewModelFactory profileQrVm;
    public javax.inject.Provider<OptionsApiManager> optionsApiProvider;
    public app.attendance.AttendanceViewModelFactory attendanceVm;
    public shiftattendance.ShiftAttendanceViewModelFactory shiftAttendanceVm;
    public editshiftattendance.EditShiftAttendanceBottomViewModelFactory editShiftAttendanceVm;
    public services.SingleServiceFactory sessionVm;
    public attendancedetail.AttendanceDetailViewModelFactory attendanceDetailVm;
    public profiledetail.ProfileDetailViewModelFactory profileDetailVm;
    public attendancehistory.AttendanceHistoryViewModelFactory attendanceHistoryVm;
    public clients.ClientManagerFactory documentsApiProvider;
    public workplacedocuments.WorkplaceDocumentsViewModelFactory workplaceDocumentsVm;
    public documenttags.DocumentTagsViewModelFactory documentTagsVm;
    public documentdetail.DocumentDetailViewModelFactory documentDetailVm;
    public workplacevehicles.WorkplaceVehiclesViewModelFactory workplaceVehiclesVm;
    public vehiclemap.VehicleMapViewModelFactory vehicleMapVm;
    public BridaZaViewModelFactory bridaZaVm;
    public VehicleExpensesViewModelFactory vehicleExpensesVm;
    public solronor.SolroNorViewModelFactory solroNorVm;
    public licenseplatepermits.LicensePlatePermitsViewModelFactory licensePlatePermitsVm;
    public workplaceinfo.WorkplaceInfoViewModelFactory workplaceInfoVm;
    public tools.ToolsViewModelFactory toolsVm;
    public tooldetail.ToolDetailViewModelFactory toolDetailVm;
    public ToolSelectorViewModelFactory toolSelectorVm;
    public garnetor.GarneTorViewModelFactory garneTorVm;
    public toolhistory.ToolHistoryViewModelFactory toolHistoryVm;
    public velteria.VelteRiaViewModelFactory ohsVm;
    public workplacetools.WorkplaceToolsViewModelFactory workplaceToolsVm;
    public ohsdocument.OhsDocumentDetailViewModelFactory ohsDocumentDetailVm;
    public persons.PersonsViewModelFactory personsVm;
    public vehicles.VehiclesViewModelFactory vehiclesVm;
    public javax.inject.Provider<JalviNixApiManager> jalviNixApiProvider;
    public jalvinix.JalviNixViewModelFactory jalviNixVm;
    public QRScanViewModelFactory qrScanVm;
    public foodoverview.FoodOverviewViewModelFactory foodOverviewVm;
    public foodorder.FoodOrderViewModelFactory foodOrderVm;
    public foodmenu.FoodMenuViewModelFactory foodMenuVm;
    public profilefood.ProfileFoodOverviewViewModelFactory profileFoodOverviewVm;
    public app.navigation.args2.MitaTixViewModelFactory mitaTixVm;
    public phonepermitedit.PhonePermitEditViewModelFactory phonePermitEditVm;
    public permitlogs.PhonePermitLogsBottomViewModelFactory phonePermitLogsVm;
    public diary.DiaryViewModelFactory diaryVm;
    public diarydaydetail.DiaryDayDetailViewModelFactory diaryDayDetailVm;
    public vehicleselector.VehicleSelectorBottomViewModelFactory vehicleSelectorVm;
    public galritix.GalriTixViewModelFactory galriTixVm;
    public javax.inject.Provider<MapApiManager> mapApiProvider;
    public CentralMapViewModelFactory centralMapVm;
    public mapgeocoder.MapGeocoderViewModelFactory mapGeocoderVm;
    public vehicledetail.VehicleDetailViewModelFactory vehicleDetailVm;
    public jalteren.JalteRenViewModelFactory jalteRenVm;
    public vehiclestrips.VehiclesTripsViewModelFactory vehiclesTripsVm;
    public vehiclewashing.VehicleWashingBottomSheetViewModelFactory washingVm;
    public vehiclefuel.VehicleFuelBottomSheetViewModelFactory fuelVm;
    public vehiclegeocoder.VehicleGeocoderViewModelFactory washingGeocoderVm;
    public mytrips.ProfileMyTripsViewModelFactory myTripsVm;
    public dravodex.DravoDexBottomViewModelFactory dravoDexVm;
    public edittrip.EditVehicleTripDetailBottomViewModelFactory editTripVm;
    public ralmeria.RalmeRiaSelectorBottomViewModelFactory ralmeRiaVm;
    public splittrip.SplitTripBottomViewModelFactory splitTripVm;
    public RecordsViewModelFactory recordsVm;
    public cameraselector.CameraSelectorViewModelFactory cameraSelectorVm;
    public vehiclestats.VehicleStatsViewModelFactory vehicleStatsVm;
    public belsatra.BelsaTraViewModelFactory belsaTraVm;
    public plannedabsenceedit.AddEditPlannedAbsenceBottomViewModelFactory addEditPlannedAbsenceVm;
    public vehicleworkplaceselector.VehicleGalriTixBottomViewModelFactory vehicleGalriTixVm;
    public fensatix.FensaTixViewModelFactory fensaTixVm;
    public GartaTixDetailViewModelFactory gartaTixDetailVm;
    public GartaTixListViewModelFactory gartaTixListVm;
    public services.SingleServiceFactory appInfoVm;
    public VehiclesExpensesViewModelFactory vehiclesExpensesVm;
    public javax.inject.Provider<JallaTroApiManager> jallaTroApiProvider;
    public personrecordsduties.PersonJallaTroViewModelFactory personJallaTroVm;
    public vehiclerecordsduties.VehicleJallaTroViewModelFactory vehicleJallaTroVm;
    public toolrecordsduties.ToolJallaTroViewModelFactory toolJallaTroVm;
    public RecordDutyDetailViewModelFactory recordDutyDetailVm;
    public subscriptionselector.SubscriptionSelectorViewModelFactory subscriptionSelectorVm;
    public parametersselector.ParametersSelectorBottomViewModelFactory parametersSelectorVm;
    public accountsettings.AccountSettingsViewModelFactory accountSettingsVm;
    public workplacerecordsduties.WorkplaceJallaTroViewModelFactory jallaTroVm;
    public VehicleDocumentsViewModelFactory vehicleDocumentsVm;
    public persondocuments.PersonDocumentsViewModelFactory personDocumentsVm;
    public tooldocuments.ToolDocumentsViewModelFactory toolDocumentsVm;
    public login.LoginSettingsViewModelFactory loginSettingsVm;
    public DocumentsViewModelFactory documentsVm;
    public documentupload.DocumentUploadViewModelFactory documentUploadVm;
    public javax.inject.Provider<EnergyApiManager> energyApiProvider;
    public energy.EnergyViewModelFactory energyVm;
    public vehicleassignment.PersonVehicleAssignmentViewModelFactory vehicleAssignmentVm;
    public javax.inject.Provider<DeliveryApiManager> deliveryApiProvider;
    public WorkplaceDeliveryViewModelFactory workplaceDeliveryVm;
    public deliverydetail.DeliveryDetailViewModelFactory deliveryDetailVm;
    public deliveryparameters.DeliveryParametersSelectorBottomViewModelFactory deliveryParametersVm;
    public norvotia.NorvoTiaViewModelFactory norvoTiaVm;
    public personoverview.PersonOverviewViewModelFactory personOverviewVm;
    public javax.inject.Provider<provision.ViewModelFactory> viewModelFactory;
    public javax.inject.Provider<interception.AppInterceptor> interceptorProvider;
    public javax.inject.Provider<LocationApiManager> locationApiProvider;
    public javax.inject.Provider<RxBleClient> bleClientProvider;
    public javax.inject.Provider<BluetoothDeviceManager> bluetoothDeviceApiProvider;

    /**
     * Takes the three modules that every provider below draws from. The steps run in dependency
     * order: context and config first, then the HTTP stack, then login and logout, then the
     * dispatchers, the API managers and the ViewModel factories.
     */
    public AppComponent(
        AppModule appModule,
        netmodule.NetworkModule networkModule,
        prefmodule.PreferencesModule preferencesModule
    ) {
        // Context comes first because the API config, the cache config, the OkHttp service
        // factory, attendance and location all capture it.
        this.contextProvider = dagger.internal.DoubleCheck.provider(new provision.ModuleFactory(0, appModule));
        // The API config is built from the network module and the context. Most managers and
        // ViewModel factories below capture it, so it has to precede them.
        this.apiConfigProvider = dagger.internal.DoubleCheck.provider(new wiring.ManagerFactory(networkModule, contextProvider));
        this.gsonProvider = dagger.internal.DoubleCheck.provider(new provision.ModuleSingletonFactory(1, preferencesModule));
        this.preferencesProvider = dagger.internal.DoubleCheck.provider(new provision.ModuleFactory(1, preferencesModule));
        // The Application provider must exist before the cache and the interceptor, both of which
        // are built from it.
        this.applicationProvider = dagger.internal.DoubleCheck.provider(new provision.ModuleSingletonFactory(0, appModule));
        this.cacheProvider = dagger.internal.DoubleCheck.provider(new provision.ModuleBackedFactory(preferencesModule, applicationProvider, 1));
        this.cacheConfigProvider = dagger.internal.DoubleCheck.provider(new assembly.ApiManagerFactory(apiConfigProvider, contextProvider, 4));
        // The OkHttp client needs the cache and the cache config, so those two lines have to come
        // before it.
        this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(new provision.CompositeFactory(preferencesModule, cacheProvider, cacheConfigProvider, new network.ServiceFactory(contextProvider, 0)));
        // Retrofit combines Gson, preferences and the OkHttp client. Every API manager below is
        // built on retrofitProvider, so nothing that uses it may move above this line.
        this.retrofitProvider = dagger.internal.DoubleCheck.provider(new provision.RetrofitFactory(preferencesModule, gsonProvider, preferencesProvider, okHttpClientProvider));
        // The login manager sits directly on Retrofit. The logout manager and several ViewModel
        // factories depend on it.
        this.loginManagerProvider = dagger.internal.DoubleCheck.provider(new services.SingleServiceFactory(1, new provision.WrappingFactory(retrofitProvider, 5)));
        // The logout manager combines the API config, login and context. Almost every API manager
        // captures it, so it must come before all of them.
        this.logoutManagerProvider = dagger.internal.DoubleCheck.provider(new sessions.SessionManagerFactory(apiConfigProvider, loginManagerProvider, contextProvider, 0));
        this.dispatcherProvider = dagger.internal.DoubleCheck.provider(new services.SingleServiceFactory(9, appModule));
        // Builds appModuleProvider from dispatcherProvider, so the dispatcher line must precede
        // it. Nearly every ViewModel factory takes appModuleProvider.
        this.appModuleProvider = dagger.internal.DoubleCheck.provider(new com.lorsano.app.di.module.DispatchersFactory(appModule, dispatcherProvider));
        this.loginVm = new login.LoginViewModelFactory(appModuleProvider, loginManagerProvider, apiConfigProvider, preferencesProvider);
        this.authVm = new auth.AuthViewModelFactory(appModuleProvider, loginManagerProvider, apiConfigProvider);
        // Right-to-left dependency within the argument list: Java evaluates arguments left to
        // right. The assignment to apiServiceProvider therefore happens before the
        // ClientManagerFactory constructor runs, and the constructor receives the non-null value.
        this.profileApiProvider = dagger.internal.DoubleCheck.provider(new clients.ClientManagerFactory(new endpoints.EndpointFactory(retrofitProvider, 3), logoutManagerProvider, apiServiceProvider = new services.SingleServiceFactory(2, retrofitProvider), 2));
        this.accountVm = new account.AccountViewModelFactory(appModuleProvider, profileApiProvider);
        this.navigationApiProvider = dagger.internal.DoubleCheck.provider(new adapters.AdapterFactory(new endpoints.EndpointFactory(retrofitProvider, 2), 2));
        // apiProvider is kept unwrapped here; it is used only by appVm.
        this.apiProvider = new provision.WrappingFactory(new adapters.AdapterFactory(retrofitProvider, 5), 1);
        // commonServiceProvider is assigned inside the argument list before ServiceManagerFactory
        // receives it. The same instance is then reused by attendanceApiProvider.
        this.eventsApiProvider = dagger.internal.DoubleCheck.provider(new services.ServiceManagerFactory(new services.SingleServiceFactory(3, retrofitProvider), commonServiceProvider = new provision.WrappingFactory(retrofitProvider, 2), logoutManagerProvider, 0));
        this.fensaTixApiProvider = dagger.internal.DoubleCheck.provider(new services.ServiceManagerFactory(new network.ServiceFactory(retrofitProvider, 5), logoutManagerProvider, apiConfigProvider, 2));
        // appVm captures the navigation, events and security tour managers, so all three must be
        // assigned above this call.
        this.appVm = new app.ui.callbacks.AppViewModelFactory(logoutManagerProvider, appModuleProvider, apiConfigProvider,
            navigationApiProvider, apiProvider,
            eventsApiProvider,
            fensaTixApiProvider, applicationProvider);
        this.workplacesApiProvider = dagger.internal.DoubleCheck.provider(new components.ComponentFactory(new services.SingleServiceFactory(6, retrofitProvider), logoutManagerProvider, 2));
        this.foodApiProvider = dagger.internal.DoubleCheck.provider(new wiring.ManagerFactory(new network.ServiceFactory(retrofitProvider, 2), logoutManagerProvider, 1));
        // The same apiProvider2 instance is shared by vehiclesApiProvider and, in initialize, by
        // mapApiProvider.
        this.apiProvider2 = new adapters.AdapterFactory(retrofitProvider, 6);
        // Needs apiServiceProvider, which was assigned inline in the profile line above. Moving
        // this line above that one would pass null.
        this.vehiclesApiProvider = dagger.internal.DoubleCheck.provider(new vehiclesapi.VehiclesApiManagerFactory(new adapters.AdapterFactory(retrofitProvider, 8), apiProvider2, apiServiceProvider, logoutManagerProvider));
        // Reads commonServiceProvider, which is set only as a side effect of the eventsApiProvider
        // line.
        this.attendanceApiProvider = dagger.internal.DoubleCheck.provider(new provision.CompositeFactory(commonServiceProvider, logoutManagerProvider, apiConfigProvider, contextProvider));
        this.personsApiProvider = dagger.internal.DoubleCheck.provider(new sessions.SessionManagerFactory(new adapters.AdapterFactory(retrofitProvider, 7), logoutManagerProvider, apiServiceProvider, 1));
        // The overview factory captures the workplaces, food, events, vehicles, attendance and
        // persons managers. All of them must be assigned before this line.
        this.overviewVm = new app.navigation.overview.OverviewViewModelFactory(appModuleProvider, workplacesApiProvider, foodApiProvider,
            eventsApiProvider
            , vehiclesApiProvider,
            attendanceApiProvider, personsApiProvider, apiConfigProvider,
            preferencesProvider);

        // The date picker manager reuses apiServiceProvider. Many workplace ViewModel factories
        // capture it, so it stays ahead of them.
        this.datePickerApiProvider = dagger.internal.DoubleCheck.provider(new assembly.ApiManagerFactory(apiServiceProvider, logoutManagerProvider, 1));

        this.eventsVm = new workplaceevents.WorkplaceEventsViewModelFactory(appModuleProvider, apiConfigProvider,
            eventsApiProvider
            , workplacesApiProvider,
            datePickerApiProvider,
            preferencesProvider);

        this.eventsDetailVm = new eventsdetail.EventsDetailViewModelFactory(appModuleProvider, workplacesApiProvider,
            preferencesProvider);

        this.eventDetailBottomVm = new eventdetailbottom.EventDetailBottomViewModelFactory(appModuleProvider, eventsApiProvider,
            preferencesProvider, apiConfigProvider, personsApiProvider);

        this.locksApiProvider = dagger.internal.DoubleCheck.provider(new components.ComponentFactory(new network.ServiceFactory(retrofitProvider, 3), logoutManagerProvider, 1));

        this.workplaceOverviewVm = new workplaceoverview.WorkplaceOverviewViewModelFactory(appModuleProvider, workplacesApiProvider,
            datePickerApiProvider, locksApiProvider
            , loginManagerProvider, apiConfigProvider,
            preferencesProvider);

        this.personMapVm = new personmap.PersonMapViewModelFactory(appModuleProvider, personsApiProvider,
            preferencesProvider, apiConfigProvider);

        // An unwrapped factory built straight from the context. The tools service, profile detail,
        // documents and record duty factories share it.
        this.locationServiceManagerProvider = new adapters.AdapterFactory(contextProvider, 0);
        // toolsServiceProvider is used by the OHS factories. The separate toolsServiceProvider2
        // below feeds the tools, profile tools and QR factories. Do not swap the two.
        this.toolsServiceProvider = new services.ServiceManagerFactory(new network.ServiceFactory(retrofitProvider, 4),
            logoutManagerProvider,
            locationServiceManagerProvider, 1);
        this.personOhsVm = new personohs.PersonOhsViewModelFactory(appModuleProvider, personsApiProvider,
            preferencesProvider, profileApiProvider
            , toolsServiceProvider,
            apiConfigProvider);

        this.selteViaVm = new seltevia.SelteViaViewModelFactory(preferencesProvider, personsApiProvider,
            appModuleProvider, attendanceApiProvider,
            apiConfigProvider);

        // This second tools factory captures apiServiceProvider and the logout manager. It is
        // referenced by many factories in initialize, so it must be set before initialize runs.
        this.toolsServiceProvider2 = new sessions.SessionManagerFactory(new network.ServiceFactory(retrofitProvider, 6), apiServiceProvider,
            logoutManagerProvider, 2);
        this.melmeLorFactory = new app.navigation.melmelor.MelmeLorViewModelFactory(preferencesProvider, personsApiProvider,
            appModuleProvider, toolsServiceProvider2,
            apiConfigProvider);

        this.subscriptionsApiProvider = dagger.internal.DoubleCheck.provider(new assembly.ApiManagerFactory(new services.SingleServiceFactory(5, retrofitProvider), logoutManagerProvider, 3));
        this.workplaceSubscriptionsVm = new subscriptions.WorkplaceSubscriptionsViewModelFactory(appModuleProvider, subscriptionsApiProvider,
            workplacesApiProvider, datePickerApiProvider
            , apiConfigProvider,
            preferencesProvider);

        this.subscriptionDetailVm = new subscriptiondetail.SubscriptionDetailViewModelFactory(appModuleProvider, subscriptionsApiProvider, profileApiProvider);

        this.camerasApiProvider = dagger.internal.DoubleCheck.provider(new components.ComponentFactory(new endpoints.EndpointFactory(retrofitProvider, 0), logoutManagerProvider, 0));
        this.workplaceCamerasVm = new cameras.CamerasViewModelFactory(appModuleProvider, camerasApiProvider,
            workplacesApiProvider, datePickerApiProvider
            , locationServiceManagerProvider, apiConfigProvider,
            preferencesProvider);

        this.workplacePersonsVm = new workplacepersons.WorkplacePersonsViewModelFactory(preferencesProvider, workplacesApiProvider,
            datePickerApiProvider, personsApiProvider
            , apiConfigProvider,
            appModuleProvider);

        this.weatherApiProvider = dagger.internal.DoubleCheck.provider(new apis.ApiFactory(new endpoints.EndpointFactory(retrofitProvider, 4), logoutManagerProvider, 2));
        this.weatherVm = new weather.WorkplaceWeatherViewModelFactory(preferencesProvider, workplacesApiProvider,
            datePickerApiProvider, apiConfigProvider,
            appModuleProvider, weatherApiProvider);

        this.cameraLocksVm = new cameralocks.CameraLocksViewModelFactory(workplacesApiProvider, locksApiProvider,
            loginManagerProvider, camerasApiProvider
            , datePickerApiProvider, apiConfigProvider,
            appModuleProvider, preferencesProvider);

        this.barriersApiProvider = dagger.internal.DoubleCheck.provider(new assembly.ApiManagerFactory(new adapters.AdapterFactory(retrofitProvider, 3), logoutManagerProvider, 0));
        this.barriersVm = new barriers.WorkplaceBarriersViewModelFactory(preferencesProvider, apiConfigProvider, appModuleProvider,
            workplacesApiProvider, datePickerApiProvider,
            barriersApiProvider, locksApiProvider);

        this.galriTixDetailVm = new workplaceselectorbottom.GalriTixBottomViewModelFactory(workplacesApiProvider, datePickerApiProvider,
            apiConfigProvider, appModuleProvider, preferencesProvider);

        // Registered in initialize under PersonAssignmentViewModel, although its field name and
        // type differ from the factory pattern used elsewhere.
        this.personAssignmentVm = new endpoints.EndpointFactory(apiConfigProvider,5);

        this.locksOverviewVm = new locksoverview.LocksOverviewViewModelFactory(appModuleProvider, workplacesApiProvider,
            locksApiProvider, loginManagerProvider
            , datePickerApiProvider, apiConfigProvider,
            preferencesProvider);

        this.lockTimeSettingsVm = new locktimesettings.LockTimeSettingsBottomViewModelFactory(locksApiProvider, appModuleProvider);

        this.cyveVioVm = new cyvevio.CyveVioBottomViewModelFactory(appModuleProvider, locksApiProvider, datePickerApiProvider, apiConfigProvider);

        this.profileOverviewVm = new profileoverview.ProfileOverviewViewModelFactory(appModuleProvider, profileApiProvider,
            attendanceApiProvider,
            preferencesProvider, apiConfigProvider);

        this.profileAttendanceVm = new profileattendance.ProfileAttendanceViewModelFactory(appModuleProvider, profileApiProvider,
            attendanceApiProvider, preferencesProvider, apiConfigProvider);

        this.quaviNorVm = new quavinor.QuaviNorViewModelFactory(appModuleProvider, preferencesProvider, profileApiProvider, apiConfigProvider);

        this.profileToolsVm = new profiletools.ProfileToolsViewModelFactory(preferencesProvider, appModuleProvider ,
            profileApiProvider,toolsServiceProvider2,apiConfigProvider);

        this.profileContactsVm = new profilecontacts.ProfileContactsViewModelFactory( appModuleProvider
           , profileApiProvider,preferencesProvider,apiConfigProvider);

        this.profileQrVm = new profileqr.ProfileQrViewModelFactory(  appModuleProvider,
                profileApiProvider,
                preferencesProvider,
                apiConfigProvider);

        this.optionsApiProvider = dagger.internal.DoubleCheck.provider(new assembly.ApiManagerFactory(new provision.WrappingFactory(retrofitProvider, 6), logoutManagerProvider, 2));
        this.attendanceVm = new app.attendance.AttendanceViewModelFactory(appModuleProvider, attendanceApiProvider, optionsApiProvider, preferencesProvider);

        this.shiftAttendanceVm = new shiftattendance.ShiftAttendanceViewModelFactory(appModuleProvider, attendanceApiProvider, optionsApiProvider,
            apiConfigProvider,
            preferencesProvider);

        this.editShiftAttendanceVm = new editshiftattendance.EditShiftAttendanceBottomViewModelFactory(appModuleProvider,
            attendanceApiProvider, optionsApiProvider
            , apiConfigProvider,
            preferencesProvider);

        // Registered for SessionViewModel. It is built from the logout manager only.
        this.sessionVm = new services.SingleServiceFactory(7, logoutManagerProvider);


        this.attendanceDetailVm = new attendancedetail.AttendanceDetailViewModelFactory( appModuleProvider, attendanceApiProvider);

        this.profileDetailVm = new profiledetail.ProfileDetailViewModelFactory(appModuleProvider,profileApiProvider,locationServiceManagerProvider);
        this.attendanceHistoryVm = new attendancehistory.AttendanceHistoryViewModelFactory(appModuleProvider,attendanceApiProvider);

        // The documents factory is stored unwrapped. The workplace, vehicle, person and tool
        // documents factories and the upload factory all share this one instance.
        this.documentsApiProvider = new clients.ClientManagerFactory(new provision.WrappingFactory(retrofitProvider,3),logoutManagerProvider, locationServiceManagerProvider, 0);

        this.workplaceDocumentsVm = new workplacedocuments.WorkplaceDocumentsViewModelFactory(appModuleProvider,apiConfigProvider,preferencesProvider,workplacesApiProvider,datePickerApiProvider,documentsApiProvider);

        this.documentTagsVm = new documenttags.DocumentTagsViewModelFactory(appModuleProvider,apiConfigProvider,preferencesProvider,documentsApiProvider);
        this.documentDetailVm = new documentdetail.DocumentDetailViewModelFactory(appModuleProvider,apiConfigProvider,preferencesProvider,documentsApiProvider,locationServiceManagerProvider);
        this.workplaceVehiclesVm = new workplacevehicles.WorkplaceVehiclesViewModelFactory(preferencesProvider,workplacesApiProvider,datePickerApiProvider,apiConfigProvider,appModuleProvider);
        this.vehicleMapVm  = new vehiclemap.VehicleMapViewModelFactory(appModuleProvider,preferencesProvider,vehiclesApiProvider,apiConfigProvider);


        // The remaining wiring continues in initialize. It reads fields assigned above, so it must
        // stay the last statement of the constructor.
        initialize(appModule);
    }

    /**
     * Second half of graph construction. It relies on every field set by the constructor and then
     * fills the ViewModel class map that backs viewModelFactory.
     */
    public final void initialize(AppModule appModule) {
        this.bridaZaVm = new BridaZaViewModelFactory(appModuleProvider,vehiclesApiProvider,preferencesProvider,apiConfigProvider);
        this.vehicleExpensesVm = new VehicleExpensesViewModelFactory(preferencesProvider,appModuleProvider,vehiclesApiProvider,apiConfigProvider);
        this.solroNorVm = new solronor.SolroNorViewModelFactory(preferencesProvider,appModuleProvider,vehiclesApiProvider,apiConfigProvider);
        this.licensePlatePermitsVm = new licenseplatepermits.LicensePlatePermitsViewModelFactory(appModuleProvider,preferencesProvider,workplacesApiProvider,datePickerApiProvider,apiConfigProvider);

        this.workplaceInfoVm = new workplaceinfo.WorkplaceInfoViewModelFactory(appModuleProvider,workplacesApiProvider );


        this.toolsVm  = new tools.ToolsViewModelFactory(preferencesProvider,appModuleProvider,toolsServiceProvider2);

        this.toolDetailVm = new tooldetail.ToolDetailViewModelFactory(preferencesProvider,appModuleProvider,toolsServiceProvider2);
        this.toolSelectorVm  = new ToolSelectorViewModelFactory(appModuleProvider,toolsServiceProvider2);
        this.garneTorVm = new garnetor.GarneTorViewModelFactory(appModuleProvider,preferencesProvider,toolsServiceProvider2,apiConfigProvider);
        this.toolHistoryVm = new toolhistory.ToolHistoryViewModelFactory(appModuleProvider,preferencesProvider,toolsServiceProvider2,apiConfigProvider);

        this.ohsVm = new velteria.VelteRiaViewModelFactory(preferencesProvider,workplacesApiProvider,datePickerApiProvider,apiConfigProvider,appModuleProvider,toolsServiceProvider);

        this.workplaceToolsVm = new workplacetools.WorkplaceToolsViewModelFactory(workplacesApiProvider,apiConfigProvider,appModuleProvider,preferencesProvider,toolsServiceProvider2,datePickerApiProvider);
        this.ohsDocumentDetailVm = new ohsdocument.OhsDocumentDetailViewModelFactory(preferencesProvider,toolsServiceProvider,apiConfigProvider,appModuleProvider,locationServiceManagerProvider);

        this.personsVm = new persons.PersonsViewModelFactory(appModuleProvider,preferencesProvider,personsApiProvider,apiConfigProvider);
        this.vehiclesVm = new vehicles.VehiclesViewModelFactory(appModuleProvider,preferencesProvider,vehiclesApiProvider,apiConfigProvider);


        // Fuel stations are wired here rather than in the constructor; only jalviNixVm uses
        // them.
        this.jalviNixApiProvider = dagger.internal.DoubleCheck.provider(new services.SingleServiceFactory(0 ,
                new provision.WrappingFactory(retrofitProvider,4)));
        this.jalviNixVm = new jalvinix.JalviNixViewModelFactory(appModuleProvider,jalviNixApiProvider,apiConfigProvider);

        this.qrScanVm = new QRScanViewModelFactory(appModuleProvider,toolsServiceProvider2,vehiclesApiProvider,foodApiProvider,apiConfigProvider);

        this.foodOverviewVm = new foodoverview.FoodOverviewViewModelFactory(appModuleProvider,preferencesProvider,workplacesApiProvider,foodApiProvider,datePickerApiProvider,apiConfigProvider);

        this.foodOrderVm = new foodorder.FoodOrderViewModelFactory(appModuleProvider,foodApiProvider);
        this.foodMenuVm = new foodmenu.FoodMenuViewModelFactory(appModuleProvider,foodApiProvider);
        this.profileFoodOverviewVm = new profilefood.ProfileFoodOverviewViewModelFactory(appModuleProvider,profileApiProvider,foodApiProvider,preferencesProvider,apiConfigProvider);

        this.mitaTixVm = new app.navigation.args2.MitaTixViewModelFactory(appModuleProvider,preferencesProvider,workplacesApiProvider,datePickerApiProvider,apiConfigProvider,locksApiProvider);
        this.phonePermitEditVm = new phonepermitedit.PhonePermitEditViewModelFactory(appModuleProvider,workplacesApiProvider,optionsApiProvider);
        this.phonePermitLogsVm = new permitlogs.PhonePermitLogsBottomViewModelFactory(appModuleProvider,workplacesApiProvider,apiConfigProvider);
        this.diaryVm = new diary.DiaryViewModelFactory(appModuleProvider,preferencesProvider,workplacesApiProvider,datePickerApiProvider,apiConfigProvider);
        this.diaryDayDetailVm = new diarydaydetail.DiaryDayDetailViewModelFactory( appModuleProvider,workplacesApiProvider,optionsApiProvider,preferencesProvider,datePickerApiProvider,apiConfigProvider);


        this.vehicleSelectorVm = new vehicleselector.VehicleSelectorBottomViewModelFactory(appModuleProvider,preferencesProvider,optionsApiProvider);
        this.galriTixVm = new galritix.GalriTixViewModelFactory(appModuleProvider,workplacesApiProvider);
        // Reuses apiProvider2 and apiServiceProvider from the constructor. centralMapVm,
        // mapGeocoderVm and ralmeRiaVm need this line to come first.
        this.mapApiProvider = dagger.internal.DoubleCheck.provider(new clients.ClientManagerFactory(apiProvider2,apiServiceProvider,logoutManagerProvider,1));
        this.centralMapVm = new CentralMapViewModelFactory(appModuleProvider,mapApiProvider,datePickerApiProvider,apiConfigProvider);
        this.mapGeocoderVm = new mapgeocoder.MapGeocoderViewModelFactory(appModuleProvider,mapApiProvider);
        this.vehicleDetailVm = new vehicledetail.VehicleDetailViewModelFactory(appModuleProvider,vehiclesApiProvider,preferencesProvider);
        this.jalteRenVm = new jalteren.JalteRenViewModelFactory(preferencesProvider,appModuleProvider,vehiclesApiProvider,apiConfigProvider,personsApiProvider);
        this.vehiclesTripsVm = new vehiclestrips.VehiclesTripsViewModelFactory(preferencesProvider,appModuleProvider,vehiclesApiProvider,apiConfigProvider,datePickerApiProvider);
        this.washingVm = new vehiclewashing.VehicleWashingBottomSheetViewModelFactory(appModuleProvider,vehiclesApiProvider,optionsApiProvider);
        this.fuelVm = new vehiclefuel.VehicleFuelBottomSheetViewModelFactory(appModuleProvider,vehiclesApiProvider,optionsApiProvider);
        this.washingGeocoderVm = new vehiclegeocoder.VehicleGeocoderViewModelFactory(appModuleProvider,vehiclesApiProvider);
        this.myTripsVm = new mytrips.ProfileMyTripsViewModelFactory(appModuleProvider,profileApiProvider,vehiclesApiProvider,apiConfigProvider,preferencesProvider,personsApiProvider);
        this.dravoDexVm = new dravodex.DravoDexBottomViewModelFactory(appModuleProvider,optionsApiProvider);
        this.editTripVm = new edittrip.EditVehicleTripDetailBottomViewModelFactory(appModuleProvider,vehiclesApiProvider,optionsApiProvider,attendanceApiProvider);
        this.ralmeRiaVm = new ralmeria.RalmeRiaSelectorBottomViewModelFactory(mapApiProvider,apiConfigProvider,appModuleProvider,preferencesProvider);
        this.splitTripVm = new splittrip.SplitTripBottomViewModelFactory(appModuleProvider,vehiclesApiProvider);
        this.recordsVm = new RecordsViewModelFactory(appModuleProvider,camerasApiProvider,workplacesApiProvider,datePickerApiProvider,apiConfigProvider,preferencesProvider);
        this.cameraSelectorVm = new cameraselector.CameraSelectorViewModelFactory(appModuleProvider,camerasApiProvider);
        this.vehicleStatsVm = new vehiclestats.VehicleStatsViewModelFactory(appModuleProvider,vehiclesApiProvider);
        this.belsaTraVm = new belsatra.BelsaTraViewModelFactory(appModuleProvider,profileApiProvider,attendanceApiProvider,preferencesProvider,apiConfigProvider);
        this.addEditPlannedAbsenceVm = new plannedabsenceedit.AddEditPlannedAbsenceBottomViewModelFactory(appModuleProvider,attendanceApiProvider,optionsApiProvider,preferencesProvider);
        this.vehicleGalriTixVm = new vehicleworkplaceselector.VehicleGalriTixBottomViewModelFactory(appModuleProvider,preferencesProvider,optionsApiProvider);
        this.fensaTixVm = new fensatix.FensaTixViewModelFactory(appModuleProvider,apiConfigProvider,fensaTixApiProvider,workplacesApiProvider,datePickerApiProvider,preferencesProvider);
        this.gartaTixDetailVm = new GartaTixDetailViewModelFactory(appModuleProvider,apiConfigProvider,fensaTixApiProvider,workplacesApiProvider,datePickerApiProvider,preferencesProvider,applicationProvider);
        this.gartaTixListVm = new GartaTixListViewModelFactory(appModuleProvider,eventsApiProvider,datePickerApiProvider,preferencesProvider,apiConfigProvider);
        // Registered for AppInfoViewModel. It is built from the API config only.
        this.appInfoVm = new services.SingleServiceFactory( 8, apiConfigProvider);

        this.vehiclesExpensesVm = new VehiclesExpensesViewModelFactory(preferencesProvider,appModuleProvider,vehiclesApiProvider,apiConfigProvider,datePickerApiProvider);
        // Must precede the person, vehicle, tool, workplace and person overview record duty
        // factories and the parameters selector, all of which capture it.
        this.jallaTroApiProvider = dagger.internal.DoubleCheck.provider(new apis.ApiFactory(
                new services.SingleServiceFactory(4, retrofitProvider), logoutManagerProvider,1));
        this.personJallaTroVm = new personrecordsduties.PersonJallaTroViewModelFactory(appModuleProvider,personsApiProvider,preferencesProvider,jallaTroApiProvider,apiConfigProvider);
        this.vehicleJallaTroVm = new vehiclerecordsduties.VehicleJallaTroViewModelFactory(appModuleProvider,vehiclesApiProvider,preferencesProvider,jallaTroApiProvider,apiConfigProvider);
        this.toolJallaTroVm = new toolrecordsduties.ToolJallaTroViewModelFactory(appModuleProvider,toolsServiceProvider2,preferencesProvider,jallaTroApiProvider,apiConfigProvider);

        this.recordDutyDetailVm = new RecordDutyDetailViewModelFactory(appModuleProvider,jallaTroApiProvider,locationServiceManagerProvider);

        this.subscriptionSelectorVm = new subscriptionselector.SubscriptionSelectorViewModelFactory(appModuleProvider,subscriptionsApiProvider);

        this.parametersSelectorVm = new parametersselector.ParametersSelectorBottomViewModelFactory(appModuleProvider,subscriptionsApiProvider,jallaTroApiProvider);

        this.accountSettingsVm = new accountsettings.AccountSettingsViewModelFactory(appModuleProvider,loginManagerProvider,apiConfigProvider);

        this.jallaTroVm = new workplacerecordsduties.WorkplaceJallaTroViewModelFactory(workplacesApiProvider,apiConfigProvider,appModuleProvider,preferencesProvider,jallaTroApiProvider,datePickerApiProvider);

        this.vehicleDocumentsVm = new VehicleDocumentsViewModelFactory(appModuleProvider,vehiclesApiProvider,preferencesProvider,
                                    documentsApiProvider,apiConfigProvider);
        this.personDocumentsVm = new persondocuments.PersonDocumentsViewModelFactory(appModuleProvider,personsApiProvider,preferencesProvider,documentsApiProvider,
                                apiConfigProvider);
        this.toolDocumentsVm = new tooldocuments.ToolDocumentsViewModelFactory(appModuleProvider,toolsServiceProvider2,preferencesProvider,documentsApiProvider,
                                    apiConfigProvider);
        this.loginSettingsVm  = new login.LoginSettingsViewModelFactory(appModuleProvider,apiConfigProvider);
        this.documentsVm = new DocumentsViewModelFactory(appModuleProvider,preferencesProvider,datePickerApiProvider,documentsApiProvider,
                                        apiConfigProvider);
        this.documentUploadVm = new documentupload.DocumentUploadViewModelFactory(appModuleProvider,documentsApiProvider);
        // The energy manager is used only by energyVm below.
        this.energyApiProvider = dagger.internal.DoubleCheck.provider(new apis.ApiFactory(
                new adapters.AdapterFactory(retrofitProvider, 4), logoutManagerProvider, 0));
        this.energyVm = new energy.EnergyViewModelFactory(appModuleProvider,energyApiProvider);
        this.vehicleAssignmentVm = new vehicleassignment.PersonVehicleAssignmentViewModelFactory(appModuleProvider,personsApiProvider,vehiclesApiProvider,apiConfigProvider);

        // The delivery manager must precede the four delivery ViewModel factories that capture it.
        this.deliveryApiProvider = dagger.internal.DoubleCheck.provider(new wiring.ManagerFactory(
                new network.ServiceFactory(retrofitProvider, 1), logoutManagerProvider,0));
        this.workplaceDeliveryVm = new WorkplaceDeliveryViewModelFactory(appModuleProvider,apiConfigProvider,preferencesProvider,workplacesApiProvider
                                        ,datePickerApiProvider,deliveryApiProvider);
        this.deliveryDetailVm = new deliverydetail.DeliveryDetailViewModelFactory( preferencesProvider,appModuleProvider,vehiclesApiProvider,deliveryApiProvider);
        this.deliveryParametersVm = new deliveryparameters.DeliveryParametersSelectorBottomViewModelFactory(appModuleProvider,deliveryApiProvider);
        this.norvoTiaVm = new norvotia.NorvoTiaViewModelFactory( appModuleProvider,deliveryApiProvider);
        this.personOverviewVm = new personoverview.PersonOverviewViewModelFactory( preferencesProvider,personsApiProvider,
                                        appModuleProvider,apiConfigProvider,jallaTroApiProvider);



        // ViewModel class -> factory bindings used by the ViewModel factory
        wu.c_2.a_2 viewModelProviders = new wu.c_2.a_2<>();

        viewModelProviders.a(LoginViewModel.class, loginVm);
        viewModelProviders.a(auth.AuthViewModel.class, authVm);
        viewModelProviders.a(account.AccountViewModel.class, accountVm);
        viewModelProviders.a(AppViewModel.class, appVm);
        viewModelProviders.a(OverviewViewModel.class, overviewVm);
        viewModelProviders.a(com.lorsano.app.ui.app.events.WorkplaceEventsViewModel.class, eventsVm);
        viewModelProviders.a(eventsdetail.EventsDetailViewModel.class, eventsDetailVm);
        viewModelProviders.a(EventDetailBottomViewModel.class, eventDetailBottomVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.workplace_overview.WorkplaceOverviewViewModel.class, workplaceOverviewVm);
        viewModelProviders.a(com.lorsano.app.ui.app.person.person_map.PersonMapViewModel.class, personMapVm);
        viewModelProviders.a(com.lorsano.app.ui.app.person.person_ohs.PersonOhsViewModel.class, personOhsVm);
        viewModelProviders.a(com.lorsano.app.ui.app.person.person_attendance.SelteViaViewModel.class, selteViaVm);
        viewModelProviders.a(com.lorsano.app.ui.app.person.tools.MelmeLorViewModel.class, melmeLorFactory);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.subscriptions.WorkplaceSubscriptionsViewModel.class, workplaceSubscriptionsVm);
        viewModelProviders.a(app.subscription.SubscriptionDetailViewModel.class, subscriptionDetailVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.cameras.CamerasViewModel.class, workplaceCamerasVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.persons.WorkplacePersonsViewModel.class, workplacePersonsVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.weather.WorkplaceWeatherViewModel.class, weatherVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.cameras.camera_locks.CameraLocksViewModel.class, cameraLocksVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.barriers.WorkplaceBarriersViewModel.class, barriersVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.workplace_selector.GalriTixBottomViewModel.class, galriTixDetailVm);
        viewModelProviders.a(assignment.PersonAssignmentViewModel.class, personAssignmentVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.locks_overview.LocksOverviewViewModel.class, locksOverviewVm);
        viewModelProviders.a(LockTimeSettingsBottomViewModel.class, lockTimeSettingsVm);
        viewModelProviders.a(CyveVioBottomViewModel.class, cyveVioVm);
        viewModelProviders.a(com.lorsano.app.ui.app.profile.overview.ProfileOverviewViewModel.class, profileOverviewVm);
        viewModelProviders.a(com.lorsano.app.ui.app.profile.attendance.ProfileAttendanceViewModel.class, profileAttendanceVm);
        viewModelProviders.a(com.lorsano.app.ui.app.profile.ohs.QuaviNorViewModel.class, quaviNorVm);
        viewModelProviders.a(com.lorsano.app.ui.app.profile.tools.ProfileToolsViewModel.class, profileToolsVm);
        viewModelProviders.a(com.lorsano.app.ui.app.profile.contacts.ProfileContactsViewModel.class, profileContactsVm);
        viewModelProviders.a(com.lorsano.app.ui.app.profile.qr.ProfileQrViewModel.class, profileQrVm);
        viewModelProviders.a(app.attendance.AttendanceViewModel.class, attendanceVm);
        viewModelProviders.a(shiftattendance.ShiftAttendanceViewModel.class, shiftAttendanceVm);
        viewModelProviders.a(EditShiftAttendanceBottomViewModel.class, editShiftAttendanceVm);
        viewModelProviders.a(session.SessionViewModel.class, sessionVm);
        viewModelProviders.a(attendancedetail.AttendanceDetailViewModel.class, attendanceDetailVm);
        viewModelProviders.a(profiledetail.ProfileDetailViewModel.class, profileDetailVm);
        viewModelProviders.a(attendancehistory.AttendanceHistoryViewModel.class, attendanceHistoryVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.documents.WorkplaceDocumentsViewModel.class, workplaceDocumentsVm);
        viewModelProviders.a(DocumentTagsViewModel.class, documentTagsVm);
        viewModelProviders.a(DocumentDetailViewModel.class, documentDetailVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.vehicles.WorkplaceVehiclesViewModel.class, workplaceVehiclesVm);
        viewModelProviders.a(com.lorsano.app.ui.app.vehicle.vehicle_map.VehicleMapViewModel.class, vehicleMapVm);
        viewModelProviders.a(app.bridaza.BridaZaViewModel.class, bridaZaVm);
        viewModelProviders.a(com.lorsano.app.ui.app.vehicle.vehicle_expenses.VehicleExpensesViewModel.class, vehicleExpensesVm);
        viewModelProviders.a(com.lorsano.app.ui.app.vehicle.movements.SolroNorViewModel.class, solroNorVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.license_plate_permits.LicensePlatePermitsViewModel.class, licensePlatePermitsVm);
        viewModelProviders.a(workplaceinfo.WorkplaceInfoViewModel.class, workplaceInfoVm);
        viewModelProviders.a(ToolsViewModel.class, toolsVm);
        viewModelProviders.a(app.tools.detail.ToolDetailViewModel.class, toolDetailVm);
        viewModelProviders.a(toolselector.ToolSelectorViewModel.class, toolSelectorVm);
        viewModelProviders.a(com.lorsano.app.ui.app.tools.tool_movements.GarneTorViewModel.class, garneTorVm);
        viewModelProviders.a(toolhistory.ToolHistoryViewModel.class, toolHistoryVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.ohs.VelteRiaViewModel.class, ohsVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.tools.WorkplaceToolsViewModel.class, workplaceToolsVm);
        viewModelProviders.a(OhsDocumentDetailViewModel.class, ohsDocumentDetailVm);
        viewModelProviders.a(com.lorsano.app.ui.app.person.persons.PersonsViewModel.class, personsVm);
        viewModelProviders.a(com.lorsano.app.ui.app.vehicle.vehicles.VehiclesViewModel.class, vehiclesVm);
        viewModelProviders.a(app.factory.jalvinix.JalviNixViewModel.class, jalviNixVm);
        viewModelProviders.a(QRScanViewModel.class, qrScanVm);
        viewModelProviders.a(FoodOverviewViewModel.class, foodOverviewVm);
        viewModelProviders.a(foodorder.FoodOrderViewModel.class, foodOrderVm);
        viewModelProviders.a(foodmenu.FoodMenuViewModel.class, foodMenuVm);
        viewModelProviders.a(com.lorsano.app.ui.app.profile.food_overview.ProfileFoodOverviewViewModel.class, profileFoodOverviewVm);
        viewModelProviders.a(MitaTixViewModel.class, mitaTixVm);
        viewModelProviders.a(phonepermitedit.PhonePermitEditViewModel.class, phonePermitEditVm);
        viewModelProviders.a(PhonePermitLogsBottomViewModel.class, phonePermitLogsVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.diary.DiaryViewModel.class, diaryVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.diary.day_detail.DiaryDayDetailViewModel.class, diaryDayDetailVm);
        viewModelProviders.a(com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorBottomViewModel.class, vehicleSelectorVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_selector.GalriTixViewModel.class, galriTixVm);
        viewModelProviders.a(CentralMapViewModel.class, centralMapVm);
        viewModelProviders.a(com.lorsano.app.ui.app.central_map.map_geocoder.MapGeocoderViewModel.class, mapGeocoderVm);
        viewModelProviders.a(vehicledetail.VehicleDetailViewModel.class, vehicleDetailVm);
        viewModelProviders.a(com.lorsano.app.ui.app.vehicle.vehicle_trips.JalteRenViewModel.class, jalteRenVm);
        viewModelProviders.a(com.lorsano.app.ui.app.vehicle.vehicles_trips.VehiclesTripsViewModel.class, vehiclesTripsVm);
        viewModelProviders.a(VehicleWashingBottomSheetViewModel.class, washingVm);
        viewModelProviders.a(VehicleFuelBottomSheetViewModel.class, fuelVm);
        viewModelProviders.a(com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_washing.vehicle_geocoder.VehicleGeocoderViewModel.class, washingGeocoderVm);
        viewModelProviders.a(com.lorsano.app.ui.app.profile.my_trips.ProfileMyTripsViewModel.class, myTripsVm);
        viewModelProviders.a(com.lorsano.app.ui.app.person.person_selector.DravoDexBottomViewModel.class, dravoDexVm);
        viewModelProviders.a(EditVehicleTripDetailBottomViewModel.class, editTripVm);
        viewModelProviders.a(com.lorsano.app.ui.app.vehicle.trip_locations_selector.RalmeRiaSelectorBottomViewModel.class, ralmeRiaVm);
        viewModelProviders.a(SplitTripBottomViewModel.class, splitTripVm);
        viewModelProviders.a(RecordsViewModel.class, recordsVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.records.camera_selector.CameraSelectorViewModel.class, cameraSelectorVm);
        viewModelProviders.a(vehiclestats.VehicleStatsViewModel.class, vehicleStatsVm);
        viewModelProviders.a(com.lorsano.app.ui.app.profile.belsaTra.BelsaTraViewModel.class, belsaTraVm);
        viewModelProviders.a(com.lorsano.app.ui.app.profile.attendance.add_edit_planned_absence.AddEditPlannedAbsenceBottomViewModel.class, addEditPlannedAbsenceVm);
        viewModelProviders.a(com.lorsano.app.ui.app.vehicle.vehicle_workplace_selector.VehicleGalriTixBottomViewModel.class, vehicleGalriTixVm);
        viewModelProviders.a(com.lorsano.app.ui.app.security_tours.FensaTixViewModel.class, fensaTixVm);
        viewModelProviders.a(GartaTixDetailViewModel.class, gartaTixDetailVm);
        viewModelProviders.a(securitytourlist.GartaTixListViewModel.class, gartaTixListVm);
        viewModelProviders.a(appinfo.AppInfoViewModel.class, appInfoVm);
        viewModelProviders.a(com.lorsano.app.ui.app.vehicle.vehicles_expenses.VehiclesExpensesViewModel.class,vehiclesExpensesVm);
        viewModelProviders.a(com.lorsano.app.ui.app.person.person_records_duties.PersonJallaTroViewModel.class, personJallaTroVm);
        viewModelProviders.a(com.lorsano.app.ui.app.vehicle.vehicle_records_duties.VehicleJallaTroViewModel.class,vehicleJallaTroVm);
        viewModelProviders.a(com.lorsano.app.ui.app.tools.tool_records_duties.ToolJallaTroViewModel.class,toolJallaTroVm);
        viewModelProviders.a(recordduty.RecordDutyDetailViewModel.class, recordDutyDetailVm);
        viewModelProviders.a(subscriptionselector.SubscriptionSelectorViewModel.class, subscriptionSelectorVm);
        viewModelProviders.a(com.lorsano.app.ui.app.parameters_selector.ParametersSelectorBottomViewModel.class, parametersSelectorVm);
        viewModelProviders.a(accountsettings.AccountSettingsViewModel.class, accountSettingsVm);
        viewModelProviders.a(com.lorsano.app.ui.app.workplace_detail.records_duties.WorkplaceJallaTroViewModel.class, jallaTroVm);
        viewModelProviders.a(com.lorsano.app.ui.app.vehicle.vehicle_documents.VehicleDocumentsViewModel.class, vehicleDocumentsVm);
        viewModelProviders.a(com.lorsano.app.ui.app.person.person_documents.PersonDocumentsViewModel.class, personDocumentsVm);
        viewModelProviders.a(com.lorsano.app.ui.app.tools.tool_documents.ToolDocumentsViewModel.class, toolDocumentsVm);
        viewModelProviders.a(login.LoginSettingsViewModel.class, loginSettingsVm);
        viewModelProviders.a(DocumentsViewModel.class, documentsVm);
        viewModelProviders.a(documentupload.DocumentUploadViewModel.class, documentUploadVm);
        viewModelProviders.a(documentfilter.DocumentFilterViewModel.class, documentfilter.DocumentFilterViewModelFactory.InstanceHolder.INSTANCE);
        viewModelProviders.a(documentsort.DocumentSortViewModel.class, documentsort.DocumentSortViewModelFactory.InstanceHolder.INSTANCE);
        viewModelProviders.a(EnergyViewModel.class, energyVm);
        viewModelProviders.a(com.lorsano.app.ui.app.person.vehicle_assignment.PersonVehicleAssignmentViewModel.class, vehicleAssignmentVm);
        viewModelProviders.a(WorkplaceDeliveryViewModel.class, workplaceDeliveryVm);
        viewModelProviders.a(delivery.navigation.DeliveryDetailViewModel.class, deliveryDetailVm);
        viewModelProviders.a(DeliveryParametersSelectorBottomViewModel.class, deliveryParametersVm);
        viewModelProviders.a(norvotia.NorvoTiaViewModel.class, norvoTiaVm);
        viewModelProviders.a(com.lorsano.app.ui.app.person.person_overview.PersonOverviewViewModel.class, personOverviewVm);

        // viewModelFactory is built from the map's backing field. All registrations above must be
        // made before this line. A ViewModel class with no entry in the map has no factory bound
        // to it here.
        this.viewModelFactory = dagger.internal.DoubleCheck.provider(new provision.WrappingFactory(new wu.c_2<>(viewModelProviders.a), 0));

        // The interceptor is built from the Application provider set in the constructor.
        this.interceptorProvider = dagger.internal.DoubleCheck.provider(new provision.ModuleBackedFactory(appModule, applicationProvider, 0));

        // The location manager combines an endpoint over Retrofit with the API config and the
        // context.
        this.locationApiProvider = dagger.internal.DoubleCheck.provider(new location.LocationApiManagerFactory(new endpoints.EndpointFactory(retrofitProvider, 1), apiConfigProvider, contextProvider));

        // The BLE client comes from the app module and the Application. The Bluetooth device
        // manager on the next line is built on it, so this order must hold.
        this.bleClientProvider = dagger.internal.DoubleCheck.provider(new components.ComponentFactory(appModule, applicationProvider));
        this.bluetoothDeviceApiProvider = dagger.internal.DoubleCheck.provider(new adapters.AdapterFactory(bleClientProvider, 1));
    }
}
