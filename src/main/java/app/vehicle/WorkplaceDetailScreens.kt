/*
 * Defines the tab lists for the workplace and person detail screens, and converts an ApiWorkplace
 * into the domain Workplace. The conversion turns each API widget into a typed widget according to
 * its WidgetType, drops types with no branch, and copies the remaining workplace fields. The tab
 * lists are static and separate from this mapping. The serverUrl passed to the conversion is only
 * forwarded to the managing persons' conversion.
 */
package app.vehicle

import app.vehicle.Workplace.AvailableBookmark
import app.vehicle.Workplace.DataSyncWidget
import app.vehicle.Workplace.EvacuationStatusWidget
import app.vehicle.Workplace.EvacuationStatusWidget.EvacuationStatusWidgetRow
import app.vehicle.Workplace.EventsWidget
import app.vehicle.Workplace.FireAlarmStatusWidget
import app.vehicle.Workplace.FireAlarmStatusWidget.FireAlarmStatusWidgetRow
import app.vehicle.Workplace.FullNameWidget
import app.vehicle.Workplace.GuardStatusWidget
import app.vehicle.Workplace.GuardStatusWidget.GuardStatusWidgetRow
import app.vehicle.Workplace.LicensePlatesPermitsWidget
import app.vehicle.Workplace.LocationWidget
import app.vehicle.Workplace.PersonsWidget
import app.vehicle.Workplace.MitaTixWidget
import app.vehicle.Workplace.StatusWidget
import app.vehicle.Workplace.VehiclesWidget
import app.vehicle.Workplace.WeatherWidget
import com.lorsano.app.services.workplaces.model.detail.PersonDetailScreenType
import com.lorsano.app.services.workplaces.model.detail.WidgetType
import com.lorsano.app.services.workplaces.model.detail.WidgetTypeWidth
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import timber.log.Timber

/**
 * Taby pro Workplace Detail Screen.
 */
val allScreens: List<WorkplaceDetailScreenType> = listOf(
    WorkplaceDetailScreenType.OVERVIEW,
    WorkplaceDetailScreenType.EVENTS,
    WorkplaceDetailScreenType.SUBSCRIPTIONS,
    WorkplaceDetailScreenType.CAMERAS,
    WorkplaceDetailScreenType.RECORDS,
    WorkplaceDetailScreenType.PERSONS,
    WorkplaceDetailScreenType.VEHICLES,
    WorkplaceDetailScreenType.OHS,
    WorkplaceDetailScreenType.WEATHER,
    WorkplaceDetailScreenType.TOOLS,
    WorkplaceDetailScreenType.LOCKS_OVERVIEW,
    WorkplaceDetailScreenType.BARRIERS,
    WorkplaceDetailScreenType.DOCUMENTS,
    WorkplaceDetailScreenType.LICENSE_PLATE_PERMITS,
    WorkplaceDetailScreenType.PHONE_PERMITS,
    WorkplaceDetailScreenType.FOOD,
    WorkplaceDetailScreenType.DIARY,
    WorkplaceDetailScreenType.SECURITY_TOURS,
    WorkplaceDetailScreenType.UNIT_RECORDS,
    WorkplaceDetailScreenType.DELIVERY,
)

/**
 * Taby pro Person Detail Screen.
 */
val personScreens: List<PersonDetailScreenType> = listOf(
    PersonDetailScreenType.OVERVIEW,
    PersonDetailScreenType.ATTENDANCE,
    PersonDetailScreenType.OHS,
    PersonDetailScreenType.TOOLS,
    PersonDetailScreenType.MAP,
    PersonDetailScreenType.UNIT_RECORDS,
    PersonDetailScreenType.DOCUMENTS,
)

/**
 * Převod API modelu pracoviště na doménový model; nepodporované widgety se vynechají.
 */
