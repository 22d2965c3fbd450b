/*
 * Declares a contract for stored session text, boolean flags, UI selections, stored objects, a
 * sync timestamp and checkpoint data. It holds no implementation, so where values live, their
 * defaults and thread safety depend on the implementing class.
 */
package app.secure.storage

import app.api.dto2.Cargo
import app.api.dto2.ParameterSelectItem
import api.food.SimpleRestaurantOverview
import app.listeners.IBeacon
import app.events.api.EventFilterItem
import sections.FeatureFlags
import com.lorsano.app.services.security_tours.model.SavedCheckpointVisit
import com.lorsano.app.services.security_tours.model.GartaTixDetail
import com.lorsano.app.ui.app.date_picker.model.LastDatePickerSelection
import com.lorsano.app.utils.SectionType

/**
 * Stored state of the session, the security tours and related app settings.
 */
interface GartaTixStore {
    // ── Session ──────────────────────────────────────────────────────────────
    fun getUserId(): String
    /**
     * Takes a nullable id while getUserId returns a non-null String, so an implementation must
     * read back some String after null is stored; the same holds for note, site name, guard name,
     * password and time zone.
     */
    fun setUserId(id: String?)
    fun setNote(note: String?)
    fun getNote(): String
    fun setSiteName(name: String?)
    fun getSiteName(): String
    fun setGuardName(name: String?)
    fun getGuardName(): String
    /**
     * Unlike the setters around it, this one and setUuid take a non-null String.
     */
    fun setSupervisorName(value: String)
    fun getSupervisorName(): String
    fun setUuid(value: String)
    fun getDeviceId(): String
    fun setPassword(value: String?)
    fun getPassword(): String
    fun isEmptyState(): Boolean
    fun setDescription(description: String?)
    fun setTimeZone(timeZone: String?)
    fun getTimeZone(): String
    fun setBarcode(code: String?)
    /**
     * Returns a non-null String, so implementations must supply a value even when nothing was
     * stored.
     */
    fun getLocale(): String

    /** The Firebase token registered on the server for this device. */
    fun setPin(pin: String?)
    /**
     * Non-null String result, like the other session getters here.
     */
    fun getTourStatus(): String

    /** Set on devices where the GPS, Bluetooth and tracking options are kept off. */
    fun isDetailShown(): Boolean

    // ── Flags ────────────────────────────────────────────────────────────────
    fun setAutoRefresh(refresh: Boolean)
    fun isSyncing(): Boolean
    /**
     * Shares its name with isPaused further down, as setNotificationsEnabled and setCheckInAllowed
     * share theirs with the readers beside them.
     */
    fun setPaused(paused: Boolean)
    fun isReadOnly(): Boolean
    fun setShowCompleted(show: Boolean)
    fun isSecured(): Boolean
    fun setLocationEnabled(enabled: Boolean)
    fun isEditable(): Boolean
    fun setCompleted(completed: Boolean)
    fun isPaused(): Boolean
    fun setLoadingVisible(visible: Boolean)
    fun isAccessGranted(): Boolean
    fun setRefreshing(refreshing: Boolean)
    fun isTourStarted(): Boolean
    fun setVisible(visible: Boolean)
    fun isOnline(): Boolean
    fun setOfflineMode(offline: Boolean)
    fun isNotified(): Boolean
    fun setNotificationsEnabled(enabled: Boolean)
    fun isNotificationsEnabled(): Boolean
    fun setCheckInAllowed(allowed: Boolean)
    fun isCheckInAllowed(): Boolean

    // ── UI State ─────────────────────────────────────────────────────────────
    var bottomNavigationItems: String?
    fun setSectionTypes(value: List<SectionType>)
    fun getSectionTypes(): List<SectionType>
    /**
     * Both directions are nullable, so callers must handle a null result from the getter.
     */
    fun setDatePickerSelection(selection: LastDatePickerSelection?)
    fun getDatePickerSelection(): LastDatePickerSelection?
    fun setSortOrder(eventFilterItem: EventFilterItem?)
    fun getSortOrder(): EventFilterItem?
    fun setEventListener(listener: FeatureFlags?)
    fun getEventListenerValue(): FeatureFlags
    fun setTitle(title: String?)
    /**
     * Nullable, unlike most session getters above.
     */
    fun getTourTitle(): String?
    fun getStepIndex(): Int
    fun clearCache()

    // ── Stored objects ───────────────────────────────────────────────────────
    fun setWeatherDetail(detail: SimpleRestaurantOverview?)
    fun getSignature(): SimpleRestaurantOverview?
    fun setLocationInfo(info: ParameterSelectItem?)
    fun getWeatherInfo(): ParameterSelectItem?
    fun setTourState(state: Cargo?)
    fun getCurrentLocation(): Cargo?
    fun setRouteId(id: String?)
    fun getRouteId(): String?
    fun setStartTime(time: String?)
    fun getStartTime(): String?

    // ── Sync ─────────────────────────────────────────────────────────────────
    fun setSyncTimestamp(timestamp: Long)
    fun getLastSyncTime(): Long

    // ── Checkpoints ──────────────────────────────────────────────────────────
    fun setTourDetail(detail: GartaTixDetail?)
    fun getTourDetail(): GartaTixDetail?

    /**
     * Records a single visit; the stored list changes only through the add, update and clear
     * methods.
     */
    fun addCheckpointVisit(checkpointVisit: SavedCheckpointVisit)
    fun updateCheckpointVisit(checkpointVisit: SavedCheckpointVisit)
    fun clearSelection()
    /**
     * Returns a non-null list.
     */
    fun getSavedCheckpointVisits(): List<SavedCheckpointVisit>
    /**
     * Requires a concrete ArrayList, while setCheckpoints accepts any List.
     */
    fun setSectionList(installedBeacons: ArrayList<IBeacon>)
    fun getCheckpoints(): List<IBeacon>
    fun resetVisits()
    /**
     * Receives the device list to clear rather than acting on all stored data.
     */
    fun clearDiscoveredBleDevices(devices: List<IBeacon>)
    fun setCheckpoints(iBeacons: List<IBeacon>)
    fun dismissDialog()
}
