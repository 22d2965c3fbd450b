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

    // mapNotNull drops every widget whose branch yields null, so the result holds only supported
    // types and keeps their server order. An empty widget list maps to an empty list.
    val mappedWidgets = widgets.mapNotNull { apiWidget ->
        when (apiWidget.type) {
            // Every branch passes fullRow through WidgetTypeWidth.fromBoolean, so a widget's width
            // comes only from the server's fullRow flag.
            WidgetType.DATA_SYNC -> {
                DataSyncWidget(
                    serverUpdateTime = apiWidget.data?.datetimePretty,
                    syncOk = apiWidget.data?.isActual,
                    fullRow = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )

            }
            // Persons and vehicles share one layout: the data's internal count fills "on" and the
            // external count fills "blocked".
            WidgetType.PERSONS -> {
                PersonsWidget(
                    on = apiWidget.data?.internal,
                    blocked = apiWidget.data?.external,
                    fullRow = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.VEHICLES -> {
                VehiclesWidget(
                    on = apiWidget.data?.internal,
                    blocked = apiWidget.data?.external,
                    fullRow = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.WEATHER -> {
                WeatherWidget(
                    iconClass = apiWidget.data?.iconClass,
                    description = apiWidget.data?.description,
                    fullRow = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.LOCATION -> {
                LocationWidget(
                    widgetId = apiWidget.data?.lat,
                    lat = apiWidget.data?.lng,
                    lng = apiWidget.data?.name,
                    zoom = apiWidget.data?.isActual,
                    description = apiWidget.data?.description,
                    fullRow = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            // A missing alarmZones list gives a null guardStatus, not an empty list, so the widget
            // can tell "no data" apart from "no zones".
            WidgetType.GUARD_STATUS -> {
                GuardStatusWidget(
                    guardStatus = apiWidget.data?.alarmZones?.map {
                        GuardStatusWidgetRow(
                            description = it.description,
                            guarded = it.isGuarded
                        )
                    },
                    fullRow = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            // As with guard status, absent fireAlarms data leaves fireAlarmStatus null, and each
            // alarm keeps its id and active flag.
            WidgetType.FIRE_ALARM_STATUS -> {
                FireAlarmStatusWidget(
                    fireAlarmStatus = apiWidget.data?.fireAlarms?.map {
                        FireAlarmStatusWidgetRow(
                            isActive = it.active,
                            description = it.description,
                            alarmId = it.alarmId
                        )
                    },
                    fullRow = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.EVACUATION_STATUS -> {
                EvacuationStatusWidget(
                    evacuationStatus = apiWidget.data?.evacuations?.map {
                        EvacuationStatusWidgetRow(
                            description = it.description!!,
                            evacuationId = it.evacuationId!!,
                            isActive = it.active!!
                        )
                    }?.firstOrNull(),
                    fullRow = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.STATUS -> {
                StatusWidget(
                    mobileApp = apiWidget.data?.label,
                    camera = apiWidget.data?.mobileData,
                    accountStatus = apiWidget.data?.status,
                    fullRow = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.FULL_NAME -> {
                FullNameWidget(
                    fullName = apiWidget.data?.fullname,
                    fullRow = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.EVENTS -> {
                EventsWidget(
                    eventCount = apiWidget.data?.topEventCount,
                    fullRow = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            // The permit widgets carry no data from the server; only their width is mapped, and
            // their content comes from elsewhere.
            WidgetType.LICENSE_PLATES_PERMITS -> {
                LicensePlatesPermitsWidget(
                    fullRow = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            WidgetType.PHONE_PERMITS -> {
                MitaTixWidget(
                    fullRow = WidgetTypeWidth.fromBoolean(apiWidget.fullRow)
                )
            }
            else -> {
                // Logging is guarded by the planted-tree count, so nothing is formatted or sent
                // when no Timber tree is installed.
                if (Timber.treeCount > 0) {
                    // The null is cast to Throwable? so the overload taking a throwable plus a
                    // message is chosen; there is no exception to attach.
                    Timber.e(null as Throwable?, "Widget $apiWidget is not supported!")
                }

                // Returning null here makes mapNotNull skip unknown widget types instead of
                // failing the whole workplace mapping.
                null
            }
        }
    }

    // Bookmarks are copied one to one and keep their order; managing persons are mapped with the
    // same serverUrl so their relative photo paths resolve against this server.
    return Workplace(
        workplaceId = workplaceId,
        title = name,
        place = place,
        topEvents = topEvents,
        isGuarded = isGuarded,
        widgets = mappedWidgets,
        availableBookmarks = availableBookmarks.map { apiBookmark ->
            AvailableBookmark(
                title = apiBookmark.label,
                count = apiBookmark.count,
                tab = apiBookmark.tab
            )
        },
        tags = tags,
        managingPersons = managingPersons.map { person -> person.toModel(serverUrl) },
    )
}