fun ApiWorkplace.toWorkplaceDetail(serverUrl: String): Workplace {

    // mapNotNull keeps the API order of the supported widgets and silently skips every branch that
    // yields null. For example, [WEATHER, unknown, EVENTS] becomes [WeatherWidget, EventsWidget].
    val mappedWidgets = widgets.mapNotNull { apiWidget ->
        when (apiWidget.type) {
            WidgetType.DATA_SYNC -> {
                // Every branch reads its payload through data?, so a widget sent without data
                // still becomes a widget whose content fields are all null. Width always comes
                // from fullRow through WidgetTypeWidth.fromBoolean.
                DataSyncWidget(
                    dateTime = apiWidget.data?.datetimePretty,
                    isActual = apiWidget.data?.isActual,
                    widgetTypeWidth = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )

            }
            WidgetType.PERSONS -> {
                // PERSONS and VEHICLES read the same internal and external fields of the payload
                // and differ only in the widget class built.
                PersonsWidget(
                    internal = apiWidget.data?.internal,
                    external = apiWidget.data?.external,
                    widgetTypeWidth = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.VEHICLES -> {
                VehiclesWidget(
                    internal = apiWidget.data?.internal,
                    external = apiWidget.data?.external,
                    widgetTypeWidth = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.WEATHER -> {
                WeatherWidget(
                    icon = apiWidget.data?.iconClass,
                    description = apiWidget.data?.description,
                    widgetTypeWidth = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.LOCATION -> {
                // Coordinates, name, actuality flag and description are passed through unchanged,
                // so any of them may be null.
                LocationWidget(
                    lat = apiWidget.data?.lat,
                    name = apiWidget.data?.name,
                    lng = apiWidget.data?.lng,
                    isActual = apiWidget.data?.isActual,
                    description = apiWidget.data?.description,
                    widgetTypeWidth = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.GUARD_STATUS -> {
                // Each alarm zone becomes one row of description and guarded flag. status stays
                // null when data or alarmZones is missing, and an empty zone list gives an empty
                // list.
                GuardStatusWidget(
                    status = apiWidget.data?.alarmZones?.map {
                        GuardStatusWidgetRow(
                            label = it.description,
                            guarded = it.guarded
                        )
                    },
                    widgetTypeWidth = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.FIRE_ALARM_STATUS -> {
                // The API alarmId is stored as the row id. rows is null when there is no data or
                // no fireAlarms list.
                FireAlarmStatusWidget(
                    rows = apiWidget.data?.fireAlarms?.map {
                        FireAlarmStatusWidgetRow(
                            active = it.active,
                            description = it.description,
                            id = it.alarmId
                        )
                    },
                    widgetTypeWidth = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.EVACUATION_STATUS -> {
                // Only the first evacuation is kept, so two evacuations give a widget for the
                // first only, and an empty or missing list gives data = null.
                EvacuationStatusWidget(
                    data = apiWidget.data?.evacuations?.map {
                        // Missing fields are defaulted here, unlike the other rows: a null
                        // description or id becomes "" and a null active becomes false.
                        EvacuationStatusWidgetRow(
                            description = it.description ?: "",
                            id = it.evacuationId ?: "",
                            active = it.active ?: false
                        )
                    }?.firstOrNull(),
                    widgetTypeWidth = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.STATUS -> {
                // The payload's status field is passed as identifier.
                StatusWidget(
                    label = apiWidget.data?.label,
                    mobileData = apiWidget.data?.mobileData,
                    identifier = apiWidget.data?.status,
                    widgetTypeWidth = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.FULL_NAME -> {
                FullNameWidget(
                    fullname = apiWidget.data?.fullname,
                    widgetTypeWidth = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.EVENTS -> {
                // Passes only the count from topEventCount.
                EventsWidget(
                    topEventsCount = apiWidget.data?.topEventCount,
                    widgetTypeWidth = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.LICENSE_PLATES_PERMITS -> {
                // This widget carries no payload, only its width.
                LicensePlatesPermitsWidget(
                    widgetTypeWidth = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.PHONE_PERMITS -> {
                // PHONE_PERMITS is mapped to MitaTixWidget, which like the previous branch carries
                // only its width.
                MitaTixWidget(
                    widgetTypeWidth = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            else -> {
                // Logging is attempted only when at least one Timber tree is planted. The message
                // embeds the whole apiWidget through its string form.
                if (Timber.treeCount > 0) {
                    Timber.e(null as Throwable?, "Widget $apiWidget is not supported!")
                }

                // Returning null makes mapNotNull drop the unsupported widget instead of failing
                // the whole conversion.
                null
            }
        }
    }

    // workplaceId becomes the domain id. Each available bookmark is rebuilt from its label, count
    // and tab, and managing persons are converted with the same serverUrl.
    return Workplace(
        id = workplaceId,
        name = name,
        place = place,
        topEvents = topEvents,
        guarded = guarded,
        widgets = mappedWidgets,
        availableBookmarks = availableBookmarks.map { apiBookmark ->
            AvailableBookmark(
                label = apiBookmark.label,
                count = apiBookmark.count,
                tab = apiBookmark.tab
            )
        },
        tags = tags,
        persons = managingPersons.map { person -> person.toModel(serverUrl) },
    )
}
