/*
 * Keeps the app's session and tour settings in two stores: the encrypted preferences passed in,
 * which hold strings, flags, numbers and Gson-encoded JSON lists, and Hawk, which holds whole
 * objects and a few strings and flags. Each value sits under a fixed key. Most getters read a key
 * that a setter in this class writes, sometimes under a different method name, so match a getter
 * to its setter by key rather than by name. Preference writes go through saveString and
 * saveBoolean, which use apply. List values are read, changed in memory and written back whole,
 * and dismissDialog resets several of them along with static state in LocationUpdatesService.
 */
package com.lorsano.app.datasource.secure

import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import app.listeners.IBeacon
import app.api.dto2.Cargo
import com.lorsano.app.services.location.LocationUpdatesService
import com.lorsano.app.services.security_tours.model.SavedCheckpointVisit
import com.lorsano.app.services.security_tours.model.GartaTixDetail
import com.lorsano.app.ui.app.AppViewModel
import com.lorsano.app.ui.app.date_picker.model.LastDatePickerSelection
import com.lorsano.app.utils.SectionType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import app.common.resource.DateUtils
import sections.FeatureFlags
import app.events.api.EventFilterItem
import app.api.dto2.ParameterSelectItem
import org.threeten.bp.ZonedDateTime
import api.food.SimpleRestaurantOverview
import app.sections.SectionsViewModel
import app.secure.storage.BleDeviceListType
import app.secure.storage.GartaTixStore

class SecureEncryptedDataSource(private val prefs: EncryptedSharedPreferences) : GartaTixStore {

    override fun getUserId(): String {
        // A missing key and a stored null both come out as "", so callers never get null.
        return prefs.getString("INIT_VALUE_40", "") ?: ""
    }

    override fun setUserId(id: String?) {
        // An empty id removes the stored value
        if (id.isNullOrEmpty()) {
            prefs.edit {
                remove("INIT_VALUE_40")
            }
        } else {
            saveString("INIT_VALUE_40", id)
        }
    }

    override fun setPassword(value: String?) {
        // After a null value is saved, getPassword returns "" and isEmptyState turns false.
        saveString("INIT_VALUE_2", value)
    }

    override fun setDatePickerSelection(selection: LastDatePickerSelection?) {
        // The selection is stored first. The current time, formatted by DateUtils, then becomes
        // the title that getTourTitle reads, so each new selection also refreshes that title.
        Hawk.put("INIT_VALUE_16", selection)
        val dateTime = ZonedDateTime.now()
        setTitle(DateUtils.formatDateTime(dateTime))
    }

    override fun setWeatherDetail(detail: SimpleRestaurantOverview?) {
        Hawk.put("INIT_VALUE_19", detail)
    }

    override fun getWeatherInfo(): ParameterSelectItem? {
        // Reads INIT_VALUE_38, the key that setLocationInfo writes; the result is null until that
        // setter has run.
        return Hawk.get<ParameterSelectItem?>("INIT_VALUE_38", null)
    }

    override fun getSignature(): SimpleRestaurantOverview? {
        // Reads the same Hawk key that setWeatherDetail writes.
        return Hawk.get<SimpleRestaurantOverview?>("INIT_VALUE_19", null)
    }

    override fun setSectionTypes(value: List<SectionType>) {
        Hawk.put("INIT_VALUE_34", value)
    }

    override fun getSectionTypes(): List<SectionType> {
        // If nothing was saved, the list from SectionsViewModel.sectionTypes is returned instead.
        val defaults = SectionsViewModel.sectionTypes
        return Hawk.get("INIT_VALUE_34", defaults)
    }

    /**
     * Reads the key written by setPassword.
     */
    override fun getPassword(): String {
        return prefs.getString("INIT_VALUE_2", "") ?: ""
    }

    override fun setSortOrder(eventFilterItem: EventFilterItem?) {
        Hawk.put("INIT_VALUE_39", eventFilterItem)
    }

    override fun getSortOrder(): EventFilterItem? {
        return Hawk.get<EventFilterItem?>("INIT_VALUE_39", null)
    }

    override fun setAutoRefresh(refresh: Boolean) {
        saveBoolean("INIT_VALUE_14", refresh)
    }
    
    override fun isSyncing(): Boolean {
        // Reads the flag that setAutoRefresh writes; it is true until first written.
        return prefs.getBoolean("INIT_VALUE_14", true)
    }

