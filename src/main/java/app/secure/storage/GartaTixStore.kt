package app.secure.storage

import app.api.dto2.Cargo
import app.api.dto2.ParameterSelectItem
import api.food.SimpleRestaurantOverview
import app.beacon.IBeacon
import app.events.api.EventFilterItem
import app.features.FeatureFlags
import com.lorsano.app.services.security_tours.model.SavedCheckpointVisit
import com.lorsano.app.services.security_tours.model.GartaTixDetail
import com.lorsano.app.ui.app.date_picker.model.LastDatePickerSelection
import com.lorsano.app.utils.SectionType

/**
 * Stored state of the security tours and related app settings.
 */
interface GartaTixStore {
    // ── Checkpoints ──────────────────────────────────────────────────────────
    var gartaTixDetail: GartaTixDetail?
    var checkpoints: List<IBeacon>
    /**
     * Read-only here; it changes only through the add, update, save and reset methods.
     */
    val checkpointVisits: List<SavedCheckpointVisit>
    val checkpointCount: Int

    /**
     * Records a single visit, while saveCheckpointVisits takes the whole list at once.
     */
    fun addCheckpointVisit(visit: SavedCheckpointVisit)
    fun updateCheckpointVisit(visit: SavedCheckpointVisit)
    fun saveCheckpointVisits(visits: ArrayList<SavedCheckpointVisit>)
    fun resetVisits()
    fun clearCheckpoints()
    fun clearGartaTix()
    fun clearAll()

    /**
     * Each flag below is a getter and setter pair, so every state change goes through its setter.
     */
    fun isNotified(): Boolean
    fun setNotified(notified: Boolean)

    fun isMonitoringLocation(): Boolean
    fun setMonitoringLocation(monitoring: Boolean)

    fun isTourRunning(): Boolean
    fun setTourRunning(running: Boolean)

    /** Whether the tag belongs to a checkpoint of the running security tour. */
    fun isTourCheckpoint(iBeaconTag: String): Boolean =
        isTourRunning() && gartaTixDetail != null &&
            gartaTixDetail?.checkpoints?.firstOrNull { it.ibeaconId == iBeaconTag } != null

    // ── UI State ─────────────────────────────────────────────────────────────
    fun isLoading(): Boolean
    fun setLoading(loading: Boolean)

    fun isVisible(): Boolean
    fun setVisible(visible: Boolean)
    fun isNotificationsEnabled(): Boolean
    fun setNotificationsEnabled(enabled: Boolean)
    fun isLocationEnabled(): Boolean
    fun setLocationEnabled(enabled: Boolean)

    var lastDatePickerSelection: LastDatePickerSelection?
    var sections: List<SectionType>

    // ── Sync ─────────────────────────────────────────────────────────────────
    fun isPendingSync(): Boolean
    fun setPendingSync(pending: Boolean)
    fun isManualSyncInProgress(): Boolean
    fun setManualSyncInProgress(inProgress: Boolean)

    /**
     * A separate check from isPendingSync and isManualSyncInProgress; how it combines them is left
     * to each implementation.
     */
    fun isSyncBusy(): Boolean

    /**
     * Stored as a Long, so it is a numeric time value rather than a formatted date.
     */
    var lastSyncTime: Long

    // ── Config ───────────────────────────────────────────────────────────────
    fun isAutoRefresh(): Boolean
    fun setAutoRefresh(enabled: Boolean)
    fun getTourState(): String?
    fun setTourState(tourState: String?)

    fun getSearchQuery(): String?
    fun setSearchQuery(query: String?)
    fun getSortOrder(): String?
    fun setSortOrder(order: String?)
    fun getFilterState(): String?
    fun setFilterState(filter: String?)
    fun isPaused(): Boolean
    fun setPaused(paused: Boolean)
    fun getUuid(): String?
    fun setUuid(uuid: String?)

    fun getTourId(): String?
    fun setTourId(tourId: String?)
    fun getTourName(): String?
    fun setTourName(tourName: String?)
    fun getLastCheckpointId(): String?
    fun setLastCheckpointId(checkpointId: String?)
    fun getDeviceId(): String?
    fun setDeviceId(deviceId: String?)
    fun getLanguage(): String?
    fun setLanguage(language: String?)
    fun getWorkplaceId(): String?
    fun setWorkplaceId(workplaceId: String?)
    fun getUserName(): String?
    fun setUserName(userName: String?)
    fun getLastScannedTag(): String?
    fun setLastScannedTag(tag: String?)
    /**
     * Write-only here, since the interface has no matching getter.
     */
    fun setPendingIBeaconTag(tag: String?)

    var featureFlags: FeatureFlags?
    var cargo: Cargo?
    var parameterSelectItem: ParameterSelectItem?
    var restaurant: SimpleRestaurantOverview?
    var eventFilter: EventFilterItem?
}
