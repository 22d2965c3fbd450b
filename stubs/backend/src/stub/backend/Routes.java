package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The one routing table of the stand-in: one line per (method, path) of the app's Retrofit
 * services (com/lorsano/app/services/**Service.java), relative to the base URL .../api/v1/.
 *
 * Columns: METHOD  PATH  COLLECTION  KIND  [FIXED JSON]
 * PATH is matched segment by segment, trailing slash included; {name} matches one segment (an
 * empty one too, as Retrofit sends for an empty value) and becomes a parameter (see Store for how parameters select records). Names are the stand-in's own:
 * {id} selects a record by id, other names filter on the field of that name. "PATH?name" applies
 * only when the query has that parameter. When several lines match, the one with the fewest
 * parameters wins.
 * COLLECTION is data/COLLECTION.json ("-" = none). "NAME<SOURCE" derives a record that NAME lacks from
 * SOURCE: for one and update, when no record matches, the first SOURCE record matching the parameters,
 * on the pattern of NAME's first record (its fields only, Store.conform; id and the path parameters
 * from the path), is stored in NAME and used.
 * KIND:
 *   list     the matching records as a JSON array
 *   page     one page of the matching records ("page:KEY" puts them under KEY, not "results";
 *            "page:A.B" under B in an object under A)
 *   pagenum  a page whose "cursor" (and next_cursor) is a 1-based page number, not a record index,
 *            with total_price, the sum of the matching records' total_price
 *   one      the first matching record; when none matches: 404 if the path has {id}, else {}
 *   find     as one, the body's fields filtering too; 404 when none matches (a lookup by a code)
 *   create   stores the body (plus path parameters, non-empty query values and FIXED) as a new
 *            record with a fresh id (unless the body has one) and returns it; in FIXED strings (also
 *            inside objects) {field} is that field of the record ({field:iso} a dd.MM.yyyy date as
 *            ISO, {field:weekday} its weekday, {field:zoned} a date-time as the app sends it ("2024-05-07
 *            09:00", "2030-05-14T09:00", "14.12.2026 10:15") in the data's yyyy-MM-dd'T'HH:mm:ss.SSSSSS+0100,
 *            null when blank, {field:pretty} as dd.MM.yyyy HH:mm, {field@NAME.other} the other field of the NAME record
 *            with that id, {field@NAME.list.other} of the item of NAME's list field with that id, {field.a|b.c} the
 *            field's a, else its b's c, over a list its items' joined by ", ") and {base} the base URL; then the record takes the shape of the collection's
 *            first record (Store.conform), the shape its list readers parse, and the objects of its list
 *            fields fresh ids where that record's have ids (Store.giveIds; update too)
 *   update   merges FIXED (or, without FIXED, the body; with {field} forms in FIXED, the body and then FIXED
 *            filled from the record, as for create) into every matching record and returns the
 *            first ("update:KEY" returns it under KEY); when none matches: 404 if the path has {id} or the line has FIXED, else the
 *            body (plus path parameters) is stored as a new record (for one-per-owner data)
 *   updatelist  as update, the record coming back in a one-item array
 *   append   for each field that FIXED names, adds the body with the fields of FIXED's object for it
 *            (filled from the body and the record) to that list field of the matching record, with a
 *            fresh id (sets the field where it holds no list), and returns the record ("append:KEY"
 *            under KEY); 404 for none
 *   also     a side effect of the other line for the same request, after its 200: merges FIXED into the records
 *            whose fields equal all its path parameters (an object field by its "id"); no answer
 *   copy     a side effect of the other (create) line, after its 200: stores its answer in this collection
 *            too, under its id: the fields of the collection's first record that it has, plus FIXED
 *            filled from it, in that record's shape; no answer
 *   require  a check before the other line: 400 with {"field": ["message"]} for each field the body
 *            lacks. FIXED "field": "=other": the field must equal the other; "field": "PATH": the
 *            fields that the record whose id is the body's field requires at PATH (dot-separated
 *            fields; a {name} step is the list item whose id is the body's name): a list of names, or
 *            an object's non-blank fields that the body carries (BackendStub.refused); with COLLECTION
 *            "-" the field itself must be non-blank (a fueling's amount and price)
 *   split    the two halves of a trip cut at {trip_point_id}: the matching records, else made from
 *            the SOURCE trip's trip_points on the pattern of the collection's first two records
 *   delete   removes the records whose fields equal all path parameters; returns {}, or 404 if
 *            there were none
 *   file     a placeholder file for a download (a 1x1 picture for an image name), served without a token
 *   login, ticket, arming   special handling in BackendStub (login with an empty password is the
 *            forgotten-password request: 200 without a token for a known username, else 400)
 * For list, page and one, FIXED is an extra filter (e.g. {"is_top":true}).
 * Every request, whatever its kind, is also kept in the received log (BackendStub.received).
 */
final class Routes {

    private static final String TABLE = """
            # Auth (LoginService)
            POST   auth/login/                                            users                     login
            POST   auth/get-websocket-ticket/                             -                         ticket
            GET    arming/{workplace_id}/                                 -                         arming
            POST   auth/device-token/                                     device_tokens             create
            PUT    auth/device-token/delete/                              device_tokens             create    {"deleted":true}
            # Downloads: the relative file addresses of the data, which the app prefixes with the base URL
            GET    files/{file}                                           -                         file
            GET    media/cameras/{camera}/{file}                          -                         file
            # App frame (NavigationService, GenericService, LocationService)
            GET    navigation/                                            navigation                list
            GET    app-version/                                           app_version               one
            POST   person/location/add/                                   locations                 create
            GET    person/location/check-tracking/                        tracking                  one
            # Profile (ProfileService)
            GET    person/profile/                                        profile                   one
            GET    person/profile/header/                                 profile_header            one
            GET    person/profile/contacts/                               profile_contacts          one
            PUT    person/profile/contacts/                               profile_contacts          update
            GET    person/profile/qr/                                     profile_qr                one
            GET    person/profile/ohs/                                    ohs_documents             page
            PUT    person/profile/change-photo/                           profile_photos            create
            PUT    person/profile/change-password/                        password_changes          create
            PUT    person/profile/change-password/                        -                         require   {"password_again":"=password"}
            # Persons (PersonsService)
            GET    person/list/                                           persons                   page
            GET    person/{id}/                                           persons                   one
            GET    person/{person_id}/map/                                person_map_locations      one
            GET    person/{person_id}/ohs/                                ohs_documents             page
            GET    person/{person}/vehicle-driver/                        assigned_vehicles         one
            PUT    person/{person}/vehicle-driver/remove/                 assigned_vehicles         delete
            POST   person/{person}/vehicle-driver/add/                    assigned_vehicles         create
            PUT    person/person-role/{id}/approve/                       person_roles              update    {"approved":true}
            PUT    person/person-role/{role_approval}/approve/            events                    also      {"role_approval":{"need_confirm":false,"approved":true}}
            PUT    person/person-role/{id}/decline/                       person_roles              update    {"approved":false}
            PUT    person/person-role/{role_approval}/decline/            events                    also      {"role_approval":{"need_confirm":false,"approved":false}}
            # Workplaces (WorkplacesService)
            GET    workplace/                                             workplaces                page
            GET    workplace/selector-list/{workplace_id}/                workplace_selector        list
            GET    workplace/{id}                                         workplaces                one
            GET    workplace/{workplace_id}/phone-permits/                phone_permits             page
            POST   workplace/{workplace_id}/phone-permits/                phone_permits             create
            DELETE workplace/{workplace_id}/phone-permits/{id}/           phone_permits             delete
            GET    workplace/{workplace_id}/phone-permits/{permit_id}/log/  phone_permit_logs       page
            POST   workplace/{workplace_id}/phone-permits/{id}/set-status/  phone_permits           update    {"box_open":true}
            POST   workplace/{workplace_id}/phone-permits/{permit_id}/send-sms/  phone_permit_sms   create
            GET    workplace/{workplace_id}/lpr-permits/                  lpr_permits               page
            POST   workplace/{workplace_id}/lpr-permits/                  lpr_permits               create
            DELETE workplace/{workplace_id}/lpr-permits/{id}/             lpr_permits               delete
            GET    workplace/{workplace_id}/diary/months/                 diary_month_options       list
            GET    workplace/{workplace_id}/diary/months/{year}/{month}/  diary_month_days          list
            POST   workplace/{workplace_id}/diary/new-day/                diary_days                create
            GET    workplace/{workplace_id}/diary/day/{date}/             diary_days                one
            PUT    workplace/{workplace_id}/diary/day/{date}/             diary_days                update
            GET    workplace/{workplace_id}/diary/day/{date}/exports/     diary_exports             list
            POST   workplace/{workplace_id}/diary/day/{date}/exports/     diary_exports             create    {"export_from":"00:00","export_to":"{time_to}","export_url":"files/diary-{workplace_id}-{date}-{id}.xlsx"}
            GET    workplace/{workplace_id}/diary/day/{date}/exports/{id}  diary_exports            one
            GET    workplace/{workplace_id}/vehicles/                     workplace_vehicles        list
            GET    workplace/{workplace_id}/tags/                         workplace_tags            one
            PUT    workplace/{workplace_id}/tags/                         workplace_tags            update
            GET    workplace/{workplace_id}/persons/                      workplace_persons         list
            GET    workplace/{workplace_id}/cameras-overview/groups/      workplace_camera_groups   one
            GET    workplace/{workplace_id}/alcohol-test-settings/        alcohol_test_settings     one
            PUT    workplace/{workplace_id}/alcohol-test-settings/        alcohol_test_settings     update
            # Weather (WeatherService)
            GET    workplace/{workplace_id}/weather/actual/               weather_actual            one
            GET    workplace/{workplace_id}/weather/days/                 weather_days              page
            GET    workplace/{workplace_id}/weather/forecast/             weather_forecast          one
            GET    workplace/{workplace_id}/weather/chart/rain/           weather_chart_rain        one
            GET    workplace/{workplace_id}/weather/chart/temperature/    weather_chart_temperature one
            GET    workplace/{workplace_id}/weather/chart/wind/           weather_chart_wind        one
            # Barriers (BarriersService)
            GET    workplace/{workplace_id}/barriers/                     barriers                  list
            GET    workplace/{workplace_id}/barriers/{barrier_id}/        barrier_transits          page
            # Locks and alarms (LocksService)
            GET    workplace/alarm/{id}/v2/                               alarms                    one
            PUT    workplace/alarm/{id}/v2/                               alarms                    update
            GET    workplace/{workplace_id}/guard/v2/                     guard_states              one
            PUT    workplace/{workplace_id}/guard/v2/                     guard_states              update
            GET    workplace/check-result/{request_id}                    lock_check_results        one
            GET    workplace/{workplace_id}/locks/overview/               locks_overview            one
            GET    workplace/{workplace_id}/locks/zones/                  lock_zones                list
            GET    workplace/{workplace_id}/locks/camera/{camera_id}/     locks_overview            one
            GET    workplace/{workplace_id}/locks/{id}                    locks                     one
            GET    workplace/{workplace_id}/locks/{id}/gate-settings/     lock_gate_settings        one
            PUT    workplace/{workplace_id}/locks/{id}/gate-settings/     lock_gate_settings        update
            GET    workplace/{workplace_id}/locks/{lock_id}/log/          lock_logs                 page
            POST   workplace/{workplace_id}/locks/{lock_id}/trigger/v2/   lock_triggers             create
            GET    workplace/{workplace_id}/locks/{id}/time-settings/     lock_time_settings        one
            PUT    workplace/{workplace_id}/locks/{id}/time-settings/     lock_time_settings        updatelist
            # Cameras (CamerasService)
            GET    workplace/{workplace_id}/cameras/live-view-check/{client_id}/  camera_live_view  one
            POST   workplace/{workplace_id}/cameras/live-view-check/{client_id}/  camera_live_view  one
            POST   workplace/{workplace_id}/cameras/records-view-check/   camera_records_view       one
            GET    workplace/{workplace_id}/cameras/{camera_identifier}/pictures/  camera_photos    list
            GET    workplace/{workplace_id}/records/                      camera_records            one
            GET    workplace/{workplace_id}/cameras/v3/                   camera_groups             one
            GET    workplace/{workplace_id}/records/cameras-options/      camera_options            list
            POST   workplace/{workplace_id}/cameras/call-speaker/{speaker_id}/  speaker_calls       create    {"record_id":"{id}"}
            PUT    camera/{camera_id}/trigger-wiper/                      wiper_triggers            create
            # Events (EventsService)
            GET    event/top-list/                                        events                    page:events  {"is_top":true,"hidden":false}
            GET    event/list/{workplace_id}                              events                    page:events  {"hidden":false}
            PATCH  event/list/{workplace_id}                              events                    update    {"is_top":false}
            GET    event/bookmarks/                                       event_bookmarks           list
            GET    event/types-list/{workplace_id}                        event_types               list
            GET    event/{id}                                             events                    one
            POST   event/{id}/set-top/                                    events                    update:event {"is_top":true}
            POST   event/{id}/unset-top/                                  events                    update:event {"is_top":false}
            POST   event/{id}/subscribe/                                  events                    update:event {"is_subscribing":true}
            POST   event/{id}/unsubscribe/                                events                    update:event {"is_subscribing":false}
            POST   event/{id}/hide/                                       events                    update    {"hidden":true}
            POST   event/{id}/comment/                                    events                    append:event {"comments":{"author_name":"Dana Demo"},"my_comment":{"author_name":"Dana Demo"}}
            POST   event/{event_id}/delete-comment/                       event_comments            delete
            POST   event/confirm-item-movement/{movement_id}/             item_movements            create    {"action":"confirm"}
            POST   event/decline-item-movement/{movement_id}/             item_movements            create    {"action":"decline"}
            POST   event/set-date-return-item-movement/{movement_id}/     item_movements            create    {"action":"set_return_date"}
            # Attendance (AttendanceService)
            GET    attendance/options/quick-add/v2/                       attendance_options        list
            GET    attendance/options/months/                             attendance_month_options  list
            GET    attendance/options/absence/                            absence_options           list
            GET    attendance/options/actions/                            attendance_action_options list
            GET    attendance/options/type-activity/                      activity_type_options     list
            GET    attendance/options/planned-absence/                    planned_absence_options   list
            GET    attendance/options/refunds/                            refund_options            list
            GET    attendance/options/shift-days/{date}/                  shift_day_options         one
            GET    attendance/options/shifts/                             shift_options             list
            GET    attendance/options/workplace/                          attendance_workplaces     list
            POST   attendance/workplaces-from-location/                   attendance_workplaces     list
            GET    attendance/month/{year}/{month}/                       attendance_months         one
            GET    attendance/add/action/                                 attendance_action_init    one
            POST   attendance/add/action/                                 attendance_actions        create
            GET    attendance/add/refund/                                 attendance_refund_init    one
            POST   attendance/add/refund/                                 refunds                   create
            POST   attendance/add/absence/                                absences                  create
            POST   attendance/add/planned-absence/                        planned_absences          create    {"can_edit":true}
            GET    attendance/my-planned-absences/                        planned_absences          page:results.data
            GET    attendance/my-planned-absences/{id}/                   planned_absences          one
            PUT    attendance/my-planned-absences/{id}                    planned_absences          update
            DELETE attendance/my-planned-absences/{id}                    planned_absences          delete
            PATCH  attendance/planned-absences/{id}/                      planned_absences          update
            GET    attendance/copy/{date_to}/                             attendance_copy_init      one
            POST   attendance/copy/{date_to}/                             attendance_copies         create
            POST   attendance/shifts/new/                                 shifts                    create    {"day_iso":"{day:iso}","day_name":"{day:weekday}","person_id":"{person}","type_id":"{type}"}
            GET    attendance/shifts/{id}/                                shifts                    one
            PUT    attendance/invalid-shifts/{id}/ignore                  shifts                    update    {"has_invalid":false}
            POST   attendance/shifts/{id}/add-action/                     shifts                    append    {"attendance_actions":{"action_name":"{action@attendance_action_options.description}","construction_id":"{workplace}","construction_name":"{workplace@attendance_workplaces.description}","activity_name":"{type_activity@activity_type_options.description}","can_delete":true,"manual":true,"status":"used"}}
            PUT    attendance/shifts/{shift_id}/update-action/{id}/       shift_actions             update
            DELETE attendance/shifts/{shift_id}/update-action/{id}/       shift_actions             delete
            POST   attendance/shifts/{id}/add-absence/                    shifts                    append    {"absences":{"type":"{type_absence@absence_options.description}","type_id":"{type_absence}","person_created":"{person}","can_delete":true}}
            DELETE attendance/shifts/{shift_id}/delete-absence/{id}/      shift_absences            delete
            POST   attendance/shifts/{id}/add-refund/                     shifts                    append    {"refunds":{"type_name":"{type@refund_options.description}","unit_name":"{type@refund_options.unit}","construction_name":"{construction@attendance_workplaces.description}","person_created":"{person}","can_be_deleted":true}}
            DELETE attendance/shifts/{shift_id}/delete-refund/{id}/       shift_refunds             delete
            # Date picker (DatePickerService)
            GET    date-picker/global/                                    date_picker               one
            GET    date-picker/profile/                                   date_picker               one
            GET    date-picker/person/{person_id}/                        date_picker               one
            GET    date-picker/storage-item/{item_id}/                    date_picker               one
            GET    date-picker/vehicle/{vehicle_id}/                      date_picker               one
            GET    date-picker/workplace/{workplace_id}/                  date_picker               one
            # Central map (MapService)
            GET    map/                                                   central_map               one
            GET    map/options/types/                                     map_unit_types            list
            GET    map/datetime-intervals/                                map_datetime_intervals    list
            # Vehicles and trips (VehiclesService)
            GET    vehicle/list/                                          vehicles                  page
            GET    vehicle/{id}/                                          vehicles                  one
            GET    vehicle/expenses/                                      vehicle_expenses          page
            GET    vehicle/{vehicle_id}/expenses/                         vehicle_expenses          page
            GET    vehicle/trips/                                         trips                     page
            GET    vehicle/trips/my-trips/                                trips                     page
            GET    vehicle/{vehicle_id}/trips/                            trips                     page
            GET    vehicle/trips/latest-id/                               latest_trip               one
            GET    vehicle/trips/create/                                  trip_create_init          one
            POST   vehicle/trips/create/                                  trips                     create    {"vehicle_id":"{vehicle}","datetime_start_pretty":"{datetime_start}","datetime_end_pretty":"{datetime_end}","formatted_datetime_info":"{datetime_start} - {datetime_end}","distance":"{user_distance}","distance_pretty":"{user_distance} km"}
            GET    vehicle/trips/{id}/edit/                               trip_edits<trips          one
            PUT    vehicle/trips/{id}/edit/                               trip_edits<trips          update
            GET    vehicle/trips/multiple-edit/                           trip_multiple_edit        one
            PUT    vehicle/trips/multiple-edit/                           trip_multiple_edit        update
            GET    vehicle/trips/{trip_id}/split/                         trip_split_details        one
            GET    vehicle/trips/{trip_id}/split/{trip_point_id}/         trip_split_parts<trip_split_details  split
            POST   vehicle/trips/{trip_id}/split/{trip_point_id}/         trip_splits               create
            GET    vehicle/trips/initial/odometer/start/                  trip_odometer_start       one
            GET    vehicle/trips/initial/odometer/end/                    trip_odometer_end         one
            GET    vehicle/trips/initial/workplace/                       trip_initial_workplace    one
            GET    vehicle/trips/options/type-trip/                       trip_types                list
            GET    vehicle/{vehicle_id}/options/type-information/         trip_type_options         one
            GET    vehicle/{vehicle_id}/map/                              vehicle_map_locations     one
            GET    vehicle/{vehicle_id}/map/trips/v2/                     vehicle_map_trip_lists    one
            GET    vehicle/{vehicle_id}/map/trips/v2/{id}                 vehicle_map_trips<trips   one
            GET    vehicle/{vehicle_id}/movements/                        vehicle_movements         one
            GET    vehicle/fuel-data/create/                              fuel_create_init          one
            POST   vehicle/fuel-data/create/                              fuelings                  create
            POST   vehicle/fuel-data/create/                              -                         require   {"amount":"required","price":"required"}
            POST   vehicle/fuel-data/create/                              vehicle_expenses          copy      {"vehicle_id":"{vehicle}","vehicle":"{vehicle@vehicle_options.label}","person":"{person@driver_options.label}","type_label":"Fuel","type_expense_identifier":"fuel","fuel_name":"{type_fuel@fuel_type_options.label}","amount":"{amount} l","total_price":"{price} {currency}","manual_record":true,"can_edit":true}
            GET    vehicle/fuel-data/edit/{id}/                           fuelings                  one
            PUT    vehicle/fuel-data/edit/{id}/                           fuelings                  update
            DELETE vehicle/fuel-data/edit/{id}/                           fuelings                  delete
            GET    vehicle/wash-data/create/                              wash_create_init          one
            POST   vehicle/wash-data/create/                              washings                  create
            POST   vehicle/wash-data/create/                              -                         require   {"total_price":"required"}
            POST   vehicle/wash-data/create/                              vehicle_expenses          copy      {"vehicle_id":"{vehicle}","vehicle":"{vehicle@vehicle_options.label}","person":"{person@driver_options.label}","type_label":"Washing","type_expense_identifier":"carwash","fuel_name":null,"amount":null,"total_price":"{total_price} {currency}","manual_record":true,"can_edit":true}
            GET    vehicle/wash-data/edit/{id}/                           washings                  one
            PUT    vehicle/wash-data/edit/{id}/                           washings                  update
            DELETE vehicle/wash-data/edit/{id}/                           washings                  delete
            # Options (OptionsService)
            GET    options/vehicles/?id                                   vehicle_options           one
            GET    options/vehicles/                                      vehicle_options           page
            GET    options/vehicles-for-trip/                             vehicle_options           page
            GET    options/fuel-units/                                    fuel_unit_options         page
            GET    options/fuel-units/{unit_id}/type-fuel/                fuel_type_options         list
            GET    options/drivers/                                       driver_options            page
            GET    options/persons/{id}/                                  driver_options            one
            GET    options/phone-permits-role/{workplace_id}/             phone_permit_roles        page
            GET    options/diary-day-export/type-vehicles/                diary_vehicle_types       one
            GET    options/document-status/                               document_statuses         list
            GET    options/unit-record-base-types/                        record_base_types         list
            GET    options/my-persons/                                    person_options            page
            GET    options/document-units/                                document_unit_options     page
            GET    options/duty-shifts-construction/{workplace_id}/       duty_shift_options        page
            GET    options/unit-record-types/                             record_type_options       page
            # Central map (MapService)
            GET    map/                                                   central_map               one
            GET    map/locations/                                         map_locations             list
            GET    map/options/types/                                     map_unit_types            list
            GET    map/datetime-intervals/                                map_datetime_intervals    list
            GET    map/trip-locations/                                    trip_locations            list
            # Documents (DocumentsService)
            GET    documents/                                             documents                 page
            GET    documents/groups/                                      document_groups           page
            GET    documents/tags                                         document_tags             list
            GET    documents/unit/{unit_id}/v2/                           documents                 page
            GET    documents/upload/{unit_id}/                            document_upload_init      one
            POST   documents/upload/{unit_id}/                            documents                 create    {"title":"{file-0}","file":{"original":"files/{file-0}","file_name":"{file-0}"}}
            POST   documents/image-compress/                              image_compress            one
            GET    documents/{id}/v3/                                     documents                 one
            PUT    documents/{id}/v3/                                     documents                 update
            DELETE documents/{id}/v3/                                     documents                 delete
            POST   documents/{document_id}/share-link/                    share_links               create    {"active":true,"url":"{base}share/{document_id}/"}
            DELETE documents/{document_id}/share-link/                    share_links               delete
            # OHS (OhsService)
            GET    workplace/{workplace_id}/ohs/                          ohs_documents             page
            GET    ohs/required-documents/                                ohs_documents_to_fill     list
            GET    ohs/required-documents/{workplace_id}                  ohs_documents_to_fill     list
            GET    ohs/{id}/                                              ohs_document_details      one
            PUT    ohs/{id}/                                              ohs_document_details      update
            # Food (FoodService)
            GET    food/menu/days/{workplace_id}/                         food_menu_days            list
            GET    food/menu/days/{workplace_id}/{date}/                  food_daily_menus          one
            GET    food/order/{daily_menu_id}/{meal_id}/create/           food_order_init           one
            POST   food/order/{daily_menu_id}/{meal_id}/create/           food_orders               create
            DELETE food/order/{id}/delete/                                food_orders               delete
            GET    food/profile/orders/                                   food_orders               pagenum
            GET    food/profile/restaurants/                              my_restaurants            list
            GET    food/only-food-module/restaurants/list/                restaurants               list
            GET    food/food-carrier/{food_carrier_id}/return/            food_carrier_returns      one
            PUT    food/food-carrier/{food_carrier_id}/return/            food_carrier_returns      create
            # Fuel stations (JalviNixService), energy (EnergyService)
            GET    fuel/list/                                             fuel_stations             list
            GET    sensor/sensor-group-list/                              sensor_groups             list
            GET    sensor/sensor-group/{id}/                              sensor_groups             one
            GET    sensor/{construction_id}/sensors/{sensor_id}/          sensor_graphs             one
            GET    sensor/{construction_id}/mobile-sensors/{sensor_id}/   sensor_graphs             one
            # Delivery (DeliveryService)
            GET    delivery-mobile/mobile-target-list/{workplace_id}/     deliveries                list
            POST   delivery-mobile/target-create/{workplace_id}/          deliveries                create
            GET    delivery-mobile/partner-list/{workplace_id}/           subcontractors            list
            GET    delivery-mobile/season-type-cargo-list/{workplace_id}/  cargos                   list
            GET    delivery-mobile/current-season-list/{workplace_id}/    seasons                   list
            POST   delivery-mobile/trip-create/{workplace_id}/            delivery_trips            create
            GET    delivery-mobile/type-vehicle-list/                     delivery_vehicle_types    list
            GET    delivery-mobile/vehicle-list/{workplace_id}/           delivery_vehicles         list
            POST   delivery-mobile/vehicle-create/{workplace_id}/         delivery_vehicles         create
            PUT    delivery-mobile/vehicle-update/{workplace_id}/{id}/    delivery_vehicles         update
            # Tools and storage (ToolsService)
            GET    storage/items/                                         tool_groups               list
            GET    storage/items/{id}/                                    tools                     one
            GET    storage/item-detail/{id}                               tools                     one
            GET    storage/items/by-tag-id/{tag_id}/                      tools                     find
            GET    storage/ibeacon/by-identifier/{identifier}/            ibeacons                  one
            PUT    storage/ibeacon/{id}/pair/                             ibeacons                  update
            GET    storage/options/storage/                               storages                  list
            GET    storage/options/person/                                tool_person_options       list
            GET    storage/options/workplace/                             tool_workplace_options    list
            GET    storage/options/type-item/                             tool_types                list
            GET    storage/actual-items/                                  tools                     list
            POST   storage/movement/                                      tool_movements            create    {"item_id":"{item}","item":null,"data_created":"{datetime}"}
            POST   storage/movement/                                      tools                     require   {"item":"movement_choices.{type}.defaults"}
            GET    storage/movements/                                     tool_movements            page
            GET    storage/items/{item_id}/movements/                     tool_movements            page
            POST   storage/confirm/{storage_id}/                          storage_requests          create    {"confirmed":true}
            POST   storage/decline/{storage_id}/                          storage_requests          create    {"confirmed":false}
            POST   unknown-qr/                                            qr_codes                  find
            # Records and duties (JallaTroService)
            GET    unit-records/list/{unit_id}/                           unit_records              page
            GET    unit-records/create/{unit_id}/                         unit_record_init<unit_records  one
            POST   unit-records/create/{unit_id}/                         unit_records              create    {"datetime":"{datetime:zoned}","datetime_pretty":"{datetime:pretty}","complete_to_datetime":"{complete_to_datetime:zoned}","complete_to_datetime_pretty":"{complete_to_datetime:pretty}","completed_datetime":"{completed_datetime:zoned}","completed_datetime_pretty":"{completed_datetime:pretty}"}
            POST   unit-records/create/{unit_id}/                         record_base_types         require   {"base_type":"required"}
            GET    unit-records/edit/{id}/                                unit_records              one
            PUT    unit-records/edit/{id}/                                unit_records              update    {"datetime":"{datetime:zoned}","datetime_pretty":"{datetime:pretty}","complete_to_datetime":"{complete_to_datetime:zoned}","complete_to_datetime_pretty":"{complete_to_datetime:pretty}","completed_datetime":"{completed_datetime:zoned}","completed_datetime_pretty":"{completed_datetime:pretty}"}
            # Security tours (FensaTixService)
            GET    security-tours/definitions/                            tour_definitions          page
            GET    security-tours/definitions/{id}/                       tour_definitions          one
            GET    security-tours/tours/{id}/                             tours                     one
            GET    security-tours/i-beacons-list/                         tour_ibeacons             list
            POST   security-tours/checkpoint-visit/                       checkpoint_visits         create
            # Subscriptions (SubscriptionsService); {workplace_id} "without-workplace" has its own lines
            GET    subscribe/without-workplace/                           subscriptions             list      {"without_workplace":true}
            POST   subscribe/without-workplace/                           subscriptions             create    {"without_workplace":true,"type_event_name":"{type_event@subscription_options.type_events.description}","senders_overview":"{senders.contact|person.label|role.label}"}
            GET    subscribe/without-workplace/options/                   subscription_options      one
            GET    subscribe/without-workplace/persons/                   subscription_persons      list
            GET    subscribe/without-workplace/{id}                       subscriptions             one
            PUT    subscribe/without-workplace/{id}/                      subscriptions             update    {"type_event_name":"{type_event@subscription_options.type_events.description}","senders_overview":"{senders.contact|person.label|role.label}"}
            DELETE subscribe/without-workplace/{id}/                      subscriptions             delete
            GET    subscribe/{workplace_id}/                              subscriptions             list      {"without_workplace":false}
            POST   subscribe/{workplace_id}/                              subscriptions             create    {"without_workplace":false,"type_event_name":"{type_event@subscription_options.type_events.description}","senders_overview":"{senders.contact|person.label|role.label}"}
            GET    subscribe/{workplace_id}/options/                      subscription_options      one
            GET    subscribe/{workplace_id}/persons/                      subscription_persons      list
            GET    subscribe/{workplace_id}/{id}                          subscriptions             one
            PUT    subscribe/{workplace_id}/{id}/                         subscriptions             update    {"type_event_name":"{type_event@subscription_options.type_events.description}","senders_overview":"{senders.contact|person.label|role.label}"}
            DELETE subscribe/{workplace_id}/{id}/                         subscriptions             delete
            DELETE subscribe/sender/{id}/                                 subscription_senders      delete
            GET    subscribe/{workplace_id}/{subscription_id}/parameters/  subscription_parameters  one
            PUT    subscribe/{workplace_id}/{subscription_id}/parameters/  subscription_parameters  update
            GET    subscribe/{subscription_id}/parameters-options/{type}/  subscription_parameter_options  page
            """;

    /** One line of the table. */
    record Route(String method, String[] segments, String requiredQuery, String collection, String source,
                 String kind, String listKey, JsonObject fixed) {
        int paramCount() {
            int n = 0;
            for (String s : segments) {
                n += s.startsWith("{") ? 1 : 0;
            }
            return n;
        }
    }

    /** A route together with the path parameters read from the request path. */
    record Match(Route route, Map<String, String> params) {
    }

    static final List<Route> ROUTES = parse(TABLE);

    private static List<Route> parse(String table) {
        List<Route> routes = new ArrayList<>();
        for (String line : table.split("\n")) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cols = line.split("\\s+", 5);
            String path = cols[1];
            String requiredQuery = null;
            int q = path.indexOf('?');
            if (q >= 0) {
                requiredQuery = path.substring(q + 1);
                path = path.substring(0, q);
            }
            String[] kind = cols[3].split(":", 2);
            String[] collection = cols[2].split("<", 2);
            JsonObject fixed = cols.length > 4 ? JsonParser.parseString(cols[4]).getAsJsonObject() : new JsonObject();
            routes.add(new Route(cols[0], path.split("/", -1), requiredQuery, collection[0],
                    collection.length > 1 ? collection[1] : null, kind[0], kind.length > 1 ? kind[1] : "results", fixed));
        }
        return routes;
    }

    /** The matching route with the fewest parameters, or null (side lines aside). */
    static Match match(String method, String path, Map<String, String> query) {
        Match best = null;
        for (Match m : matches(method, path, query, false)) {
            if (best == null || m.route().paramCount() < best.route().paramCount()) {
                best = m;
            }
        }
        return best;
    }

    /** Every line matching the request: the side lines ("also", "copy", "require") when also is set, else the others. */
    static List<Match> matches(String method, String path, Map<String, String> query, boolean also) {
        String[] parts = path.split("/", -1);
        List<Match> found = new ArrayList<>();
        for (Route route : ROUTES) {
            if (List.of("also", "copy", "require").contains(route.kind()) != also) {
                continue;
            }
            if (!route.method().equals(method) || route.segments().length != parts.length
                    || (route.requiredQuery() != null && !query.containsKey(route.requiredQuery()))) {
                continue;
            }
            Map<String, String> params = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String seg = route.segments()[i];
                if (seg.startsWith("{")) {
                    params.put(seg.substring(1, seg.length() - 1), Request.decode(parts[i]));
                } else {
                    ok = seg.equals(parts[i]);
                }
            }
            if (ok) {
                found.add(new Match(route, params));
            }
        }
        return found;
    }
}