    override fun isReadOnly(): Boolean {
        // Shares INIT_VALUE_10 with setPaused and defaults to true.
        return prefs.getBoolean("INIT_VALUE_10", true)
    }

    override fun setPaused(paused: Boolean) {
        saveBoolean("INIT_VALUE_10", paused)
    }
    
    override fun setShowCompleted(show: Boolean) {  
        saveBoolean("INIT_VALUE_22", show)
    }

    override fun isEditable(): Boolean {
        // Reads the flag that setLocationEnabled writes; the default is true.
        return prefs.getBoolean("INIT_VALUE_15", true)
    }

    override fun setGuardName(name: String?) {
        saveString("INIT_VALUE_1", name)
    }

    override fun getGuardName(): String {
        return prefs.getString("INIT_VALUE_1", "") ?: ""
    }


    override fun isPaused(): Boolean {
        // Reads the flag that setCompleted writes; it is false until set.
        return prefs.getBoolean("INIT_VALUE_29", false)
    }
    
    override fun setCompleted(completed: Boolean) {
        saveBoolean("INIT_VALUE_29", completed)
    }

    override var bottomNavigationItems: String?
        get() {
            // If OPTIONAL_NAVIGATION_TYPES held two entries named A and B, an unset value reads as
            // "A,B". The elvis returns the same default when the stored value is null.
            val defaults = AppViewModel.OPTIONAL_NAVIGATION_TYPES.joinToString(",") { it.name }
            return prefs.getString("KEY_BOTTOM_NAVIGATION_ITEMS", defaults) ?: defaults
        }
        set(value) {
            saveString("KEY_BOTTOM_NAVIGATION_ITEMS", value)
        }

    override fun setLocationInfo(info: ParameterSelectItem?) {
        Hawk.put("INIT_VALUE_38", info)
    }

    override fun setDescription(description: String?) {
        saveString("KEY_VERSION", description)
    }

    override fun setSiteName(name: String?) {
        saveString("INIT_VALUE_31", name)
    }

    override fun setRouteId(id: String?) {
        Hawk.put("INIT_VALUE_21", id)
    }

    override fun getRouteId(): String? {
        // Null until setRouteId has stored an id in Hawk.
        return Hawk.get<String?>("INIT_VALUE_21", null)
    }

    override fun setStartTime(time: String?) {
        Hawk.put("INIT_VALUE_20", time)
    }

    override fun setLocationEnabled(enabled: Boolean) {
        saveBoolean("INIT_VALUE_15", enabled)
    }

    override fun setTourDetail(detail: GartaTixDetail?) {
        // Gson turns a null detail into the text "null", which getTourDetail parses back to null.
        val json = Gson().toJson(detail)
        saveString("INIT_VALUE_27", json)
    }

    override fun getLocale(): String {
        return prefs.getString("INIT_VALUE_9", "") ?: ""
    }

    override fun getStartTime(): String? {
        return Hawk.get<String?>("INIT_VALUE_20", null)
    }

    override fun getStepIndex(): Int {
        // Returns 0 until clearCache writes 6 under this key.
        return prefs.getInt("INIT_VALUE_33", 0)
    }

    override fun setUuid(value: String) {
        saveString("INIT_VALUE_32", value)
    }

    override fun clearCache() {
        // Writes only INIT_VALUE_33, the key getStepIndex reads; no other key is touched.
        prefs.edit(commit = false) {
            putInt("INIT_VALUE_33", 6)
        }
    }

    override fun getDeviceId(): String {
        return prefs.getString("INIT_VALUE_32", "") ?: ""
    }

    override fun setTourState(state: Cargo?) {
        Hawk.put("INIT_VALUE_5", state)
    }

    override fun setNote(note: String?) {
        saveString("INIT_VALUE_13", note)
    }

    override fun getNote(): String {
        return prefs.getString("INIT_VALUE_13", "") ?: ""
    }

    override fun setPin(pin: String?) {
        saveString("INIT_VALUE_7", pin)
    }

    override fun getTourStatus(): String {
        // Reads INIT_VALUE_7, the key that setPin writes.
        return prefs.getString("INIT_VALUE_7", "") ?: ""
    }

    override fun isDetailShown(): Boolean {
        return prefs.getBoolean("INIT_VALUE_8", false)
    }

