/*
 * Builds the application's object graph by hand. The constructor and then initialize wire context,
 * networking, session and API manager providers in dependency order, followed by one factory per
 * screen ViewModel and a map from each ViewModel class to its factory. Every field typed
 * javax.inject.Provider goes through scoped, so its object is created on the first get() and
 * reused after that. The ViewModel factories are kept unwrapped. Each factory receives provider
 * objects at construction time, so a field must be assigned before any statement passes it on. The
 * finished map backs one scoped ViewModelFactory, and inject fills @Inject fields by matching
 * their types against the typed provider fields through reflection.
 */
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

import app.navigation.centralmap.CentralMapViewModelFactory;

import delivery.WorkplaceDeliveryViewModelFactory;

import app.documents.navargs.DocumentsViewModelFactory;

import kotlinx.coroutines.CoroutineDispatcher;

import app.ui.callbacks.QRScanViewModelFactory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import app.factory.jallatro.JallaTroViewModelProvider;

import records.RecordsViewModelFactory;

import retrofit2.Retrofit;

import securitytourdetail.GartaTixDetailViewModelFactory;

import app.events2.EventsViewModelFactory;

import app.tools.viewmodel.ToolsViewModelFactory;

import vehicledocuments.VehicleDocumentsViewModelFactory;

import vehicleexpenses.VehicleExpensesViewModelFactory;

import bridaza.BridaZaViewModelFactory;

import vehiclesexpenses.VehiclesExpensesViewModelFactory;

public final class AppComponent implements AppComponentHolder {
    /**
     * Provider fields whose factories are wrapped through dagger.internal.DoubleCheck.provider at assignment. The plain
     * factory-typed fields further down are stored unwrapped.
     */
    public javax.inject.Provider<Context> contextProvider;
    /**
     * Built from networkModule and contextProvider, right after the context. It is then handed to
     * most ViewModel factories and to logoutManagerProvider, cacheConfigProvider,
     * attendanceApiProvider, fensaTixApiProvider and locationApiProvider, so all of them share the
     * one scoped instance.
     */
    public javax.inject.Provider<app.secure.storage.GartaTixStore> apiConfigProvider;
    public javax.inject.Provider<Gson> gsonProvider;
    /**
     * Built from preferencesModule and given to Retrofit together with Gson and the HTTP client.
     * Many ViewModel factories receive it directly as well.
     */
    public javax.inject.Provider<app.network.ServerApi> preferencesProvider;
    public javax.inject.Provider<Application> applicationProvider;
    public javax.inject.Provider<Cache> cacheProvider;
    public javax.inject.Provider<app.network.ApiInterceptor> cacheConfigProvider;
    public javax.inject.Provider<OkHttpClient> okHttpClientProvider;
    public javax.inject.Provider<Retrofit> retrofitProvider;
    public javax.inject.Provider<LoginManager> loginManagerProvider;
    public javax.inject.Provider<LogoutManager> logoutManagerProvider;
    /**
     * Read only once, to build appModuleProvider; no other statement uses it.
     */
    public javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;
    /**
     * The coroutine dispatchers object passed as an argument to nearly every ViewModel factory.
     * The exceptions are the few entries built from a single provider, such as sessionVm,
     * appInfoVm and personAssignmentVm.
     */
    public javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public login.LoginViewModelFactory loginVm;
    public app.factory.login.LoginViewModelProvider authVm;
    /**
     * Unscoped and shared. It is assigned inside the argument list that builds profileApiProvider,
     * and it is later read by the vehicles, persons, date picker, toolsServiceProvider2 and map
     * providers.
     */
    public services.SingleServiceFactory apiServiceProvider;
    /**
     * Uses the same factory class as documentsApiProvider, but here it is wrapped by scoped and
     * given different arguments. The field type, not the class name, shows what it yields.
     */
    public javax.inject.Provider<ProfileApiManager> profileApiProvider;
    public changepassword.ChangePasswordViewModelFactory accountVm;
    public javax.inject.Provider<NavigationApiManager> navigationApiProvider;
    /**
     * Unscoped. Only appVm reads it.
     */
    public provision.WrappingFactory apiProvider;
    /**
     * Assigned inline while eventsApiProvider is being built. Later only attendanceApiProvider
     * reads it.
     */
    public provision.WrappingFactory commonServiceProvider;
    public javax.inject.Provider<EventsApiManager> eventsApiProvider;
    public javax.inject.Provider<FensaTixApiManager> fensaTixApiProvider;
    public app.ui.callbacks.AppViewModelFactory appVm;
    public javax.inject.Provider<WorkplacesApiManager> workplacesApiProvider;
    public javax.inject.Provider<FoodApiManager> foodApiProvider;
    /**
     * Unscoped. It is shared by vehiclesApiProvider and, in initialize, by mapApiProvider.
     */
    public app.imaging.ImageStorageProvider apiProvider2;
    public javax.inject.Provider<VehiclesApiManager> vehiclesApiProvider;
    public javax.inject.Provider<AttendanceApiManager> attendanceApiProvider;
    public javax.inject.Provider<PersonsApiManager> personsApiProvider;
    public app.navigation.overview.OverviewViewModelFactory overviewVm;
    public javax.inject.Provider<DatePickerApiManager> datePickerApiProvider;
    public workplaceevents.WorkplaceEventsViewModelFactory eventsVm;
    public app.overview.workplacedetail.WorkplacesViewModelFactory eventsDetailVm;
    public eventdetailbottom.EventDetailBottomViewModelFactory eventDetailBottomVm;
    public javax.inject.Provider<LocksApiManager> locksApiProvider;
    public workplaceoverview.WorkplaceOverviewViewModelFactory workplaceOverviewVm;
    public personmap.PersonMapViewModelFactory personMapVm;
    /**
     * Built from contextProvider alone and not scoped. It is handed to toolsServiceProvider,
     * documentsApiProvider and the workplaceCamerasVm, profileDetailVm, documentDetailVm,
     * ohsDocumentDetailVm and recordDutyDetailVm factories.
     */
    public app.imaging.ImageStorageProvider locationServiceManagerProvider;
    /**
     * Unscoped, and read only by personOhsVm, ohsVm and ohsDocumentDetailVm. The other
     * tool-related factories use toolsServiceProvider2 instead.
     */
    public services.ServiceManagerFactory toolsServiceProvider;
    public app.navargs.personohs.PersonOhsFactory personOhsVm;
    public seltevia.SelteViaViewModelFactory selteViaVm;
    /**
     * Unscoped. It backs the tool list, detail, selector, history, movement, documents and QR-scan
     * factories, as well as profileToolsVm, melmeLorFactory and toolJallaTroVm.
     */
    public apimanagerproviders.ToolsApiManagerProvider toolsServiceProvider2;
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
    public app.workplace.barriers.BarriersViewModelFactory barriersVm;
    public workplaceselectorbottom.GalriTixBottomViewModelFactory galriTixDetailVm;
    /**
     * This object is the map entry for datepicker.DatePickerViewModel and is built from
     * apiConfigProvider alone.
     */
    public app.network.factory.NetworkServiceFactory personAssignmentVm;
    public locksoverview.LocksOverviewViewModelFactory locksOverviewVm;
    public locktimesettings.LockTimeSettingsBottomViewModelFactory lockTimeSettingsVm;
    public cyvevio.CyveVioBottomViewModelFactory cyveVioVm;
    public profileoverview.ProfileOverviewViewModelFactory profileOverviewVm;
    public app.profile.attendance.ProfileAttendanceViewModelFactory profileAttendanceVm;
    public quavinor.QuaviNorViewModelFactory quaviNorVm;
    public app.nav.profile.ProfileToolsFactory profileToolsVm;
    public profilecontacts.ProfileContactsViewModelFactory profileContactsVm;
    public profileqr.ProfileQrViewModelFactory profileQrVm;
    public javax.inject.Provider<OptionsApiManager> optionsApiProvider;
    public app.attendance.AttendanceViewModelFactory attendanceVm;
    public shiftattendance.ShiftAttendanceViewModelFactory shiftAttendanceVm;
    public o9.EditShiftAttendanceViewModelFactory editShiftAttendanceVm;
    /**
     * The map entry for app.logout.LogoutViewModel. Its only input is logoutManagerProvider.
     */
    public services.SingleServiceFactory sessionVm;
    public attendancedetail.AttendanceDetailViewModelFactory attendanceDetailVm;
    public profiledetail.ProfileDetailViewModelFactory profileDetailVm;
    public attendancehistory.AttendanceHistoryViewModelFactory attendanceHistoryVm;
    /**
     * Unlike the manager providers typed javax.inject.Provider, this one is not wrapped by scoped.
     * The workplace, vehicle, person and tool document factories, plus the tags, detail, list and
     * upload factories, all receive this same object.
     */
    public providers.DocumentsApiManagerFactory documentsApiProvider;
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
    public app.factory.tools.ToolsViewModelProvider toolsVm;
    public tooldetail.ToolDetailViewModelFactory toolDetailVm;
    public ToolsViewModelFactory toolSelectorVm;
    public garnetor.GarneTorViewModelFactory garneTorVm;
    public toolhistory.ToolHistoryViewModelFactory toolHistoryVm;
    public velteria.VelteRiaViewModelFactory ohsVm;
    public ui.workplacetools.WorkplaceToolsFactory workplaceToolsVm;
    public ohsdocument.OhsDocumentDetailViewModelFactory ohsDocumentDetailVm;
    public persons.PersonsViewModelFactory personsVm;
    public vehicles.VehiclesViewModelFactory vehiclesVm;
    public javax.inject.Provider<JalviNixApiManager> jalviNixApiProvider;
    public app.factory.jalvinix.JalviNixViewModelProvider jalviNixVm;
    public QRScanViewModelFactory qrScanVm;
    public foodoverview.FoodOverviewViewModelFactory foodOverviewVm;
    public app.factory.food.FoodViewModelProvider foodOrderVm;
    public app.food.FoodViewModelFactory foodMenuVm;
    public profilefood.ProfileFoodOverviewViewModelFactory profileFoodOverviewVm;
    public app.navigation.args2.MitaTixViewModelFactory mitaTixVm;
    public app.factory.workplaces.WorkplacesViewModelProvider phonePermitEditVm;
    public permitlogs.PhonePermitLogsBottomViewModelFactory phonePermitLogsVm;
    public app.ui.navargs.DiaryViewModelFactory diaryVm;
    public diarydaydetail.DiaryDayDetailViewModelFactory diaryDayDetailVm;
    public vehicleselector.VehicleSelectorBottomViewModelFactory vehicleSelectorVm;
    public galritix.GalriTixViewModelFactory galriTixVm;
    public javax.inject.Provider<MapApiManager> mapApiProvider;
    public CentralMapViewModelFactory centralMapVm;
    public mapgeocoder.MapGeocoderViewModelFactory mapGeocoderVm;
    public vehicledetail.VehicleDetailViewModelFactory vehicleDetailVm;
    public jalteren.JalteRenViewModelFactory jalteRenVm;
    public vehiclestrips.VehiclesTripsViewModelFactory vehiclesTripsVm;
    public app.factory.vehiclewashing.VehicleWashingViewModelProvider washingVm;
    public app.navigation.vehiclefuel.VehicleFuelFactory fuelVm;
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
    public EventsViewModelFactory gartaTixListVm;
    /**
     * The map entry for app.sections.SectionsViewModel. Its only input is apiConfigProvider.
     */
    public services.SingleServiceFactory appInfoVm;
    public VehiclesExpensesViewModelFactory vehiclesExpensesVm;
    public javax.inject.Provider<JallaTroApiManager> jallaTroApiProvider;
    public app.jallatro.navigation.PersonJallaTroViewModelFactory personJallaTroVm;
    public vehiclerecordsduties.VehicleJallaTroViewModelFactory vehicleJallaTroVm;
    public app.navargs.jallatro.JallaTroFactory toolJallaTroVm;
    public JallaTroViewModelProvider recordDutyDetailVm;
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
    public ui.model.EnergyViewModelFactory energyVm;
    public vehicleassignment.PersonVehicleAssignmentViewModelFactory vehicleAssignmentVm;
    public javax.inject.Provider<DeliveryApiManager> deliveryApiProvider;
    public WorkplaceDeliveryViewModelFactory workplaceDeliveryVm;
    public deliverydetail.DeliveryDetailViewModelFactory deliveryDetailVm;
    public deliveryparameters.DeliveryParametersSelectorBottomViewModelFactory deliveryParametersVm;
    public norvotia.NorvoTiaViewModelFactory norvoTiaVm;
    public app.factory.personoverview.PersonOverviewViewModelProvider personOverviewVm;
    /**
     * Assigned last in initialize, after the ViewModel map is complete. Both accessor pairs below
     * read it.
     */
    public javax.inject.Provider<app.di.factory.ViewModelFactory> viewModelFactory;
    /** The same provider as viewModelFactory, under the name some screens use. */
    public javax.inject.Provider<app.di.factory.ViewModelFactory> viewModelFactoryProvider;
    /**
     * Despite its name, this provider yields a FusedLocationProviderClient. It is built in
     * initialize from appModule and applicationProvider.
     */
    public javax.inject.Provider<com.google.android.gms.location.FusedLocationProviderClient> interceptorProvider;
    public javax.inject.Provider<LocationApiManager> locationApiProvider;
    public javax.inject.Provider<RxBleClient> bleClientProvider;
    public javax.inject.Provider<BluetoothDeviceManager> bluetoothDeviceApiProvider;

