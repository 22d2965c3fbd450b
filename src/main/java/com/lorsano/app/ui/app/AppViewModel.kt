/*
 * Builds and updates the bottom navigation bar and sends security tour checkpoint visits, queueing
 * them while offline. The bar's order is a comma-separated string of type names kept in
 * GartaTixStore, and updateNavigationItems merges it with the types the navigation API grants
 * before posting what is shown and what stays hidden. A checkpoint visit is sent at once. On a
 * Failure result it may be saved in the store, and a polling coroutine resends every saved visit
 * once j_2.m0 returns true. The companion functions take the view model as a parameter and share
 * its hasShownOfflineError flag and checkpointPollJob, so a new poll starts only when none is
 * active.
 */
package com.lorsano.app.ui.app

import android.app.Application
import androidx.activity.j_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.events.EventsApiManager
import com.lorsano.app.managers.generic.GenericApiManager
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.managers.navigation.NavigationApiManager
import com.lorsano.app.managers.security_tours.FensaTixApiManager
import com.lorsano.app.services.navigation.model.NavigationType
import com.lorsano.app.services.security_tours.model.ApiCheckpointVisit
import app.gartatix.CheckpointVisitResponse
import com.lorsano.app.services.security_tours.model.GartaTixDetail
import com.lorsano.app.services.security_tours.model.GartaTixStatus
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.SingleLiveEvent
import app.events.api.EventsPage
import extensions.hideLoading
import extensions.showLoading
import kotlinx.coroutines.async
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import mapping.toNavigationItems
import app.navigation.items.NavigationItem
import org.threeten.bp.ZonedDateTime
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.common.resource.formatIsoDateTime
import app.secure.storage.GartaTixStore
import timber.log.Timber
import app.version.AppVersion
import app.version.AppVersion2

/**
 * Sorts navigation types by where their name sits in list; a name not in the list, or a null type,
 * gets index -1 and sorts first. Example: with list ["TOOLS","EVENTS"], TOOLS (0) comes before
 * EVENTS (1).
 */
class ListIndexComparator(private var list: List<String>) : java.util.Comparator<NavigationType> {
    override fun compare(o1: NavigationType?, o2: NavigationType?): Int {
        val index1 = list.indexOf(o1?.name)
        val index2 = list.indexOf(o2?.name)
        return compareValues(index1, index2)
    }
}