    override fun getCurrentLocation(): Cargo? {
        // Returns the Hawk object that setTourState stores.
        return Hawk.get<Cargo?>("INIT_VALUE_5", null)
    }

    override fun setRefreshing(refreshing: Boolean) {
        Hawk.put("INIT_VALUE_18", refreshing)
    }

    override fun setBarcode(code: String?) {
        saveString("INIT_VALUE_9", code)
    }

    override fun setEventListener(listener: FeatureFlags?) {
        Hawk.put("INIT_VALUE_35", listener)
    }

    override fun getEventListenerValue(): FeatureFlags {
        // The defaults are used when the key is missing and also when the stored value has another
        // type.
        val defaults = FeatureFlags(true, true, true, true, true)
        // A stored value of an incompatible type falls back to the defaults
        return try {
            Hawk.get("INIT_VALUE_35", defaults)
        } catch (ex: ClassCastException) {
            defaults
        }
    }

    override fun isAccessGranted(): Boolean {
        // Reads the flag that setLoadingVisible writes; the default is true.
        return prefs.getBoolean("INIT_VALUE_6", true)
    }

    override fun setLoadingVisible(visible: Boolean) {
        saveBoolean("INIT_VALUE_6", visible)
    }

    override fun isTourStarted(): Boolean {
        // Reads the Hawk flag that setRefreshing stores; it is false before the first call.
        return Hawk.get("INIT_VALUE_18", false)
    }

    override fun setTitle(title: String?) {
        Hawk.put("INIT_VALUE_36", title)
    }

    override fun setSyncTimestamp(timestamp: Long) {
        // No helper exists for longs, so this writes directly, also using apply.
        prefs.edit(commit = false) {
            putLong("KEY_LAST_PIN_ATTEMPT", timestamp)
        }
    }

    override fun getLastSyncTime(): Long {
        // A result of -1 means no timestamp has been stored yet.
        return prefs.getLong("KEY_LAST_PIN_ATTEMPT", -1)
    }

    override fun isOnline(): Boolean {
        return prefs.getBoolean("INIT_VALUE_30", false)
    }

    override fun setVisible(visible: Boolean) {
        saveBoolean("INIT_VALUE_30", visible)
    }

    override fun setOfflineMode(offline: Boolean) {
        saveBoolean("INIT_VALUE_11", offline)
    }

    override fun isNotified(): Boolean {
        return prefs.getBoolean("INIT_VALUE_11", false)
    }
    
    override fun isSecured(): Boolean {
        // Shares INIT_VALUE_22 with setShowCompleted and defaults to true.
        return prefs.getBoolean("INIT_VALUE_22", true)
    }

    override fun setTimeZone(timeZone: String?) {
        saveString("INIT_VALUE_3", timeZone)
    }

    override fun getTimeZone(): String {
        return prefs.getString("INIT_VALUE_3", "") ?: ""
    }

    override fun setSupervisorName(value: String) {
        saveString("INIT_VALUE_23", value)
    }

    override fun getSupervisorName(): String {
        return prefs.getString("INIT_VALUE_23", "") ?: ""
    }

    override fun getDatePickerSelection(): LastDatePickerSelection? {
        return Hawk.get<LastDatePickerSelection?>("INIT_VALUE_16", null)
    }

    override fun setNotificationsEnabled(enabled: Boolean) {
        saveBoolean("INIT_VALUE_17", enabled)
    }

    override fun isNotificationsEnabled(): Boolean {
        return prefs.getBoolean("INIT_VALUE_17", false)
    }
    
    override fun isCheckInAllowed(): Boolean {
        return prefs.getBoolean("INIT_VALUE_25", false)
    }
    
    override fun setCheckInAllowed(allowed: Boolean) {
        saveBoolean("INIT_VALUE_25", allowed)
    }

    override fun addCheckpointVisit(checkpointVisit: SavedCheckpointVisit) {

        // Reads, changes and rewrites the whole list. With two visits saved, the new one is
        // appended and all three are encoded and written back.
        val tempCheckpointVisits = getSavedCheckpointVisits().toMutableList()
        tempCheckpointVisits.add(checkpointVisit)
        val json = Gson().toJson(tempCheckpointVisits)
        saveString("INIT_VALUE_26", json)
    }

