package profile.api

import com.lorsano.app.services.profile.model.ActualAttendanceAction
import com.lorsano.app.services.profile.model.ProfileAttendanceOptionIcon
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so the class can be built without arguments, and a
 * key absent from the JSON keeps its default.
 */
internal data class ApiProfile(
    @SerializedName("id")
    private val id: String = "",
    @SerializedName("qr_code")
    private val qrCode: String = "",

    @SerializedName("actual_attendance")
    private val actualAttendance: ActualAttendance? = null,
    @SerializedName("attendance")
    private val attendance: Attendance? = null,
    @SerializedName("ohs_protocol")
    private val ohsProtocol: OhsProtocol? = null,
    @SerializedName("actual_items")
    private val actualItems: ActualItems? = null,

    @SerializedName("latest_restaurant")
    private val latestRestaurant: LatestRestaurant? = null,
    @SerializedName("person")
    private val person: Person? = null
) {
    /**
     * id and qrCode are copied unchanged. Every section goes through a safe call, so a null
     * section maps to a null field instead of an empty object.
     */
    fun toDomain(): Profile {
        return Profile(
            id = id,
            qrCode = qrCode,

            actualAttendance = actualAttendance?.toDomain(),
            attendance = attendance?.toDomain(),
            ohsProtocol = ohsProtocol?.toDomain(),
            actualItems = actualItems?.toDomain(),

            latestRestaurant = latestRestaurant?.toDomain(),
            person = person?.toDomain()
        )
    }

    /**
     * text is a template that may contain "{key}" placeholders, where each key is a key of
     * parameters. shiftId passes through and may be null.
     */
    internal data class ActualAttendance(
        @SerializedName("shift_id")
        private val shiftId: String? = null,
        @SerializedName("icon")
        private val icon: ProfileAttendanceOptionIcon? = null,
        @SerializedName("text")
        private val text: String? = null,
        @SerializedName("parameters")
        private val parameters: Map<String, Parameter>? = null,
    ) {
        /**
         * Supplies the replacement text for one placeholder, plus an optional action that is
         * carried into the domain model.
         */
        internal data class Parameter(
            @SerializedName("text")
            private val text: String? = null,
            @SerializedName("action")
            private val action: Action? = null
        ) {
            /**
             * value and identifier are both copied as they are, nulls included.
             */
            internal data class Action(
                @SerializedName("value")
                private val value: String? = null,
                @SerializedName("identifier")
                private val identifier: ActualAttendanceAction? = null
            ) {
                fun toDomain(): Profile.ActualAttendance.Parameter.Action {
                    return Profile.ActualAttendance.Parameter.Action(
                        value = value,
                        identifier = identifier
                    )
                }
            }

            fun getText(): String? {
                return text
            }

            fun toDomain(): Profile.ActualAttendance.Parameter {
                return Profile.ActualAttendance.Parameter(
                    text = text,
                    action = action?.toDomain()
                )
            }
        }

        /**
         * Builds the description and the parameter list in one pass over the map. For example,
         * text "From {start} to {end}" with parameters start→"8:00" and end→"16:00" gives the
         * description "From 8:00 to 16:00" and a list of two domain parameters. A parameter with
         * null text erases its placeholder. A placeholder with no matching key is left as written.
         * A null text gives an empty description, and a null map gives an empty list.
         */
        internal fun toDomain(): Profile.ActualAttendance {
            // This is a var because the map lambda below reassigns it once per parameter. replace
            // substitutes every occurrence of a placeholder, not just the first.
            var localText = text ?: ""

            // Each "{key}" placeholder in the text is replaced by its parameter's text while mapping
            val domainParameters = parameters?.map { (k,v) ->
                localText = localText.replace(
                    oldValue = "{${k}}",
                    newValue = v.getText() ?: "",
                )
                // The lambda's last expression becomes the list element. The replacement above
                // runs as a side effect before it, so the list order and the order of
                // substitutions both follow the map's iteration order.
                v.toDomain()
            } ?: emptyList()

            // A missing icon falls back to CLOCK, so the domain icon is never null.
            return Profile.ActualAttendance(
                shiftId = shiftId,
                description = localText,
                icon = icon ?: ProfileAttendanceOptionIcon.CLOCK,
                parameters = domainParameters,
            )
        }
    }

    /**
     * data defaults to an empty list, so a section without the "data" key still maps to an
     * Attendance with no entries.
     */
    internal data class Attendance(
        @SerializedName("data")
        private val data: List<Data> = emptyList(),
        @SerializedName("desktop_url")
        private val desktopUrl: String = "",
        @SerializedName("mobile_url")
        private val mobileUrl: String = ""
    ) {
        internal data class Data(
            @SerializedName("total_time_out")
            private val totalTimeOut: Double? = 0.0,
            @SerializedName("total_time")
            private val totalTime: Double? = 0.0,
            @SerializedName("shift_id")
            private val shiftId: String? = null,
            @SerializedName("type_shift")
            private val typeShift: String? = "",
            @SerializedName("day_pretty")
            private val dayPretty: String = "",
            @SerializedName("day")
            private val day: String = "",
            @SerializedName("has_invalid")
            private val isInvalid: Boolean? = null,
        ) {
            /**
             * Nulls become 0.0 for the totals, "" for typeShift and false for isInvalid. shiftId
             * is the only field that stays nullable in the domain.
             */
            fun toDomain(): Profile.Attendance.Data {
                return Profile.Attendance.Data(
                    totalTimeOut = totalTimeOut ?: 0.0,
                    dayPretty = dayPretty,
                    day = day,
                    totalTime = totalTime ?: 0.0,
                    shiftId = shiftId,
                    typeShift = typeShift ?: "",
                    isInvalid = isInvalid ?: false
                )
            }
        }

        /**
         * Converts each row in order. Only data is passed to the domain Attendance.
         */
        fun toDomain(): Profile.Attendance {
            return Profile.Attendance(
                data = data.map(Data::toDomain),
            )
        }
    }

    internal data class OhsProtocol(
        @SerializedName("id")
        private val id: String = "",
        @SerializedName("document_id")
        private val documentId: String = "",
        @SerializedName("data_created")
        private val dataCreated: String = "",
        @SerializedName("document_name")
        private val documentName: String = "",
        @SerializedName("person_id")
        private val personId: String = "",
        @SerializedName("person_name")
        private val personName: String = "",
        @SerializedName("construction_restriction")
        private val constructionRestriction: String = "",
        @SerializedName("manual")
        private val manual: Boolean = false,
        @SerializedName("person_created_id")
        private val personCreatedId: String? = "",
        @SerializedName("person_created_name")
        private val personCreatedName: String = "",
        @SerializedName("manual_file_url")
        private val manualFileUrl: String? = "",
        @SerializedName("export_url")
        private val exportUrl: String = ""
    ) {
        fun toDomain(): Profile.OhsProtocol {
            return Profile.OhsProtocol(
                id = id,
                documentId = documentId,
                dataCreated = dataCreated,
                documentName = documentName,
                personId = personId,
                personName = personName,
                constructionRestriction = constructionRestriction,
                manual = manual,
                personCreatedId = personCreatedId ?: "",
                personCreatedName = personCreatedName,
                manualFileUrl = manualFileUrl ?: "",
                exportUrl = exportUrl
            )
        }
    }

    /**
     * The counts default to 0 and the URLs to "". All four values are copied without changes.
     */
    internal data class ActualItems(
        @SerializedName("mobile_url")
        private val mobileUrl: String = "",
        @SerializedName("items_to_confirm_count")
        private val itemsToConfirmCount: Int = 0,
        @SerializedName("desktop_url")
        private val desktopUrl: String = "",
        @SerializedName("items_count")
        private val itemsCount: Int = 0
    ) {
        fun toDomain(): Profile.ActualItems {
            return Profile.ActualItems(
                mobileUrl = mobileUrl,
                itemsToConfirmCount = itemsToConfirmCount,
                desktopUrl = desktopUrl,
                itemsCount = itemsCount
            )
        }
    }

    internal data class LatestRestaurant(
        @SerializedName("id")
        private val id: String? = "",
        @SerializedName("name")
        private val name: String? = "",
        @SerializedName("place")
        private val place: String? = "",
        @SerializedName("mobile_url")
        private val mobileUrl: String? = "",
        @SerializedName("desktop_url")
        private val desktopUrl: String? = "",
        @SerializedName("workplace_id")
        private val workplaceId: String? = "",
    ) {
        fun toDomain(): Profile.LatestRestaurant {
            return Profile.LatestRestaurant(
                id = id ?: "",
                name = name ?: "",
                place = place ?: "",
                mobileUrl = mobileUrl ?: "",
                desktopUrl = desktopUrl ?: "",
                workplaceId = workplaceId ?: ""
            )
        }
    }

    /**
     * id, fullName and roles are non-null and copied directly. personPhoto, company and position
     * fall back to "" when null.
     */
    internal data class Person(
        @SerializedName("id")
        private val id: String = "",
        @SerializedName("full_name")
        private val fullName: String = "",
        @SerializedName("roles")
        private val roles: String = "",
        @SerializedName("person_photo")
        private val personPhoto: String? = "",
        @SerializedName("company")
        private val company: String? = "",
        @SerializedName("position")
        private val position: String? = ""
    ) {
        fun toDomain(): Profile.Person {
            return Profile.Person(
                id = id,
                fullName = fullName,
                roles = roles,
                personPhoto = personPhoto ?: "",
                company = company ?: "",
                position = position ?: ""
            )
        }
    }
}