class AppViewModel(
        val logoutManager: LogoutManager,
        private val dispatchers: AppModule.AppCoroutineDispatchers,
        val secureDataSource: GartaTixStore,
        private val navigationApiManager: NavigationApiManager,
        private val genericApiManager: GenericApiManager,
        private val eventsApiManager: EventsApiManager,
        private val fensaTixApiManager: FensaTixApiManager,
        private val application: Application
) : BaseViewModel() {
    /**
     * Holds the name of a NavigationType and starts at HOME.
     */
    val selectedScreen: MutableLiveData<String> = MutableLiveData(NavigationType.HOME.name)
    /**
     * Stays empty until getDrawerNavigationTypes succeeds; updateItemOnNavigationMenu rebuilds the
     * bar from it.
     */
    var drawerNavigationTypes: List<NavigationType> = listOf()
    /**
     * Kept so that every rebuild of the navigation items keeps the last loaded events count.
     */
    var eventsBadgeCount: Long = 0
    /**
     * Assigned in init from the stored order, before any network call.
     */
    val navigationItems: MutableLiveData<List<NavigationItem>>
    val hiddenNavigationTypes: MutableLiveData<List<NavigationType>> = MutableLiveData()
    val appVersion: MutableLiveData<AppVersion2> = MutableLiveData()
    val networkStatusEvent = SingleLiveEvent<Boolean>()
    /**
     * These three values are read from the store once, at construction, and do not follow later
     * changes in the store.
     */
    val hasTourPermission: Boolean = secureDataSource.isDetailShown()
    val isNavigationLocked: Boolean = secureDataSource.isSecured()
    val userId: String = secureDataSource.getLocale()
    val gartaTixDetail: MutableLiveData<GartaTixDetail> = MutableLiveData()
    val gartaTixFinishedEvent = SingleLiveEvent<Any>()
    /**
     * Makes the offline message show only for the first failed visit; it is cleared when the poll
     * sees connectivity again.
     */
    private var hasShownOfflineError = false
    private var checkpointPollJob: Job? = null
    val networkRecoveredEvent = SingleLiveEvent<Boolean>()

    /**
     * Builds the first bar from the stored order alone: HOME, each stored name, then MENU. An
     * empty stored string splits to [""], which the filter drops, so the bar is just HOME and
     * MENU. A stored name that matches no NavigationType makes valueOf throw.
     */
    init {
        val ownedNavigationTypes = mutableListOf<NavigationType>()
        val availableNavigationTypes = secureDataSource.bottomNavigationItems.orEmpty().split(",").filter { it.isNotEmpty() }
        ownedNavigationTypes.add(NavigationType.HOME)
        ownedNavigationTypes.addAll(availableNavigationTypes.map { NavigationType.valueOf(it) })
        ownedNavigationTypes.add(NavigationType.MENU)

        navigationItems = MutableLiveData(toNavigationItems(eventsBadgeCount, ownedNavigationTypes))
    }

    /**
     * Loads the permitted drawer types and then the app version. Both requests run on the network
     * dispatcher, and neither failure is shown to the user.
     */
    fun getDrawerNavigationTypes() {
        viewModelScope.async(dispatchers.network) {
            val navigationTypesResult = navigationApiManager.getNavigation()

            if (navigationTypesResult.dataState == ResourceStatus.Success) {
                // A copy of the list is kept in drawerNavigationTypes, so later menu edits can
                // rebuild the bar without calling the API again.
                val navigationTypes = (navigationTypesResult.data!! as List<NavigationType>).toList()
                drawerNavigationTypes = navigationTypes
                updateNavigationItems(
                        navigationTypes = navigationTypes,
                        availableNavigationTypes = secureDataSource.bottomNavigationItems.orEmpty().split(","))
            } else if (Timber.treeCount > 0) {
                Timber.e(null as Throwable?, "Couldn't get navigation or user doesn't have permission.")
            }

           // This request is started only after the navigation call has returned, whether or not
           // that call succeeded. It is launched on viewModelScope, not as a child of the outer
           // coroutine.
           viewModelScope.async(dispatchers.network) {
                val appVersionResult = genericApiManager.getAppVersion()

                if (appVersionResult.dataState == ResourceStatus.Success) {
                    val newAppVersion = appVersionResult.data as AppVersion?
                    appVersion.postValue(newAppVersion?.toAppVersion2())
                } else if (Timber.treeCount > 0) {
                    Timber.e(null as Throwable?, "Couldn't get app version.")
                }
            }.invokeOnCompletion { cause ->
               Timber.e(cause)
           }
        }.invokeOnCompletion { cause ->
           Timber.e(cause)
        }
    }

    /** Puts [newType] where [itemToReplace] stands in the stored bottom bar order, then rebuilds the bar. */
    fun updateItemOnNavigationMenu(itemToReplace: NavigationType, newType: NavigationType) {
        // Every entry equal to itemToReplace is swapped. If that type is absent, the order is
        // saved unchanged and the bar is still rebuilt.
        val order = secureDataSource.bottomNavigationItems.orEmpty().split(",")
            .map { if (it == itemToReplace.name) newType.name else it }
        secureDataSource.bottomNavigationItems = order.joinToString(",")
        // Before getDrawerNavigationTypes succeeds, drawerNavigationTypes is empty, so EVENTS and
        // TOOLS are filtered out and PROFILE is the only optional type that can appear.
        updateNavigationItems(drawerNavigationTypes, order)
    }

    /**
     * Uses postValue, so it may be called from any thread. The bar's result is always HOME first,
     * the permitted types that appear in availableNavigationTypes in that list's order, and MENU
     * last.
     */
    fun updateNavigationItems(navigationTypes: List<NavigationType>, availableNavigationTypes: List<String>) {
        val userHasEvents = navigationTypes.contains(NavigationType.EVENTS)
        val userHasTools = navigationTypes.contains(NavigationType.TOOLS)
        // The notification setting follows whether the API grants TOOLS.
        secureDataSource.setNotificationsEnabled(userHasTools)
        // Example: for navigationTypes [PROFILE, EVENTS], the optional types missing from it are
        // [TOOLS]. Adding the granted types gives [TOOLS, PROFILE, EVENTS], and TOOLS is dropped
        // because it is not granted, leaving [PROFILE, EVENTS]. PROFILE is never filtered out
        // here.
        val permittedNavigationTypes = OPTIONAL_NAVIGATION_TYPES
                .filter { !navigationTypes.contains(it) }
                .plus(navigationTypes)
                .filter { (userHasTools || it != NavigationType.TOOLS) && (userHasEvents || it != NavigationType.EVENTS) }
        // Continuing the example with the stored order ["EVENTS"], the owned types become
        // [EVENTS]; after HOME and MENU are added, PROFILE is posted as hidden.
        val ownedNavigationTypes = permittedNavigationTypes
                .filter { availableNavigationTypes.contains(it.name) }
                .sortedWith(ListIndexComparator(availableNavigationTypes))
                .toMutableList()

        ownedNavigationTypes.add(0, NavigationType.HOME)
        ownedNavigationTypes.add(NavigationType.MENU)

        navigationItems.postValue(toNavigationItems(eventsBadgeCount, ownedNavigationTypes))
        hiddenNavigationTypes.postValue(permittedNavigationTypes.filter { !ownedNavigationTypes.contains(it) })
    }

    companion object {
        /**
         * Types the user can move in or out of the bar; all three are permitted even if the API
         * does not return them, until the TOOLS and EVENTS grant checks are applied.
         */
        val OPTIONAL_NAVIGATION_TYPES = listOf(
                NavigationType.EVENTS,
                NavigationType.TOOLS,
                NavigationType.PROFILE
        )

        /**
         * canSave false means the scanned checkpoint was not found in the stored tour, so only a
         * message is shown. True (saved offline) or null (resend failed) shows the offline message
         * the first time and the visited message after that, then starts connectivity polling.
         */
        private fun handleCheckpointVisitResult(
                viewModel: AppViewModel,
                canSave: Boolean?
        ) {
            val context = viewModel.application
            if (canSave == false) {
                val message = context.getString(R.string.security_tours_checkpoint_not_found)
                j_2.L(context, "", message, null, true)
            } else {
                if (!viewModel.hasShownOfflineError) {
                    val message =
                        context.getString(R.string.security_tours_checkpoint_offline_error)
                    j_2.N(context, message, null)
                    viewModel.hasShownOfflineError = true
                } else {
                    val message =
                        context.getString(R.string.security_tours_checkpoint_visited)
                    j_2.M(context, message, null)
                }

                viewModel.networkRecoveredEvent.postValue(false)
                // Polls for connectivity and resends the saved visits once the network is back.
                if (viewModel.checkpointPollJob?.isActive != true) viewModel.checkpointPollJob = viewModel.viewModelScope.launch {
                    var hasWifiOnContinue = false
                    try {
                        withTimeout(1000*60*1000L) {
                            while (!hasWifiOnContinue) {
                                if (j_2.m0(viewModel.application)) {
                                    viewModel.hasShownOfflineError = false
                                    hasWifiOnContinue = true
                                    sendSavedGartaTixCheckpointVisits(viewModel)
                                    viewModel.networkRecoveredEvent.postValue(true)
                                } else {
                                    hasWifiOnContinue = false
                                    // Checks again every 7 seconds while there is no connectivity.
                                    delay(7*1000L)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }

        /**
         * A null server message becomes an empty string. The event is set on the main dispatcher
         * because LiveData.setValue must run on the main thread. The event carries no payload;
         * observers only react to its firing.
         */
        suspend fun notifyGartaTixFinishedAndClearGartaTixDetailStoredData(
                viewModel: AppViewModel,
                checkpointVisitResult: CheckpointVisitResponse
        ) {
            val message = checkpointVisitResult.message ?: ""
            j_2.M(viewModel.application, message, checkpointVisitResult.tour)
            viewModel.secureDataSource.dismissDialog()
            withContext(viewModel.dispatchers.main) {
                viewModel.gartaTixFinishedEvent.value = null
            }
        }

        /**
         * Sends one visit stamped with the current time. Loading is shown before the request and
         * is hidden on Success, Error and Failure; Forbidden and any other status are posted to
         * networkResult as they are.
         */
        fun sendGartaTixCheckpointVisit(
                viewModel: AppViewModel,
                location: ApiCheckpointVisit.Location?,
                ibeaconId: String? = null,
                rfid: String? = null
        ) {
            var result: NetworkResult<Any?> = NetworkResult(ResourceStatus.Loading)
            viewModel.networkResult.showLoading()

            viewModel.viewModelScope.async(viewModel.dispatchers.network) {
                val now = ZonedDateTime.now()
                val date = now.formatIsoDateTime()
                val checkpointVisit = ApiCheckpointVisit(
                        rfid = rfid,
                        ibeaconId = ibeaconId,
                        datetime = date,
                        location = location
                )

                result = viewModel.fensaTixApiManager
                        .sendGartaTixCheckpointsVisited(listOf(checkpointVisit))

                val context = viewModel.application

                if (result.dataState == ResourceStatus.Success) {
                    viewModel.networkResult.hideLoading()
                    val checkpointVisitResult =
                            result.data as CheckpointVisitResponse
                    if (checkpointVisitResult.status == GartaTixStatus.FINISHED) {
                        notifyGartaTixFinishedAndClearGartaTixDetailStoredData(
                                viewModel = viewModel, checkpointVisitResult = checkpointVisitResult
                        )
                    } else {
                        val message = checkpointVisitResult.message
                        val tourDetail = checkpointVisitResult.tour

                        // A success with no status shows the server message, or a generic failure
                        // text. For an NFC scan (rfid not blank) it also calls dismissDialog on
                        // the store.
                        if (checkpointVisitResult.status == null) {
                            j_2.N(
                                    context,
                                    message ?: context.getString(R.string.dialog_operation_failed_title),
                                    tourDetail
                            )
                            if (!rfid.isNullOrBlank()) {
                                viewModel.secureDataSource.dismissDialog()
                            }
                        } else {
                            // A tour with a non-blank id means the server accepted an active tour,
                            // so any visits queued offline are flushed right after.
                            val newTourId = tourDetail?.tourId ?: ""
                            if (message != null) {
                                if (checkpointVisitResult.status == GartaTixStatus.CAN_NOT_FINISH) {
                                    j_2.N(context, message, tourDetail)
                                } else {
                                    j_2.M(context, message, tourDetail)
                                }
                            }
                            viewModel.gartaTixDetail.postValue(tourDetail)
                            if (newTourId.isNotBlank()) {
                                sendSavedGartaTixCheckpointVisits(viewModel)
                            }
                        }
                    }
                } else if (result.dataState == ResourceStatus.Error) {
                    j_2.L(
                            context,
                            "",
                            result.message ?: context.getString(R.string.dialog_operation_failed_title),
                            null,
                            true
                    )
                    viewModel.networkResult.hideLoading()
                } else if (result.dataState == ResourceStatus.Forbidden) {
                    viewModel.networkResult.postValue(result)
                } else if (result.dataState == ResourceStatus.Failure) {
                    // On Failure, the visit is queued only if the stored tour has a checkpoint
                    // with the same rfid. With no stored tour, checkpoints is null, newPoint is
                    // null, and the user sees the not-found message.
                    val checkpoints = viewModel.secureDataSource.getTourDetail()?.checkpoints
                    val newPoint = checkpoints?.firstOrNull { it.rfid == checkpointVisit.rfid }

                    if (newPoint != null) {
                        viewModel.secureDataSource.addCheckpointVisit(checkpointVisit.toSavedCheckpointVisit())
                    }

                    handleCheckpointVisitResult(viewModel, newPoint != null)
                    viewModel.networkResult.hideLoading()
                } else {
                    viewModel.networkResult.postValue(result)
                }
            }.invokeOnCompletion { cause ->
                Timber.e(cause)
            }
        }

        /**
         * Does nothing, not even show loading, when no visits are saved. Otherwise it sends all
         * saved visits in one request.
         */
        fun sendSavedGartaTixCheckpointVisits(viewModel: AppViewModel) {
            val savedCheckpointVisits = viewModel.secureDataSource.getSavedCheckpointVisits()

            if (savedCheckpointVisits.isNotEmpty()) {
                var result: NetworkResult<Any?> = NetworkResult(ResourceStatus.Loading)
                viewModel.networkResult.showLoading()

                viewModel.viewModelScope.async(viewModel.dispatchers.network) {
                    val checkpoints = savedCheckpointVisits.map { it.toApiCheckpointVisit() }
                    result = viewModel.fensaTixApiManager
                            .sendGartaTixCheckpointsVisited(checkpoints)

                    val context = viewModel.application

                    if (result.dataState == ResourceStatus.Success) {
                        val checkpointVisitResult =
                                result.data as CheckpointVisitResponse

                        // Each sent visit is written back to the store through
                        // updateCheckpointVisit after a successful response.
                        checkpoints.forEach { viewModel.secureDataSource.updateCheckpointVisit(it.toSavedCheckpointVisit()) }
                        if (checkpointVisitResult.status == GartaTixStatus.FINISHED) {
                            notifyGartaTixFinishedAndClearGartaTixDetailStoredData(
                                    viewModel = viewModel, checkpointVisitResult = checkpointVisitResult
                            )
                        } else {
                            val newTourDetail = checkpointVisitResult.tour
                            val message = checkpointVisitResult.message
                            if (message != null) {
                                if (checkpointVisitResult.status == GartaTixStatus.CAN_NOT_FINISH) {
                                    j_2.N(context, message, newTourDetail)
                                } else {
                                    j_2.M(context, message, newTourDetail)
                                }
                            }
                            viewModel.gartaTixDetail.postValue(newTourDetail)
                        }
                    } else if (result.dataState == ResourceStatus.Error) {
                        j_2.L(
                                context,
                                "",
                                result.message ?: context.getString(R.string.dialog_operation_failed_title),
                                null,
                                true
                        )
                    } else if (result.dataState == ResourceStatus.Forbidden) {
                        viewModel.networkResult.postValue(result)
                    } else if (result.dataState == ResourceStatus.Failure) {
                        // Passing null takes the same path as a saved visit: an offline or visited
                        // message, then polling, unless a poll is already active.
                        withContext(viewModel.dispatchers.main) {
                            handleCheckpointVisitResult(viewModel, null)
                        }
                    } else {
                        viewModel.networkResult.postValue(result)
                    }
                }.invokeOnCompletion { cause ->
                    Timber.e(cause)
                }
            }
        }
    }

    /** Sends a checkpoint visit scanned by NFC ([rfid]) or as an iBeacon ([tag]). */
    fun sendGartaTixCheckpointVisit(location: ApiCheckpointVisit.Location?, rfid: String? = null, tag: String? = null) =
        AppViewModel.sendGartaTixCheckpointVisit(this, location, tag, rfid)

    /**
     * Fetches only the event counts. On any non-success result nothing changes and nothing is
     * logged.
     */
    fun loadEventBadgeCount() {
        viewModelScope.launch(dispatchers.network) {
            val eventPageResult = eventsApiManager.loadEvents(onlyCounts = true, onlyTop = false)

            if (eventPageResult.dataState == ResourceStatus.Success) {
                val count = (eventPageResult.data as EventsPage?)?.badgeCount() ?: 0L
                // This local value hides the property, which is why the update below uses
                // this@AppViewModel.
                val navigationItems = navigationItems.value
                val eventNavigationItem = navigationItems?.firstOrNull { it.id == NavigationType.EVENTS.name }

                // The count is stored even when the bar has no EVENTS item, so that a later
                // rebuild shows it.
                eventsBadgeCount = count
                if (eventNavigationItem != null) {
                    this@AppViewModel.navigationItems.postValue(this@AppViewModel.navigationItems.value?.map {
                        if (it.id == NavigationType.EVENTS.name) {
                            // Example: a count of 3 gives the badge "3", and a count of 0 removes
                            // the badge.
                            it.copy(badge = if (eventsBadgeCount > 0) "$eventsBadgeCount" else null)
                        } else {
                            it
                        }
                    })
                }
            }
        }
    }

    /**
     * Fires and forgets; the API manager saves the result itself, and only a failure reaches the
     * log through invokeOnCompletion.
     */
    fun loadFensaTixAllowedIBeacons() {
        viewModelScope.async(dispatchers.network) {
            fensaTixApiManager.loadAndSaveFensaTixAllowedIBeacons()
        }.invokeOnCompletion { cause ->
            Timber.e(cause)
        }
    }
}