    override fun updateCheckpointVisit(checkpointVisit: SavedCheckpointVisit) {
        val temp = getSavedCheckpointVisits().toMutableList()
        // remove drops only the first element equal to the argument. If nothing matches, the same
        // list is written back unchanged.
        temp.remove(checkpointVisit)
        val json = Gson().toJson(temp)
        saveString("INIT_VALUE_26", json)
    }
    override fun clearSelection(){
        // Writes "[]" rather than removing the key, so getSavedCheckpointVisits then returns an
        // empty list.
        val json = Gson().toJson(mutableListOf<SavedCheckpointVisit>())
        saveString("INIT_VALUE_26", json)
    }

    override fun getSavedCheckpointVisits(): List<SavedCheckpointVisit> {
        // The "[]" default gives an empty list when nothing was saved. Malformed stored text makes
        // Gson throw, and nothing here catches it.
        val json = prefs.getString("INIT_VALUE_26", "[]")
        val type = object : TypeToken<List<SavedCheckpointVisit>>() {}.type
        return Gson().fromJson(json, type)
    }

    override fun getTourDetail(): GartaTixDetail? {
        // A missing key gives a null string, for which Gson returns null.
        val json = prefs.getString("INIT_VALUE_27", null)
        val type = object : TypeToken<GartaTixDetail>() {}.type
        return Gson().fromJson(json, type)
    }

    override fun getTourTitle(): String? {
        return Hawk.get<String?>("INIT_VALUE_36", null)
    }

    /**
     * Reads the key written by setNote: the session token that requests carry.
     */
    override fun getSiteName(): String {
        // Reads INIT_VALUE_13, the same key that setNote writes and getNote reads.
        return prefs.getString("INIT_VALUE_13", "") ?: ""
    }

    override fun clearDiscoveredBleDevices(devices: List<IBeacon>) {
        // BleDeviceListType supplies the generic list type that Gson needs to decode the stored
        // beacons.
        val json = BleDeviceListType().type
        val temp = Gson().fromJson<List<IBeacon>>(
            prefs.getString("INIT_VALUE_12", "[]"),
            json
        ).toMutableList()

        // Each stored beacon equal to any element of devices is dropped, so stored [a, b, c] with
        // devices [b] leaves [a, c]. Entries of devices that are not stored have no effect.
        temp.removeAll { devices.contains(it) }
        saveString("INIT_VALUE_12", Gson().toJson(temp))
    }

    /** The iBeacons just sent with a position, in the list that clearDiscoveredBleDevices takes them from. */
    override fun setCheckpoints(iBeacons: List<IBeacon>) {
        saveString("INIT_VALUE_12", Gson().toJson(iBeacons))
    }

    override fun getCheckpoints(): List<IBeacon> {
        // Reads INIT_VALUE_28, which setSectionList writes and resetVisits empties. This is not
        // the INIT_VALUE_12 list that setCheckpoints writes.
        val json = prefs.getString("INIT_VALUE_28", "[]")
        val type = object : TypeToken<List<IBeacon>>() {}.type
        return Gson().fromJson(json, type)
    }

    override fun resetVisits() {
        val json = Gson().toJson(mutableListOf<IBeacon>())
        // An empty JSON array makes getCheckpoints return an empty list.
        saveString("INIT_VALUE_28", json)
    }

    override fun setSectionList(installedBeacons: ArrayList<IBeacon>) {
        val json = Gson().toJson(installedBeacons)
        saveString("INIT_VALUE_28", json)
    }

    override fun dismissDialog() {
        // Empties the INIT_VALUE_28 beacon list, stores a null tour detail and empties the
        // checkpoint visits, then resets two static fields of LocationUpdatesService.
        resetVisits()
        setTourDetail(null)
        clearSelection()
        // These companion fields live outside this store, so the reset reaches any other code that
        // reads them.
        LocationUpdatesService.lastScannedTag = ""
        LocationUpdatesService.blacklistedTags.clear()
    }
    
    /**
     * Returns true when the text stored under INIT_VALUE_2 is not blank, which is the key written
     * by setPassword.
     */
    override fun isEmptyState(): Boolean {
        return getPassword().isNotBlank()
    }

    private fun saveString(key: String, value: String?) {
        // apply makes the new value visible to later reads at once and writes to disk in the
        // background, so a failed disk write is not reported to the caller.
        prefs.edit(commit = false) { putString(key, value) }
    }

    private fun saveBoolean(key: String, value: Boolean) {
        // Same apply behaviour as saveString, for boolean values.
        prefs.edit(commit = false) { putBoolean(key, value) }
    }
}
