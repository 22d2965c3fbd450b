/*
 * Describes the JSON shape of a workplace as Gson reads it, with nested classes for widgets,
 * widget payloads (alarm zones, fire alarms and evacuations), bookmarks and managing persons. Each
 * @SerializedName maps a JSON key onto a constructor property. Every class gives each property a
 * default, so on the JVM Kotlin also emits a no-argument constructor, and keys absent from the
 * JSON keep those defaults. Each class hand-writes equals, hashCode and toString over all its
 * properties, and ApiWorkplace's equality cascades through its lists into the nested classes' own
 * equals. Widgets can be sorted by type, and ManagingPerson.toModel builds a Workplace.Person,
 * completing relative photo paths against a server URL.
 */
package app.vehicle


import com.lorsano.app.services.workplaces.model.detail.WeatherIconClass
import com.lorsano.app.services.workplaces.model.detail.WidgetType
import com.lorsano.app.services.workplaces.model.detail.WorkplaceStatus
import com.google.gson.annotations.SerializedName

 /**
  * Top-level workplace record. Widgets, bookmarks and managing persons are non-null lists, while
  * tags may be null, which is why only tags gets a null check in hashCode.
  */
 class ApiWorkplace(
    @SerializedName("id")
    val workplaceId: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("place")
    val place: String = "",
    @SerializedName("top_events")
    val topEvents: Long = 0L,
    @SerializedName("guarded")
    val guarded: Boolean = false,
    @SerializedName("partially_guarded")
    val partiallyGuarded: Boolean = false,
    @SerializedName("widgets")
    val widgets: List<Widget> = emptyList(),
    @SerializedName("available_bookmarks")
    val availableBookmarks: List<AvailableBookmark> = emptyList(),
    @SerializedName("tags")
    val tags: List<String>? = emptyList(),
    @SerializedName("managing_persons")
    val managingPersons: List<ManagingPerson> = emptyList()
) {

     /**
      * Unlike the other classes, its properties are var, so changing type, data or fullRow after a
      * Widget is stored in a hash-based set or map changes its hashCode, and the widget can no
      * longer be found there. In compareTo, a widget with type ordinal 3 against one with ordinal
      * 1 gives 3 - 1 = 2, so it sorts after. If either type is null the result is 0, and a stable
      * sort keeps such widgets in their input order.
      */
     class Widget(
         @SerializedName("identifier")
         var type: WidgetType? = null,
         @SerializedName("data")
         var data: WidgetData? = null,
         @SerializedName("full_row")
         var fullRow: Boolean? = null
     ) : Comparable<Widget> {
         // Orders widgets by the declaration order of their type; unknown types compare as equal
         override fun compareTo(other: Widget): Int =
             other.type?.ordinal?.let { otherType ->
                 type?.ordinal?.let { selfType ->
                     (selfType - otherType)
                 }
             } ?: 0

         /**
          * Two widgets are equal only when type, data and fullRow all match, and data is compared
          * through WidgetData.equals, so any payload difference counts.
          */
         override fun equals(other: Any?): Boolean {
             if (this === other) return true
             if (other !is Widget) return false

             if (type != other.type) return false
             if (data != other.data) return false
             if (fullRow != other.fullRow) return false

             return true
         }

         /**
          * Standard 31-based combination over the same three fields that equals checks, using 0
          * for any null, which keeps equal widgets hashing alike.
          */
         override fun hashCode(): Int {
             var result = type?.hashCode() ?: 0
             result = 31 * result + (data?.hashCode() ?: 0)
             result = 31 * result + (fullRow?.hashCode() ?: 0)
             return result
         }

         /**
          * Prints the type under the JSON key name identifier rather than under the property name.
          */
         override fun toString(): String {
             return "Widget(identifier=$type, data=$data, fullRow=$fullRow)"
         }

         /**
          * Payload of a widget. The JSON key identifier is read here into status, as well as into
          * Widget.type one level up. Every property is nullable with a default, so a payload that
          * carries only some keys leaves the rest at empty strings, zero, false or empty lists,
          * and an explicit JSON null stores null.
          */
         class WidgetData(
             @SerializedName("identifier")
             val status: WorkplaceStatus? = null,
             @SerializedName("label")
             val label: String? = "",
             @SerializedName("fullname")
             val fullname: String? = "",
             @SerializedName("mobile_data")
             val mobileData: String? = "",
             @SerializedName("datetime_pretty")
             val datetimePretty: String? = "",
             @SerializedName("datetime")
             val datetime: String? = "",
             @SerializedName("internal")
             val internal: Int? = 0,
             @SerializedName("external")
             val external: Int? = 0,
             @SerializedName("icon_class")
             val iconClass: WeatherIconClass? = null,
             @SerializedName("description")
             val description: String? = "",
             @SerializedName("is_actual")
             val isActual: Boolean? = false,
             @SerializedName("name")
             val name: String? = "",
             @SerializedName("lat")
             val lat: String? = "",
             @SerializedName("lng")
             val lng: String? = "",
             @SerializedName("top_event_count")
             val topEventCount: Long? = 0L,
             @SerializedName("alarm_zones")
             val alarmZones: List<AlarmZone>? = emptyList(),
             @SerializedName("fire_alarms")
             val fireAlarms: List<FireAlarm>? = emptyList(),
             @SerializedName("evacuation_alarms")
             val evacuations: List<Evacuation>? = emptyList()
         ) {
             // Nested alarm zones, fire alarms and evacuations print through their own toString,
             // and topEventCount is printed under the label topEventsCount.
             override fun toString(): String {
                 return "WidgetData(identifier=$status, label=$label, fullname=$fullname, " +
                         "mobileData=$mobileData, datetimePretty=$datetimePretty, " +
                         "datetime=$datetime, internal=$internal, external=$external, " +
                         "iconClass=$iconClass, description=$description, isActual=$isActual, " +
                         "name=$name, lat=$lat, lng=$lng, topEventsCount=$topEventCount, " +
                         "alarmZones=$alarmZones, fireAlarms=$fireAlarms, evacuations=$evacuations)"
             }

             // Compares all eighteen properties in turn. The three list properties compare element
             // by element through the equals of AlarmZone, FireAlarm and Evacuation, and order
             // within each list matters.
             override fun equals(other: Any?): Boolean {
                 if (this === other) return true
                 if (other !is WidgetData) return false

                 if (status != other.status) return false
                 if (label != other.label) return false
                 if (fullname != other.fullname) return false
                 if (mobileData != other.mobileData) return false
                 if (datetimePretty != other.datetimePretty) return false
                 if (datetime != other.datetime) return false
                 if (internal != other.internal) return false
                 if (external != other.external) return false
                 if (iconClass != other.iconClass) return false
                 if (description != other.description) return false
                 if (isActual != other.isActual) return false
                 if (name != other.name) return false
                 if (lat != other.lat) return false
                 if (lng != other.lng) return false
                 if (topEventCount != other.topEventCount) return false
                 if (alarmZones != other.alarmZones) return false
                 if (fireAlarms != other.fireAlarms) return false
                 if (evacuations != other.evacuations) return false

                 return true
             }

             // Folds the same eighteen properties in the same order as equals, multiplying the
             // running result by 31 at each step. With only status set and everything else null,
             // the result is status.hashCode() times 31 to the 17th power, computed in Int
             // arithmetic that wraps on overflow.
             override fun hashCode(): Int {
                 var result = status?.hashCode() ?: 0
                 result = 31 * result + (label?.hashCode() ?: 0)
                 result = 31 * result + (fullname?.hashCode() ?: 0)
                 result = 31 * result + (mobileData?.hashCode() ?: 0)
                 result = 31 * result + (datetimePretty?.hashCode() ?: 0)
                 result = 31 * result + (datetime?.hashCode() ?: 0)
                 result = 31 * result + (internal?.hashCode() ?: 0)
                 result = 31 * result + (external?.hashCode() ?: 0)
                 result = 31 * result + (iconClass?.hashCode() ?: 0)
                 result = 31 * result + (description?.hashCode() ?: 0)
                 result = 31 * result + (isActual?.hashCode() ?: 0)
                 result = 31 * result + (name?.hashCode() ?: 0)
                 result = 31 * result + (lat?.hashCode() ?: 0)
                 result = 31 * result + (lng?.hashCode() ?: 0)
                 result = 31 * result + (topEventCount?.hashCode() ?: 0)
                 result = 31 * result + (alarmZones?.hashCode() ?: 0)
                 result = 31 * result + (fireAlarms?.hashCode() ?: 0)
                 result = 31 * result + (evacuations?.hashCode() ?: 0)
                 return result
             }

             // Alarm zone inside a widget payload. Unlike its sibling classes, all its properties
             // are non-null, so equals and hashCode need no null handling.
             class AlarmZone(
                 @SerializedName("description")
                 val description: String = "",
                 @SerializedName("guarded")
                 val guarded: Boolean = false,
                 @SerializedName("id")
                 val zoneId: String = ""
             ) {
                 override fun toString(): String {
                     return "AlarmZone(description=$description, guarded=$guarded, id=$zoneId)"
                 }

                 override fun equals(other: Any?): Boolean {
                     if (this === other) return true
                     if (other !is AlarmZone) return false

                     if (description != other.description) return false
                     if (guarded != other.guarded) return false
                     if (zoneId != other.zoneId) return false

                     return true
                 }

                 override fun hashCode(): Int {
                     var result = description.hashCode()
                     // Booleans contribute 1 or 0, so with d and z as the two string hashes, the
                     // result is (d*31 + 1)*31 + z when guarded and (d*31)*31 + z when not.
                     result = 31 * result + (if (guarded) 1 else 0)
                     result = 31 * result + zoneId.hashCode()
                     return result
                 }
             }

             // Fire alarm entry. All three properties are nullable, so hashCode substitutes 0 for
             // each null and equals compares nulls as equal to each other.
             class FireAlarm(
                 @SerializedName("active")
                 val active: Boolean? = false,
                 @SerializedName("description")
                 val description: String? = "",
                 @SerializedName("id")
                 val alarmId: String? = ""
             ) {
                 override fun toString(): String {
                     return "FireAlarms(active=$active, description=$description, id=$alarmId)"
                 }

                 override fun equals(other: Any?): Boolean {
                     if (this === other) return true
                     if (other !is FireAlarm) return false

                     if (active != other.active) return false
                     if (description != other.description) return false
                     if (alarmId != other.alarmId) return false

                     return true
                 }

                 override fun hashCode(): Int {
                     var result = active?.hashCode() ?: 0
                     result = 31 * result + (description?.hashCode() ?: 0)
                     result = 31 * result + (alarmId?.hashCode() ?: 0)
                     return result
                 }
             }

             // Evacuation entry, shaped like FireAlarm but a separate type. A FireAlarm and an
             // Evacuation with identical values are never equal, because each equals rejects the
             // other class at its is-check.
             class Evacuation(
                 @SerializedName("active")
                 val active: Boolean? = false,
                 @SerializedName("description")
                 val description: String? = "",
                 @SerializedName("id")
                 val evacuationId: String? = ""
             ) {
                 override fun toString(): String {
                     return "Evacuation(active=$active, description=$description, id=$evacuationId)"
                 }

                 override fun equals(other: Any?): Boolean {
                     if (this === other) return true
                     if (other !is Evacuation) return false

                     if (active != other.active) return false
                     if (description != other.description) return false
                     if (evacuationId != other.evacuationId) return false

                     return true
                 }

                 override fun hashCode(): Int {
                     var result = active?.hashCode() ?: 0
                     result = 31 * result + (description?.hashCode() ?: 0)
                     result = 31 * result + (evacuationId?.hashCode() ?: 0)
                     return result
                 }
             }
         }
     }

     /**
      * Bookmark entry in which count is held as a String, exactly as read from the count key, and
      * all three properties may be null.
      */
     class AvailableBookmark(
         @SerializedName("label")
         val label: String? = "",
         @SerializedName("count")
         val count: String? = "",
         @SerializedName("tab")
         val tab: String? = ""
     ) {

         override fun equals(other: Any?): Boolean {
             if (this === other) return true
             if (other !is AvailableBookmark) return false

             if (label != other.label) return false
             if (count != other.count) return false
             if (tab != other.tab) return false

             return true
         }

         override fun hashCode(): Int {
             var result = label?.hashCode() ?: 0
             result = 31 * result + (count?.hashCode() ?: 0)
             result = 31 * result + (tab?.hashCode() ?: 0)
             return result
         }

         override fun toString(): String {
             return "AvailableBookmark(label=$label, count=$count, tab=$tab)"
         }
     }

     /**
      * Person responsible for the workplace. Only personPhoto may be null, so hashCode and equals
      * treat the other four properties as always present.
      */
     class ManagingPerson(
         @SerializedName("person_id")
         val personId: String = "",
         @SerializedName("full_name")
         val fullName: String = "",
         @SerializedName("role_name")
         val roleName: String = "",
         @SerializedName("is_present")
         val isPresent: Boolean = false,
         @SerializedName("person_photo")
         val personPhoto: String? = ""
     ) {

         /**
          * Hashes the same five fields that equals compares, with isPresent adding 1 or 0 and a
          * null photo adding 0.
          */
         override fun hashCode(): Int {
             var result = personId.hashCode()
             result = 31 * result + fullName.hashCode()
             result = 31 * result + roleName.hashCode()
             result = 31 * result + (if (isPresent) 1 else 0)
             result = 31 * result + (personPhoto?.hashCode() ?: 0)
             return result
         }

         // Relative photo paths are resolved against the server URL
         fun toModel(serverUrl: String) = Workplace.Person(
             personId, fullName, roleName, isPresent,
             personPhoto?.let {
                 // A photo starting with http is passed on as is, and a null or blank photo passes
                 // through unchanged. Anything else is appended directly to serverUrl with no
                 // separator added, so any slash between host and path must already be in one of
                 // the two strings, as with serverUrl S and path /p/1.jpg giving S/p/1.jpg.
                 if (it.isNotBlank() && !it.startsWith("http")) {
                     "${serverUrl}${it}"
                 } else it
             }
         )

         /**
          * Field-by-field comparison matching hashCode above; personPhoto compares null as equal
          * only to null.
          */
         override fun equals(other: Any?): Boolean {
             if (this === other) return true
             if (other !is ManagingPerson) return false

             if (personId != other.personId) return false
             if (fullName != other.fullName) return false
             if (roleName != other.roleName) return false
             if (isPresent != other.isPresent) return false
             if (personPhoto != other.personPhoto) return false

             return true
         }

         override fun toString(): String {
             return "ManagingPerson(personId=$personId, fullName=$fullName, " +
                     "roleName=$roleName, isPresent=$isPresent, personPhoto=$personPhoto)"
         }
     }

     /**
      * Two workplaces are equal only if all ten fields match, and the list comparisons call each
      * element's equals, so every widget, bookmark and person must match in the same order.
      */
     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is ApiWorkplace) return false

         if (workplaceId != other.workplaceId) return false
         if (name != other.name) return false
         if (place != other.place) return false
         if (topEvents != other.topEvents) return false
         if (guarded != other.guarded) return false
         if (partiallyGuarded != other.partiallyGuarded) return false
         // Goes through Widget.equals and from there into WidgetData and its nested lists, so this
         // one check can walk the whole widget tree.
         if (widgets != other.widgets) return false
         if (availableBookmarks != other.availableBookmarks) return false
         if (tags != other.tags) return false
         if (managingPersons != other.managingPersons) return false

         return true
     }

     /**
      * Hashes the same ten fields that equals compares, in the same order, so equal workplaces
      * land in the same hash bucket. The booleans add 1 or 0, and tags adds 0 when null.
      */
     override fun hashCode(): Int {
         var result = workplaceId.hashCode()
         result = 31 * result + name.hashCode()
         result = 31 * result + place.hashCode()
         result = 31 * result + topEvents.hashCode()
         result = 31 * result + (if (guarded) 1 else 0)
         result = 31 * result + (if (partiallyGuarded) 1 else 0)
         result = 31 * result + widgets.hashCode()
         result = 31 * result + availableBookmarks.hashCode()
         result = 31 * result + (tags?.hashCode() ?: 0)
         result = 31 * result + managingPersons.hashCode()
         return result
     }

     /**
      * Prints workplaceId under its JSON key id, and the nested lists print through each element's
      * own toString.
      */
     override fun toString(): String {
         return "ApiWorkplace(id=$workplaceId, name=$name, place=$place, topEvents=$topEvents, " +
                 "guarded=$guarded, partiallyGuarded=$partiallyGuarded, widgets=$widgets, " +
                 "availableBookmarks=$availableBookmarks, tags=$tags, managingPersons=$managingPersons)"
     }
 }
