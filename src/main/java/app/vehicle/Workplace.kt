/*
 * Holds one workplace's data. Every constructor parameter has a default, so a Workplace can be
 * built with any fields left out. Its nested types describe the workplace's dashboard widgets, its
 * bookmarks and its people. All widget variants implement the sealed Widget interface, and each
 * one carries a WidgetTypeWidth. The lists widgets, tags and persons default to empty but are
 * nullable, so readers must handle both null and empty.
 */
package app.vehicle

import app.model3.CountedLabel
import com.lorsano.app.services.workplaces.model.detail.WeatherIconClass
import com.lorsano.app.services.workplaces.model.detail.WidgetTypeWidth
import com.lorsano.app.services.workplaces.model.detail.WorkplaceStatus

data class Workplace(
    val id: String = "",
    val name: String = "",
    val place: String = "",
    val topEvents: Long = 0,
    val guarded: Boolean = false,
    val widgets: List<Widget>? = emptyList(),
    val availableBookmarks: List<AvailableBookmark> = emptyList(),
    val tags: List<String>? = emptyList(),
    val persons: List<Person>? = emptyList()
) {
    /**
     * Sealed, so every implementation must be in this package and module. A `when` over Widget can
     * then be exhaustive without an else branch, and adding a variant makes each such `when` fail
     * to compile until it is handled.
     */
    sealed interface Widget {
        val widgetTypeWidth: WidgetTypeWidth
    }

    data class DataSyncWidget (
        val dateTime: String?,
        val isActual: Boolean?,
        override val widgetTypeWidth: WidgetTypeWidth,
    ) : Widget

    data class EventsWidget (
        val topEventsCount: Long?,
        override val widgetTypeWidth: WidgetTypeWidth,
    ) : Widget

    data class PersonsWidget (
        val internal: Int?,
        val external: Int?,
        override val widgetTypeWidth: WidgetTypeWidth,
    ) : Widget

    data class VehiclesWidget (
        val internal: Int?,
        val external: Int?,
        override val widgetTypeWidth: WidgetTypeWidth,
    ) : Widget

    data class WeatherWidget (
        val icon: WeatherIconClass?,
        val description: String?,
        override val widgetTypeWidth: WidgetTypeWidth,
    ) : Widget

    data class LocationWidget (
        val lat: String?,
        val name: String?,
        val lng: String?,
        val isActual: Boolean?,
        val description: String?,
        override val widgetTypeWidth: WidgetTypeWidth,
    ) : Widget

    /**
     * Both status and each row's fields may be null. A row built without arguments gets label ""
     * and guarded false.
     */
    data class GuardStatusWidget (
        val status: List<GuardStatusWidgetRow>?,
        override val widgetTypeWidth: WidgetTypeWidth,
    ) : Widget {
        data class GuardStatusWidgetRow (
            val label: String? = "",
            val guarded: Boolean? = false,
        )
    }

    data class FireAlarmStatusWidget (
        val rows: List<FireAlarmStatusWidgetRow>?,
        override val widgetTypeWidth: WidgetTypeWidth,
    ) : Widget {
        data class FireAlarmStatusWidgetRow (
            val description: String? = "",
            val active: Boolean? = false,
            val id: String? = "",
        )
    }

    /**
     * Holds a single nullable row instead of a list. Unlike the other row types, the row's own
     * fields are non-null.
     */
    data class EvacuationStatusWidget (
        val data: EvacuationStatusWidgetRow?,
        override val widgetTypeWidth: WidgetTypeWidth,
    ) : Widget {
        data class EvacuationStatusWidgetRow (
            val description: String = "",
            val active: Boolean = false,
            val id: String = "",
        )
    }

    data class StatusWidget (
        val label: String?,
        val mobileData: String?,
        val identifier: WorkplaceStatus?,
        override val widgetTypeWidth: WidgetTypeWidth,
    ) : Widget

    data class FullNameWidget (
        val fullname: String?,
        override val widgetTypeWidth: WidgetTypeWidth,
    ) : Widget

    /**
     * Carries no data besides its width, so the only information it gives is that it appears in
     * widgets.
     */
    data class LicensePlatesPermitsWidget (
        override val widgetTypeWidth: WidgetTypeWidth,
    ) : Widget

    data class MitaTixWidget (
        override val widgetTypeWidth: WidgetTypeWidth,
    ) : Widget

    /**
     * Meets CountedLabel by exposing the private label and count through getters, and returns tab
     * as the title. count is a String that defaults to "0", not a number.
     */
    data class AvailableBookmark(
        private val label: String? = "",
        private val count: String? = "0",
        val tab: String? = "",
    ) : CountedLabel {
        override fun getLabel() = label

        override fun getCount() = count

        override fun getTitle(): String? {
            return tab
        }
    }

    /**
     * isLast is the only var here. Because it is a constructor property of a data class, it takes
     * part in equals and hashCode. Changing it while the Person sits in a hash-based set or map
     * changes its hash.
     */
    data class Person(
        val id: String,
        val fullName: String,
        val roleName: String?,
        val isPresent: Boolean,
        val personPhoto: String?,
        var isLast: Boolean = false
    )
}