    /**
     * The three modules are used as follows. appModule is the source for the context, application,
     * dispatcher, location client and BLE client providers. networkModule is read only to build
     * apiConfigProvider. preferencesModule feeds Gson, the preferences provider, the cache, the
     * OkHttp client and Retrofit. The constructor itself never calls get(), so scoped objects come
     * into being only when a consumer first asks for them.
     */
    public AppComponent(
        AppModule appModule,
        security.SecurityConfig networkModule,
        modules.NetworkModule preferencesModule
    ) {
        // The context comes first because apiConfigProvider, cacheConfigProvider, the connectivity
        // interceptor, logoutManagerProvider, attendanceApiProvider and
        // locationServiceManagerProvider are all built from it. A field read before its assignment
        // would hand null to the factory receiving it.
        this.contextProvider = scoped((javax.inject.Provider) new app.di.factory.AppProvider(0, appModule));
        this.apiConfigProvider = scoped(new di.ProviderFactory(networkModule, contextProvider));
        this.gsonProvider = scoped((javax.inject.Provider) new app.di.factory.GsonProvider(1, preferencesModule));
        this.preferencesProvider = scoped((javax.inject.Provider) new app.di.factory.AppProvider(1, preferencesModule));
        this.applicationProvider = scoped((javax.inject.Provider) new app.di.factory.GsonProvider(0, appModule));
        // The cache is built from applicationProvider, which is why the application provider is
        // assigned just above.
        this.cacheProvider = scoped((javax.inject.Provider) new app.di.factory.CacheProvider(preferencesModule, applicationProvider, 1));
        // Needs both apiConfigProvider and contextProvider, so it must follow them.
        this.cacheConfigProvider = scoped(new injection.factory.ProviderSwitch(apiConfigProvider, contextProvider, 4));
        // The OkHttp client is assembled from the cache, cacheConfigProvider and a connectivity
        // interceptor created here on contextProvider. That interceptor provider is neither stored
        // in a field nor scoped, so it can be reached only through this client factory.
        this.okHttpClientProvider = scoped((javax.inject.Provider) new app.di.factory.HttpClientProvider(preferencesModule, cacheProvider, cacheConfigProvider, new app.network.ConnectivityInterceptorProvider(contextProvider, 0)));
        // Retrofit needs Gson, the preferences provider and the client, so all three must exist
        // first. The API manager providers below reach Retrofit through this field, either
        // directly or via apiServiceProvider, commonServiceProvider or apiProvider2. Because the
        // field is scoped, they all share one Retrofit instance, built on the one scoped client.
        this.retrofitProvider = scoped((javax.inject.Provider) new app.di.factory.RetrofitProvider(preferencesModule, gsonProvider, preferencesProvider, okHttpClientProvider));
        // The login service is created from Retrofit by a WrappingFactory that is not kept in any
        // field. loginManagerProvider then feeds logoutManagerProvider, plus the login, account
        // settings, forgotten password, workplace overview, locks overview and camera locks
        // factories.
        this.loginManagerProvider = scoped(new services.SingleServiceFactory(1, new provision.WrappingFactory(retrofitProvider, 5)));
        // Must precede the manager providers, because almost all of them take it as an argument;
        // navigationApiProvider is the one that does not. getLogoutManager and logoutManager both
        // return its single scoped instance.
        this.logoutManagerProvider = scoped(new apimanagerproviders.ToolsApiManagerProvider(apiConfigProvider, loginManagerProvider, contextProvider, 0));
        this.dispatcherProvider = scoped(new services.SingleServiceFactory(9, appModule));
        // Wraps dispatcherProvider, so that provider must be assigned first. The resulting
        // dispatchers object is shared by nearly every factory that follows.
        this.appModuleProvider = scoped((javax.inject.Provider) new com.lorsano.app.di.module.AppCoroutineDispatchersFactory(appModule, dispatcherProvider));
        // ViewModel factories receive provider objects rather than instances and are stored
        // without scoped. Any reuse of what they create is therefore left to the factory classes
        // themselves.
        this.loginVm = new login.LoginViewModelFactory(appModuleProvider, loginManagerProvider, apiConfigProvider, preferencesProvider);
        this.authVm = new app.factory.login.LoginViewModelProvider(appModuleProvider, loginManagerProvider, apiConfigProvider);
        // Java evaluates arguments left to right. The NetworkServiceFactory is built first, then
        // logoutManagerProvider is read, then the SingleServiceFactory is stored in
        // apiServiceProvider and that same object is passed as the third argument. Later
        // statements read apiServiceProvider, so moving this one below them would hand them null.
        this.profileApiProvider = scoped(new providers.DocumentsApiManagerFactory(new app.network.factory.NetworkServiceFactory(retrofitProvider, 3), logoutManagerProvider, apiServiceProvider = new services.SingleServiceFactory(2, retrofitProvider), 2));
        this.accountVm = new changepassword.ChangePasswordViewModelFactory(appModuleProvider, profileApiProvider);
        // Unlike the other manager providers, this one receives no logoutManagerProvider. Only
        // appVm uses it.
        this.navigationApiProvider = scoped(new app.imaging.ImageStorageProvider(new app.network.factory.NetworkServiceFactory(retrofitProvider, 2), 2));
        this.apiProvider = new provision.WrappingFactory(new app.imaging.ImageStorageProvider(retrofitProvider, 5), 1);
        // commonServiceProvider is assigned inline in the same way as apiServiceProvider, after
        // the first SingleServiceFactory argument has been built. attendanceApiProvider, further
        // down, depends on this assignment having already run.
        this.eventsApiProvider = scoped(new services.ServiceManagerFactory(new services.SingleServiceFactory(3, retrofitProvider), commonServiceProvider = new provision.WrappingFactory(retrofitProvider, 2), logoutManagerProvider, 0));
        this.fensaTixApiProvider = scoped(new services.ServiceManagerFactory(new app.network.ConnectivityInterceptorProvider(retrofitProvider, 5), logoutManagerProvider, apiConfigProvider, 2));
        // appVm is the only factory that receives navigationApiProvider and apiProvider. It also
        // takes the logout, events and fensaTix providers and the application.
        this.appVm = new app.ui.callbacks.AppViewModelFactory(logoutManagerProvider, appModuleProvider, apiConfigProvider,
            navigationApiProvider, apiProvider,
            eventsApiProvider,
            fensaTixApiProvider, applicationProvider);
        this.workplacesApiProvider = scoped(new di.factory.DependencyFactory(new services.SingleServiceFactory(6, retrofitProvider), logoutManagerProvider, 2));
        this.foodApiProvider = scoped(new di.ProviderFactory(new app.network.ConnectivityInterceptorProvider(retrofitProvider, 2), logoutManagerProvider, 1));
        // Kept in a field rather than created inline, so that vehiclesApiProvider on the next line
        // and mapApiProvider in initialize share the same object.
        this.apiProvider2 = new app.imaging.ImageStorageProvider(retrofitProvider, 6);
        // Needs apiProvider2 and apiServiceProvider, both assigned above, plus its own
        // ImageStorageProvider built here on Retrofit.
        this.vehiclesApiProvider = scoped(new app.factory.vehicles.VehiclesApiManagerFactory(new app.imaging.ImageStorageProvider(retrofitProvider, 8), apiProvider2, apiServiceProvider, logoutManagerProvider));
        // Reuses the factory class that builds the OkHttp client, this time with
        // commonServiceProvider, logoutManagerProvider, apiConfigProvider and contextProvider. The
        // field type, not the class name, tells what this provider yields.
        this.attendanceApiProvider = scoped((javax.inject.Provider) new app.di.factory.HttpClientProvider(commonServiceProvider, logoutManagerProvider, apiConfigProvider, contextProvider));
        this.personsApiProvider = scoped(new apimanagerproviders.ToolsApiManagerProvider(new app.imaging.ImageStorageProvider(retrofitProvider, 7), logoutManagerProvider, apiServiceProvider, 1));
        this.overviewVm = new app.navigation.overview.OverviewViewModelFactory(appModuleProvider, workplacesApiProvider, foodApiProvider,
            eventsApiProvider
            , vehiclesApiProvider,
            attendanceApiProvider, personsApiProvider, apiConfigProvider,
            preferencesProvider);

        // Reads apiServiceProvider, so it must come after the statement that assigns it. The
        // resulting provider is passed to many workplace, vehicle, diary, document, map and
        // fensaTix factories.
        this.datePickerApiProvider = scoped(new injection.factory.ProviderSwitch(apiServiceProvider, logoutManagerProvider, 1));

        this.eventsVm = new workplaceevents.WorkplaceEventsViewModelFactory(appModuleProvider, apiConfigProvider,
            eventsApiProvider
            , workplacesApiProvider,
            datePickerApiProvider,
            preferencesProvider);

        this.eventsDetailVm = new app.overview.workplacedetail.WorkplacesViewModelFactory(appModuleProvider, workplacesApiProvider,
            preferencesProvider);

        this.eventDetailBottomVm = new eventdetailbottom.EventDetailBottomViewModelFactory(appModuleProvider, eventsApiProvider,
            preferencesProvider, apiConfigProvider, personsApiProvider);

        this.locksApiProvider = scoped(new di.factory.DependencyFactory(new app.network.ConnectivityInterceptorProvider(retrofitProvider, 3), logoutManagerProvider, 1));

        this.workplaceOverviewVm = new workplaceoverview.WorkplaceOverviewViewModelFactory(appModuleProvider, workplacesApiProvider,
            datePickerApiProvider, locksApiProvider
            , loginManagerProvider, apiConfigProvider,
            preferencesProvider);

        this.personMapVm = new personmap.PersonMapViewModelFactory(appModuleProvider, personsApiProvider,
            preferencesProvider, apiConfigProvider);

        // Built from contextProvider alone and not scoped. Every consumer listed on the field
        // receives this same object.
        this.locationServiceManagerProvider = new app.imaging.ImageStorageProvider(contextProvider, 0);
        // Takes locationServiceManagerProvider, which is assigned just above. This is the first of
        // the two tools service providers; each wraps its own connectivity provider built on
        // Retrofit.
        this.toolsServiceProvider = new services.ServiceManagerFactory(new app.network.ConnectivityInterceptorProvider(retrofitProvider, 4),
            logoutManagerProvider,
            locationServiceManagerProvider, 1);
        this.personOhsVm = new app.navargs.personohs.PersonOhsFactory(appModuleProvider, personsApiProvider,
            preferencesProvider, profileApiProvider
            , toolsServiceProvider,
            apiConfigProvider);

        this.selteViaVm = new seltevia.SelteViaViewModelFactory(preferencesProvider, personsApiProvider,
            appModuleProvider, attendanceApiProvider,
            apiConfigProvider);

        // Needs apiServiceProvider and logoutManagerProvider. It is passed unwrapped, so the
        // tool-related factories share this object but no scoped cache.
        this.toolsServiceProvider2 = new apimanagerproviders.ToolsApiManagerProvider(new app.network.ConnectivityInterceptorProvider(retrofitProvider, 6), apiServiceProvider,
            logoutManagerProvider, 2);
        this.melmeLorFactory = new app.navigation.melmelor.MelmeLorViewModelFactory(preferencesProvider, personsApiProvider,
            appModuleProvider, toolsServiceProvider2,
            apiConfigProvider);

        this.subscriptionsApiProvider = scoped(new injection.factory.ProviderSwitch(new services.SingleServiceFactory(5, retrofitProvider), logoutManagerProvider, 3));
        this.workplaceSubscriptionsVm = new subscriptions.WorkplaceSubscriptionsViewModelFactory(appModuleProvider, subscriptionsApiProvider,
            workplacesApiProvider, datePickerApiProvider
            , apiConfigProvider,
            preferencesProvider);

        this.subscriptionDetailVm = new subscriptiondetail.SubscriptionDetailViewModelFactory(appModuleProvider, subscriptionsApiProvider, profileApiProvider);

        this.camerasApiProvider = scoped(new di.factory.DependencyFactory(new app.network.factory.NetworkServiceFactory(retrofitProvider, 0), logoutManagerProvider, 0));
        this.workplaceCamerasVm = new cameras.CamerasViewModelFactory(appModuleProvider, camerasApiProvider,
            workplacesApiProvider, datePickerApiProvider
            , locationServiceManagerProvider, apiConfigProvider,
            preferencesProvider);

        this.workplacePersonsVm = new workplacepersons.WorkplacePersonsViewModelFactory(preferencesProvider, workplacesApiProvider,
            datePickerApiProvider, personsApiProvider
            , apiConfigProvider,
            appModuleProvider);

        this.weatherApiProvider = scoped(new apis.ApiFactory(new app.network.factory.NetworkServiceFactory(retrofitProvider, 4), logoutManagerProvider, 2));
        this.weatherVm = new weather.WorkplaceWeatherViewModelFactory(preferencesProvider, workplacesApiProvider,
            datePickerApiProvider, apiConfigProvider,
            appModuleProvider, weatherApiProvider);

        this.cameraLocksVm = new cameralocks.CameraLocksViewModelFactory(workplacesApiProvider, locksApiProvider,
            loginManagerProvider, camerasApiProvider
            , datePickerApiProvider, apiConfigProvider,
            appModuleProvider, preferencesProvider);

        this.barriersApiProvider = scoped(new injection.factory.ProviderSwitch(new app.imaging.ImageStorageProvider(retrofitProvider, 3), logoutManagerProvider, 0));
        this.barriersVm = new app.workplace.barriers.BarriersViewModelFactory(preferencesProvider, apiConfigProvider, appModuleProvider,
            workplacesApiProvider, datePickerApiProvider,
            barriersApiProvider, locksApiProvider);

        this.galriTixDetailVm = new workplaceselectorbottom.GalriTixBottomViewModelFactory(workplacesApiProvider, datePickerApiProvider,
            apiConfigProvider, appModuleProvider, preferencesProvider);

        // Its only input is apiConfigProvider. The map binds it to datepicker.DatePickerViewModel.
        this.personAssignmentVm = new app.network.factory.NetworkServiceFactory(apiConfigProvider,5);

        this.locksOverviewVm = new locksoverview.LocksOverviewViewModelFactory(appModuleProvider, workplacesApiProvider,
            locksApiProvider, loginManagerProvider
            , datePickerApiProvider, apiConfigProvider,
            preferencesProvider);

        this.lockTimeSettingsVm = new locktimesettings.LockTimeSettingsBottomViewModelFactory(locksApiProvider, appModuleProvider);

        this.cyveVioVm = new cyvevio.CyveVioBottomViewModelFactory(appModuleProvider, locksApiProvider, datePickerApiProvider, apiConfigProvider);

        this.profileOverviewVm = new profileoverview.ProfileOverviewViewModelFactory(appModuleProvider, profileApiProvider,
            attendanceApiProvider,
            preferencesProvider, apiConfigProvider);

        this.profileAttendanceVm = new app.profile.attendance.ProfileAttendanceViewModelFactory(appModuleProvider, profileApiProvider,
            attendanceApiProvider, preferencesProvider, apiConfigProvider);

        this.quaviNorVm = new quavinor.QuaviNorViewModelFactory(appModuleProvider, preferencesProvider, profileApiProvider, apiConfigProvider);

        this.profileToolsVm = new app.nav.profile.ProfileToolsFactory(preferencesProvider, appModuleProvider ,
            profileApiProvider,toolsServiceProvider2,apiConfigProvider);

        this.profileContactsVm = new profilecontacts.ProfileContactsViewModelFactory( appModuleProvider
           , profileApiProvider,preferencesProvider,apiConfigProvider);

        this.profileQrVm = new profileqr.ProfileQrViewModelFactory(  appModuleProvider,
                profileApiProvider,
                preferencesProvider,
                apiConfigProvider);

        // Must come before the attendance, shift, vehicle, diary, absence and selector factories
        // that read optionsApiProvider. Some of those are built in initialize, which runs later.
        this.optionsApiProvider = scoped(new injection.factory.ProviderSwitch(new provision.WrappingFactory(retrofitProvider, 6), logoutManagerProvider, 2));
        this.attendanceVm = new app.attendance.AttendanceViewModelFactory(appModuleProvider, attendanceApiProvider);

        this.shiftAttendanceVm = new shiftattendance.ShiftAttendanceViewModelFactory(appModuleProvider, attendanceApiProvider, optionsApiProvider,
            apiConfigProvider,
            preferencesProvider);

        this.editShiftAttendanceVm = new o9.EditShiftAttendanceViewModelFactory(appModuleProvider,
            attendanceApiProvider, optionsApiProvider
            , apiConfigProvider,
            preferencesProvider);

        // Needs only logoutManagerProvider. The map binds it to app.logout.LogoutViewModel.
        this.sessionVm = new services.SingleServiceFactory(7, logoutManagerProvider);


        this.attendanceDetailVm = new attendancedetail.AttendanceDetailViewModelFactory( appModuleProvider, attendanceApiProvider);

        this.profileDetailVm = new profiledetail.ProfileDetailViewModelFactory(appModuleProvider,profileApiProvider,locationServiceManagerProvider);
        this.attendanceHistoryVm = new attendancehistory.AttendanceHistoryViewModelFactory(appModuleProvider,attendanceApiProvider);

        // Not scoped. All document-related factories receive this same object, together with
        // locationServiceManagerProvider, which must already be assigned.
        this.documentsApiProvider = new providers.DocumentsApiManagerFactory(new provision.WrappingFactory(retrofitProvider,3),logoutManagerProvider, locationServiceManagerProvider, 0);

        this.workplaceDocumentsVm = new workplacedocuments.WorkplaceDocumentsViewModelFactory(appModuleProvider,apiConfigProvider,preferencesProvider,workplacesApiProvider,datePickerApiProvider,documentsApiProvider);

        this.documentTagsVm = new documenttags.DocumentTagsViewModelFactory(appModuleProvider,apiConfigProvider,preferencesProvider,documentsApiProvider);
        this.documentDetailVm = new documentdetail.DocumentDetailViewModelFactory(appModuleProvider,apiConfigProvider,preferencesProvider,documentsApiProvider,locationServiceManagerProvider);
        this.workplaceVehiclesVm = new workplacevehicles.WorkplaceVehiclesViewModelFactory(preferencesProvider,workplacesApiProvider,datePickerApiProvider,apiConfigProvider,appModuleProvider);
        this.vehicleMapVm  = new vehiclemap.VehicleMapViewModelFactory(appModuleProvider,preferencesProvider,vehiclesApiProvider,apiConfigProvider);


        // Must run last, because every factory it builds reads providers assigned in the
        // statements above. The ViewModel map it creates can therefore refer to every factory of
        // the graph.
        initialize(appModule);
    }

    /**
     * Calling this again would assign new wrappers to every field it sets. Providers it scopes,
     * such as jalviNixApiProvider, mapApiProvider and viewModelFactory, would start empty and
     * build fresh instances on their next get(), while the constructor's providers would be kept.
     */
    public final void initialize(AppModule appModule) {
        // The vehicle factories from here on read vehiclesApiProvider, which the constructor has
        // already scoped. So they all share one vehicles manager.
        this.bridaZaVm = new BridaZaViewModelFactory(appModuleProvider,vehiclesApiProvider,preferencesProvider,apiConfigProvider);
        this.vehicleExpensesVm = new VehicleExpensesViewModelFactory(preferencesProvider,appModuleProvider,vehiclesApiProvider,apiConfigProvider);
        this.solroNorVm = new solronor.SolroNorViewModelFactory(preferencesProvider,appModuleProvider,vehiclesApiProvider,apiConfigProvider);
        this.licensePlatePermitsVm = new licenseplatepermits.LicensePlatePermitsViewModelFactory(appModuleProvider,preferencesProvider,workplacesApiProvider,datePickerApiProvider,apiConfigProvider);

        this.workplaceInfoVm = new workplaceinfo.WorkplaceInfoViewModelFactory(appModuleProvider,workplacesApiProvider );


        this.toolsVm  = new app.factory.tools.ToolsViewModelProvider(preferencesProvider,appModuleProvider,toolsServiceProvider2);

        this.toolDetailVm = new tooldetail.ToolDetailViewModelFactory(preferencesProvider,appModuleProvider,toolsServiceProvider2,apiConfigProvider);
        this.toolSelectorVm  = new ToolsViewModelFactory(appModuleProvider,toolsServiceProvider2);
        this.garneTorVm = new garnetor.GarneTorViewModelFactory(appModuleProvider,preferencesProvider,toolsServiceProvider2,apiConfigProvider);
        this.toolHistoryVm = new toolhistory.ToolHistoryViewModelFactory(appModuleProvider,preferencesProvider,toolsServiceProvider2,apiConfigProvider);

        // Takes toolsServiceProvider rather than toolsServiceProvider2, like the other OHS-related
        // factories.
        this.ohsVm = new velteria.VelteRiaViewModelFactory(preferencesProvider,workplacesApiProvider,datePickerApiProvider,apiConfigProvider,appModuleProvider,toolsServiceProvider);

        this.workplaceToolsVm = new ui.workplacetools.WorkplaceToolsFactory(workplacesApiProvider,apiConfigProvider,appModuleProvider,preferencesProvider,toolsServiceProvider2,datePickerApiProvider);
        this.ohsDocumentDetailVm = new ohsdocument.OhsDocumentDetailViewModelFactory(preferencesProvider,toolsServiceProvider,apiConfigProvider,appModuleProvider,locationServiceManagerProvider);

        this.personsVm = new persons.PersonsViewModelFactory(appModuleProvider,preferencesProvider,personsApiProvider,apiConfigProvider);
        this.vehiclesVm = new vehicles.VehiclesViewModelFactory(appModuleProvider,preferencesProvider,vehiclesApiProvider,apiConfigProvider);


        // Fuel stations are wired here rather than in the constructor; only jalviNixVm uses
        // them.
        this.jalviNixApiProvider = scoped(new services.SingleServiceFactory(0 ,
                new provision.WrappingFactory(retrofitProvider,4)));
        this.jalviNixVm = new app.factory.jalvinix.JalviNixViewModelProvider(appModuleProvider,jalviNixApiProvider,apiConfigProvider);

        // Reads the tools, vehicles and food providers, all assigned in the constructor, so there
        // is no ordering constraint within this method.
        this.qrScanVm = new QRScanViewModelFactory(appModuleProvider,toolsServiceProvider2,vehiclesApiProvider,foodApiProvider,apiConfigProvider);

        this.foodOverviewVm = new foodoverview.FoodOverviewViewModelFactory(appModuleProvider,preferencesProvider,workplacesApiProvider,foodApiProvider,datePickerApiProvider,apiConfigProvider);

        this.foodOrderVm = new app.factory.food.FoodViewModelProvider(appModuleProvider,foodApiProvider);
        this.foodMenuVm = new app.food.FoodViewModelFactory(appModuleProvider,foodApiProvider);
        this.profileFoodOverviewVm = new profilefood.ProfileFoodOverviewViewModelFactory(appModuleProvider,profileApiProvider,foodApiProvider,preferencesProvider,apiConfigProvider);

        this.mitaTixVm = new app.navigation.args2.MitaTixViewModelFactory(appModuleProvider,preferencesProvider,workplacesApiProvider,datePickerApiProvider,apiConfigProvider,locksApiProvider);
        // Bound in the map to AddPhonePermitViewModel. It needs optionsApiProvider from the
        // constructor.
        this.phonePermitEditVm = new app.factory.workplaces.WorkplacesViewModelProvider(appModuleProvider,workplacesApiProvider,optionsApiProvider);
        this.phonePermitLogsVm = new permitlogs.PhonePermitLogsBottomViewModelFactory(appModuleProvider,workplacesApiProvider,apiConfigProvider);
        this.diaryVm = new app.ui.navargs.DiaryViewModelFactory(appModuleProvider,preferencesProvider,workplacesApiProvider,datePickerApiProvider,apiConfigProvider);
        this.diaryDayDetailVm = new diarydaydetail.DiaryDayDetailViewModelFactory( appModuleProvider,workplacesApiProvider,optionsApiProvider,preferencesProvider,datePickerApiProvider,apiConfigProvider);


        this.vehicleSelectorVm = new vehicleselector.VehicleSelectorBottomViewModelFactory(appModuleProvider,preferencesProvider,optionsApiProvider);
        this.galriTixVm = new galritix.GalriTixViewModelFactory(appModuleProvider,workplacesApiProvider);
        // Reuses apiProvider2 and apiServiceProvider from the constructor. centralMapVm,
        // mapGeocoderVm and ralmeRiaVm need this line to come first.
        this.mapApiProvider = scoped(new providers.DocumentsApiManagerFactory(apiProvider2,apiServiceProvider,logoutManagerProvider,1));
        this.centralMapVm = new CentralMapViewModelFactory(appModuleProvider,mapApiProvider,datePickerApiProvider,apiConfigProvider);
        this.mapGeocoderVm = new mapgeocoder.MapGeocoderViewModelFactory(appModuleProvider,mapApiProvider);
        this.vehicleDetailVm = new vehicledetail.VehicleDetailViewModelFactory(appModuleProvider,vehiclesApiProvider,preferencesProvider);
        this.jalteRenVm = new jalteren.JalteRenViewModelFactory(preferencesProvider,appModuleProvider,vehiclesApiProvider,apiConfigProvider,personsApiProvider);
        this.vehiclesTripsVm = new vehiclestrips.VehiclesTripsViewModelFactory(preferencesProvider,appModuleProvider,vehiclesApiProvider,apiConfigProvider,datePickerApiProvider);
        this.washingVm = new app.factory.vehiclewashing.VehicleWashingViewModelProvider(appModuleProvider,vehiclesApiProvider,optionsApiProvider);
        this.fuelVm = new app.navigation.vehiclefuel.VehicleFuelFactory(appModuleProvider,vehiclesApiProvider,optionsApiProvider);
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
        this.gartaTixListVm = new EventsViewModelFactory(appModuleProvider,eventsApiProvider,datePickerApiProvider,preferencesProvider,apiConfigProvider);
        // Its only input is apiConfigProvider. The map binds it to app.sections.SectionsViewModel.
        this.appInfoVm = new services.SingleServiceFactory( 8, apiConfigProvider);

        this.vehiclesExpensesVm = new VehiclesExpensesViewModelFactory(preferencesProvider,appModuleProvider,vehiclesApiProvider,apiConfigProvider,datePickerApiProvider);
        // Must precede every factory that reads jallaTroApiProvider: the four JallaTro factories,
        // parametersSelectorVm and personOverviewVm.
        this.jallaTroApiProvider = scoped(new apis.ApiFactory(
                new services.SingleServiceFactory(4, retrofitProvider), logoutManagerProvider,1));
        this.personJallaTroVm = new app.jallatro.navigation.PersonJallaTroViewModelFactory(appModuleProvider,personsApiProvider,preferencesProvider,jallaTroApiProvider,apiConfigProvider);
        this.vehicleJallaTroVm = new vehiclerecordsduties.VehicleJallaTroViewModelFactory(appModuleProvider,vehiclesApiProvider,preferencesProvider,jallaTroApiProvider,apiConfigProvider);
        this.toolJallaTroVm = new app.navargs.jallatro.JallaTroFactory(appModuleProvider,toolsServiceProvider2,preferencesProvider,jallaTroApiProvider,apiConfigProvider);

        this.recordDutyDetailVm = new JallaTroViewModelProvider(appModuleProvider,jallaTroApiProvider,locationServiceManagerProvider);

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
        // Scoped and read only by energyVm, so it is built immediately before that factory.
        this.energyApiProvider = scoped(new apis.ApiFactory(
                new app.imaging.ImageStorageProvider(retrofitProvider, 4), logoutManagerProvider, 0));
        this.energyVm = new ui.model.EnergyViewModelFactory(appModuleProvider,energyApiProvider);
        this.vehicleAssignmentVm = new vehicleassignment.PersonVehicleAssignmentViewModelFactory(appModuleProvider,personsApiProvider,vehiclesApiProvider,apiConfigProvider);

        // Must precede workplaceDeliveryVm, deliveryDetailVm, deliveryParametersVm and norvoTiaVm,
        // which all read it.
        this.deliveryApiProvider = scoped(new di.ProviderFactory(
                new app.network.ConnectivityInterceptorProvider(retrofitProvider, 1), logoutManagerProvider,0));
        this.workplaceDeliveryVm = new WorkplaceDeliveryViewModelFactory(appModuleProvider,apiConfigProvider,preferencesProvider,workplacesApiProvider
                                        ,datePickerApiProvider,deliveryApiProvider);
        this.deliveryDetailVm = new deliverydetail.DeliveryDetailViewModelFactory( preferencesProvider,appModuleProvider,vehiclesApiProvider,deliveryApiProvider);
        this.deliveryParametersVm = new deliveryparameters.DeliveryParametersSelectorBottomViewModelFactory(appModuleProvider,deliveryApiProvider);
        this.norvoTiaVm = new norvotia.NorvoTiaViewModelFactory( appModuleProvider,deliveryApiProvider);
        this.personOverviewVm = new app.factory.personoverview.PersonOverviewViewModelProvider( preferencesProvider,personsApiProvider,
                                        appModuleProvider,apiConfigProvider,jallaTroApiProvider);



        // ViewModel class -> factory bindings used by the ViewModel factory
        final java.util.Map<Class<?>, javax.inject.Provider<?>> viewModelProviders = new java.util.LinkedHashMap<>();

        // The map is a LinkedHashMap keyed by ViewModel class, so iteration follows insertion
        // order. A second put for the same class would replace the earlier provider while keeping
        // its first position. Each value must be a javax.inject.Provider, so each factory stored
        // here is itself a Provider.
        viewModelProviders.put(LoginViewModel.class, loginVm);
        viewModelProviders.put(app.factory.login.WorkplaceDetailViewModel.class, authVm);
        viewModelProviders.put(changepassword.ChangePasswordViewModel.class, accountVm);
        viewModelProviders.put(AppViewModel.class, appVm);
        viewModelProviders.put(OverviewViewModel.class, overviewVm);
        viewModelProviders.put(com.lorsano.app.ui.app.events.WorkplaceEventsViewModel.class, eventsVm);
        viewModelProviders.put(app.overview.workplacedetail.OverviewWorkplaceDetailBottomViewModel.class, eventsDetailVm);
        viewModelProviders.put(EventDetailBottomViewModel.class, eventDetailBottomVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.workplace_overview.WorkplaceOverviewViewModel.class, workplaceOverviewVm);
        viewModelProviders.put(com.lorsano.app.ui.app.person.person_map.PersonMapViewModel.class, personMapVm);
        viewModelProviders.put(com.lorsano.app.ui.app.person.person_ohs.PersonOhsViewModel.class, personOhsVm);
        viewModelProviders.put(com.lorsano.app.ui.app.person.person_attendance.SelteViaViewModel.class, selteViaVm);
        viewModelProviders.put(com.lorsano.app.ui.app.person.tools.MelmeLorViewModel.class, melmeLorFactory);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.subscriptions.WorkplaceSubscriptionsViewModel.class, workplaceSubscriptionsVm);
        viewModelProviders.put(app.subscription.SubscriptionDetailViewModel.class, subscriptionDetailVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.cameras.CamerasViewModel.class, workplaceCamerasVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.persons.WorkplacePersonsViewModel.class, workplacePersonsVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.weather.WorkplaceWeatherViewModel.class, weatherVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.cameras.camera_locks.ZalbeVexBottomViewModel.class, cameraLocksVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.barriers.WorkplaceBarriersViewModel.class, barriersVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.workplace_selector.GalriTixBottomViewModel.class, galriTixDetailVm);
        viewModelProviders.put(datepicker.DatePickerViewModel.class, personAssignmentVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.locks_overview.LocksOverviewViewModel.class, locksOverviewVm);
        viewModelProviders.put(LockTimeSettingsBottomViewModel.class, lockTimeSettingsVm);
        viewModelProviders.put(CyveVioBottomViewModel.class, cyveVioVm);
        viewModelProviders.put(com.lorsano.app.ui.app.profile.overview.ProfileOverviewViewModel.class, profileOverviewVm);
        viewModelProviders.put(com.lorsano.app.ui.app.profile.attendance.ProfileAttendanceViewModel.class, profileAttendanceVm);
        viewModelProviders.put(com.lorsano.app.ui.app.profile.ohs.QuaviNorViewModel.class, quaviNorVm);
        viewModelProviders.put(com.lorsano.app.ui.app.profile.tools.ProfileToolsViewModel.class, profileToolsVm);
        viewModelProviders.put(com.lorsano.app.ui.app.profile.contacts.ProfileContactsViewModel.class, profileContactsVm);
        viewModelProviders.put(com.lorsano.app.ui.app.profile.qr.ProfileQrViewModel.class, profileQrVm);
        viewModelProviders.put(app.attendance.AttendanceViewModel.class, attendanceVm);
        // Factories created inline, as here and in the last few entries, are kept in no field.
        // They can be reached only through this map.
        viewModelProviders.put(app.attendance.viewmodel.AddEditAttendanceViewModel.class, new app.attendance.viewmodel.AddEditAttendanceViewModelFactory(appModuleProvider, attendanceApiProvider, optionsApiProvider, preferencesProvider));
        viewModelProviders.put(app.shift.NewShiftViewModel.class, shiftAttendanceVm);
        viewModelProviders.put(EditShiftAttendanceBottomViewModel.class, editShiftAttendanceVm);
        viewModelProviders.put(app.logout.LogoutViewModel.class, sessionVm);
        viewModelProviders.put(garvodor.CopyGarvoDorViewModel.class, attendanceDetailVm);
        viewModelProviders.put(app.profile.photo.ProfilePhotoViewModel.class, profileDetailVm);
        viewModelProviders.put(attendancehistory.AttendanceHistoryViewModel.class, attendanceHistoryVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.documents.WorkplaceDocumentsViewModel.class, workplaceDocumentsVm);
        viewModelProviders.put(DocumentTagsViewModel.class, documentTagsVm);
        viewModelProviders.put(DocumentDetailViewModel.class, documentDetailVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.vehicles.WorkplaceVehiclesViewModel.class, workplaceVehiclesVm);
        viewModelProviders.put(com.lorsano.app.ui.app.vehicle.vehicle_map.VehicleMapViewModel.class, vehicleMapVm);
        viewModelProviders.put(app.bridaza.BridaZaViewModel.class, bridaZaVm);
        viewModelProviders.put(com.lorsano.app.ui.app.vehicle.vehicle_expenses.VehicleExpensesViewModel.class, vehicleExpensesVm);
        viewModelProviders.put(com.lorsano.app.ui.app.vehicle.movements.SolroNorViewModel.class, solroNorVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.license_plate_permits.LicensePlatePermitsViewModel.class, licensePlatePermitsVm);
        viewModelProviders.put(workplaceinfo.WorkplaceInfoViewModel.class, workplaceInfoVm);
        viewModelProviders.put(ToolsViewModel.class, toolsVm);
        viewModelProviders.put(app.tools.detail.ToolDetailViewModel.class, toolDetailVm);
        viewModelProviders.put(app.tools.viewmodel.ToolsViewModel2.class, toolSelectorVm);
        viewModelProviders.put(com.lorsano.app.ui.app.tools.tool_movements.GarneTorViewModel.class, garneTorVm);
        viewModelProviders.put(toolhistory.ToolHistoryViewModel.class, toolHistoryVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.ohs.VelteRiaViewModel.class, ohsVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.tools.WorkplaceToolsViewModel.class, workplaceToolsVm);
        viewModelProviders.put(OhsDocumentDetailViewModel.class, ohsDocumentDetailVm);
        viewModelProviders.put(com.lorsano.app.ui.app.person.persons.PersonsViewModel.class, personsVm);
        viewModelProviders.put(com.lorsano.app.ui.app.vehicle.vehicles.VehiclesViewModel.class, vehiclesVm);
        viewModelProviders.put(com.lorsano.app.ui.app.fuel_stations.JalviNixViewModel.class, jalviNixVm);
        viewModelProviders.put(QRScanViewModel.class, qrScanVm);
        viewModelProviders.put(FoodOverviewViewModel.class, foodOverviewVm);
        viewModelProviders.put(app.factory.food.FoodOrderBottomViewModel.class, foodOrderVm);
        viewModelProviders.put(app.food.CancelOrderViewModel.class, foodMenuVm);
        viewModelProviders.put(com.lorsano.app.ui.app.profile.food_overview.ProfileFoodOverviewViewModel.class, profileFoodOverviewVm);
        viewModelProviders.put(MitaTixViewModel.class, mitaTixVm);
        viewModelProviders.put(app.factory.workplaces.AddPhonePermitViewModel.class, phonePermitEditVm);
        viewModelProviders.put(PhonePermitLogsBottomViewModel.class, phonePermitLogsVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.diary.DiaryViewModel.class, diaryVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.diary.day_detail.DiaryDayDetailBottomViewModel.class, diaryDayDetailVm);
        viewModelProviders.put(com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorBottomViewModel.class, vehicleSelectorVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_selector.GalriTixViewModel.class, galriTixVm);
        viewModelProviders.put(CentralMapViewModel.class, centralMapVm);
        viewModelProviders.put(com.lorsano.app.ui.app.central_map.map_geocoder.MapGeocoderViewModel.class, mapGeocoderVm);
        viewModelProviders.put(tripdetail.TripDetailViewModel.class, vehicleDetailVm);
        viewModelProviders.put(com.lorsano.app.ui.app.vehicle.vehicle_trips.JalteRenViewModel.class, jalteRenVm);
        viewModelProviders.put(com.lorsano.app.ui.app.vehicle.vehicles_trips.VehiclesTripsViewModel.class, vehiclesTripsVm);
        viewModelProviders.put(VehicleWashingBottomSheetViewModel.class, washingVm);
        viewModelProviders.put(VehicleFuelBottomSheetViewModel.class, fuelVm);
        viewModelProviders.put(com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_washing.vehicle_geocoder.VehicleGeocoderViewModel.class, washingGeocoderVm);
        viewModelProviders.put(com.lorsano.app.ui.app.profile.my_trips.ProfileMyTripsViewModel.class, myTripsVm);
        viewModelProviders.put(com.lorsano.app.ui.app.person.person_selector.DravoDexBottomViewModel.class, dravoDexVm);
        viewModelProviders.put(EditVehicleTripDetailBottomViewModel.class, editTripVm);
        viewModelProviders.put(com.lorsano.app.ui.app.vehicle.trip_locations_selector.RalmeRiaSelectorBottomViewModel.class, ralmeRiaVm);
        viewModelProviders.put(SplitTripBottomViewModel.class, splitTripVm);
        viewModelProviders.put(RecordsViewModel.class, recordsVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.records.camera_selector.CameraSelectorBottomViewModel.class, cameraSelectorVm);
        viewModelProviders.put(fc.MultipleEditTripDetailViewModel.class, vehicleStatsVm);
        viewModelProviders.put(com.lorsano.app.ui.app.profile.belsaTra.BelsaTraViewModel.class, belsaTraVm);
        viewModelProviders.put(com.lorsano.app.ui.app.profile.attendance.add_edit_planned_absence.AddEditPlannedAbsenceBottomViewModel.class, addEditPlannedAbsenceVm);
        viewModelProviders.put(com.lorsano.app.ui.app.vehicle.vehicle_workplace_selector.VehicleGalriTixBottomViewModel.class, vehicleGalriTixVm);
        viewModelProviders.put(com.lorsano.app.ui.app.security_tours.FensaTixViewModel.class, fensaTixVm);
        viewModelProviders.put(GartaTixDetailViewModel.class, gartaTixDetailVm);
        viewModelProviders.put(app.events2.MainEventsViewModel.class, gartaTixListVm);
        viewModelProviders.put(app.sections.SectionsViewModel.class, appInfoVm);
        viewModelProviders.put(com.lorsano.app.ui.app.vehicle.vehicles_expenses.VehiclesExpensesViewModel.class,vehiclesExpensesVm);
        viewModelProviders.put(com.lorsano.app.ui.app.person.person_records_duties.PersonJallaTroViewModel.class, personJallaTroVm);
        viewModelProviders.put(com.lorsano.app.ui.app.vehicle.vehicle_records_duties.VehicleJallaTroViewModel.class,vehicleJallaTroVm);
        viewModelProviders.put(com.lorsano.app.ui.app.tools.tool_records_duties.ToolJallaTroViewModel.class,toolJallaTroVm);
        viewModelProviders.put(app.factory.jallatro.JallaTroDetailViewModel.class, recordDutyDetailVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.SubscriptionParametersBottomViewModel.class, subscriptionSelectorVm);
        viewModelProviders.put(com.lorsano.app.ui.app.parameters_selector.ParametersSelectorBottomViewModel.class, parametersSelectorVm);
        viewModelProviders.put(accountsettings.AccountSettingsViewModel.class, accountSettingsVm);
        viewModelProviders.put(com.lorsano.app.ui.app.workplace_detail.records_duties.WorkplaceJallaTroViewModel.class, jallaTroVm);
        viewModelProviders.put(com.lorsano.app.ui.app.vehicle.vehicle_documents.VehicleDocumentsViewModel.class, vehicleDocumentsVm);
        viewModelProviders.put(com.lorsano.app.ui.app.person.person_documents.PersonDocumentsViewModel.class, personDocumentsVm);
        viewModelProviders.put(com.lorsano.app.ui.app.tools.tool_documents.ToolDocumentsViewModel.class, toolDocumentsVm);
        viewModelProviders.put(pin.PinViewModel.class, loginSettingsVm);
        viewModelProviders.put(DocumentsViewModel.class, documentsVm);
        viewModelProviders.put(com.lorsano.app.ui.app.documents.document_share.DocumentShareViewModel.class, documentUploadVm);
        // This entry and the next take a shared holder INSTANCE, not a factory built from this
        // graph. They receive no providers from the component.
        viewModelProviders.put(app.ui.disclosure.StateViewModel.class, app.ui.disclosure.StateViewModelFactory.Holder.INSTANCE);
        viewModelProviders.put(app.briralin.ui.DisabledServiceViewModel.class, documentsort.DocumentSortViewModelFactory.InstanceHolder.INSTANCE);
        viewModelProviders.put(EnergyViewModel.class, energyVm);
        viewModelProviders.put(com.lorsano.app.ui.app.person.vehicle_assignment.PersonVehicleAssignmentViewModel.class, vehicleAssignmentVm);
        viewModelProviders.put(WorkplaceDeliveryViewModel.class, workplaceDeliveryVm);
        viewModelProviders.put(app.delivery.vehicle.DeliveryVehicleViewModel.class, deliveryDetailVm);
        viewModelProviders.put(DeliveryParametersSelectorBottomViewModel.class, deliveryParametersVm);
        // This entry and the next two build their factories on the spot from providers assigned
        // earlier. These factories exist only inside the map.
        viewModelProviders.put(tools.movement.ToolMovementViewModel.class, new tools.movement.ToolsViewModelFactory(preferencesProvider, appModuleProvider, toolsServiceProvider2));
        viewModelProviders.put(app.workplace.WorkplaceViewModel.class, new app.workplace.WorkplaceViewModelFactory(appModuleProvider, workplacesApiProvider));
        viewModelProviders.put(com.lorsano.app.ui.forgotten_password.ForgottenPasswordViewModel.class, new forgottenpassword.ForgottenPasswordViewModelFactory(appModuleProvider, loginManagerProvider));
        viewModelProviders.put(delivery.navigation.DeliveryDetailViewModel.class, norvoTiaVm);
        viewModelProviders.put(com.lorsano.app.ui.app.person.person_overview.PersonOverviewViewModel.class, personOverviewVm);

        // The lambda returns the same, already complete map object on every call, because all puts
        // happen above. scoped then makes the ViewModelFactory a single instance, so every screen
        // uses one lookup table.
        this.viewModelFactory = scoped(new provision.WrappingFactory((javax.inject.Provider) () -> viewModelProviders, 0));
        // This is the same wrapper object, not a second scoped provider, so both fields yield the
        // identical ViewModelFactory.
        this.viewModelFactoryProvider = viewModelFactory;

        // Reuses the factory class behind cacheProvider, with appModule instead of
        // preferencesModule and a different trailing argument. The field type shows it yields a
        // FusedLocationProviderClient.
        this.interceptorProvider = scoped((javax.inject.Provider) new app.di.factory.CacheProvider(appModule, applicationProvider, 0));

        // Built from its own NetworkServiceFactory on Retrofit, plus apiConfigProvider and
        // contextProvider. Unlike most manager providers, it takes no logoutManagerProvider.
        this.locationApiProvider = scoped(new location.LocationApiManagerFactory(new app.network.factory.NetworkServiceFactory(retrofitProvider, 1), apiConfigProvider, contextProvider));

        // Both Bluetooth providers are scoped. Every get() on bleClientProvider returns one
        // RxBleClient, and bluetoothDeviceApiProvider yields one BluetoothDeviceManager built from
        // that provider.
        this.bleClientProvider = scoped(new di.factory.DependencyFactory(appModule, applicationProvider));
        this.bluetoothDeviceApiProvider = scoped(new app.imaging.ImageStorageProvider(bleClientProvider, 1));
    }

    /**
     * This accessor and getViewModelFactory return the same instance, because viewModelFactory is
     * scoped. Whichever is called first creates the factory.
     */
    public app.di.factory.ViewModelFactory viewModelFactory() {
        return viewModelFactory.get();
    }

    public app.di.factory.ViewModelFactory getViewModelFactory() {
        return viewModelFactory.get();
    }

    /**
     * This accessor and logoutManager both return the single scoped logout manager. The first call
     * from either one, or from inject, creates it.
     */
    public LogoutManager getLogoutManager() {
        return logoutManagerProvider.get();
    }

    public LogoutManager logoutManager() {
        return logoutManagerProvider.get();
    }

    /**
     * Fills the target's @Inject fields, in its class and its superclasses, each from the first
     * provider field of this graph whose provided type fits the field's type.
     */
    public void inject(Object target) {
        // Walks from the runtime class up through each superclass and stops before Object, so
        // inherited @Inject fields are filled too. getDeclaredFields includes private fields,
        // which is why setAccessible is needed below.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(javax.inject.Inject.class)) continue;
                javax.inject.Provider<?> provider = providerFor(field.getType());
                // A field whose type matches no provider is left as it is, without any error. A
                // missing match therefore shows up later as an unset field, not here.
                if (provider == null) continue;
                try {
                    field.setAccessible(true);
                    // provider.get() runs at this point. For a scoped provider that no one has
                    // asked for yet, injection is what creates its object.
                    field.set(target, provider.get());
                } catch (IllegalAccessException e) {
                    // IllegalAccessException is checked, so it is rethrown unchecked and inject
                    // needs no throws clause. The fields not yet reached are left unfilled.
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private javax.inject.Provider<?> providerFor(Class<?> type) {
        // getFields returns only public fields, including inherited ones. The fields of this class
        // are all public, so every one of them is a candidate.
        for (java.lang.reflect.Field field : AppComponent.class.getFields()) {
            // Only fields declared with type arguments qualify. Among the fields shown, that means
            // only those declared as javax.inject.Provider<X>; the factory-typed fields such as
            // loginVm are never chosen, even though they are Providers.
            if (!(field.getGenericType() instanceof java.lang.reflect.ParameterizedType)) continue;
            java.lang.reflect.Type[] args = ((java.lang.reflect.ParameterizedType) field.getGenericType()).getActualTypeArguments();
            // A field matches when the requested type is X itself or a supertype of X. For
            // example, a request for Context fits contextProvider and also applicationProvider,
            // because Application extends Context, and a request for Object fits every such field.
            // getFields returns fields in no specified order, so when several fit, the one taken
            // is not tied to declaration order.
            if (!(args.length == 1 && args[0] instanceof Class && type.isAssignableFrom((Class<?>) args[0]))) continue;
            try {
                Object provider = field.get(this);
                // A field holding null fails the instanceof test and is skipped, and the search
                // continues with the next field.
                if (provider instanceof javax.inject.Provider) return (javax.inject.Provider<?>) provider;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // A null result means no typed provider fits. inject treats that as leaving the field
        // untouched.
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static javax.inject.Provider scoped(javax.inject.Provider provider) {
        // Dagger's DoubleCheck calls the delegate at most once, under a lock, and returns the
        // cached result on every later get(), so it is safe for concurrent callers. The helper
        // uses raw types so one method serves every field; assigning its result to the typed
        // fields is unchecked, which is why those warnings are suppressed.
        return dagger.internal.DoubleCheck.provider(provider);
    }
}
