/*
 * Maps one day's attendance record for one person, received as JSON, onto the ShiftOverview domain
 * model and its nested types. Gson fills the private fields by the keys in @SerializedName. Keys
 * missing from the payload leave the initializers in place: empty strings, false, empty lists and
 * 0.0. Calling toModel on the outer object converts approvedInfo and each element of its five
 * nested lists through their own toModel, so one call converts the whole tree, and several
 * nullable strings become "" on the way. Each class also defines equals, hashCode and toString
 * over all of its fields, so two parsed records compare by value.
 */
package api.attendance

import com.lorsano.app.services.attendance.model.ActionStatus
import com.google.gson.annotations.SerializedName

/**
 * Holds the raw payload for one day. Every field is a val, so after Gson fills it the object is
 * only read, either through toModel or through the two public accessors.
 */
class ApiShiftOverview {
    @SerializedName("id")
    private val id = ""

    @SerializedName("day")
    private val day = ""

    @SerializedName("day_iso")
    private val dayIso = ""

    /**
     * One of only two members readable from outside without calling toModel. It is public, so
     * callers can read the day label straight from the raw object.
     */
    @SerializedName("day_name")
    val dayName = ""

    @SerializedName("person")
    private val person = ""

    @SerializedName("person_id")
    private val personId = ""

    @SerializedName("type")
    private val type = ""
    /**
     * Exposes the private type field under a different name; it returns the raw string unchanged,
     * including "" when the key is absent.
     */
    val typeName: String
        get() = type

    @SerializedName("type_id")
    private val typeId = ""

    /**
     * The six totals are declared nullable because the payload may send null for them; toModel
     * turns each null into "", so the model never sees null for these.
     */
    @SerializedName("total_time")
    private val totalTime: String? = ""

    @SerializedName("total_absence")
    private val totalAbsence: String? = ""

    @SerializedName("total_time_in")
    private val totalTimeIn: String? = ""

    @SerializedName("total_time_out")
    private val totalTimeOut: String? = ""

    @SerializedName("break_time")
    private val breakTime: String? = ""

    @SerializedName("total_time_night")
    private val totalTimeNight: String? = ""

    /**
     * Starts as a fresh ApprovedInfo whose fields are false and "", so a record without
     * approved_info still converts to an unapproved ApprovedInfo model.
     */
    @SerializedName("approved_info")
    private val approvedInfo = ApprovedInfo()

    /**
     * The lists start empty, so a missing key yields an empty list in the model rather than a
     * failed map call.
     */
    @SerializedName("attendance_actions")
    private val attendanceActions = emptyList<AttendanceAction>()

    @SerializedName("workplace_hours")
    private val workplaceHours = emptyList<WorkplaceHour>()

    /**
     * Unlike the totals, comment is handed to the model as is, so a null here stays null after
     * conversion.
     */
    @SerializedName("comment")
    private val comment: String? = ""

    @SerializedName("day_options")
    private val dayOptions = emptyList<DayOption>()

    @SerializedName("absences")
    private val absences = emptyList<Absence>()

    @SerializedName("refunds")
    private val refunds = emptyList<Refund>()

    /**
     * The four permission flags default to false, so a payload that omits them grants nothing.
     */
    @SerializedName("can_insert_attendance")
    private val canInsertAttendance = false

    @SerializedName("can_insert_absence")
    private val canInsertAbsence = false

    @SerializedName("can_insert_refund")
    private val canInsertRefund = false

    @SerializedName("location_required")
    private val locationRequired = false


    /**
     * Approval state for the day. Its three fields go to ShiftOverview.ApprovedInfo one to one,
     * and the two nullable strings keep their nulls.
     */
    class ApprovedInfo {
        @SerializedName("is_approved")
        private val isApproved = false

        @SerializedName("person_approved")
        private val personApproved: String? = ""

        @SerializedName("datetime_approved")
        private val datetimeApproved: String? = ""

        override fun toString(): String {
            return "ApprovedInfo(isApproved=$isApproved, personApproved=$personApproved, datetimeApproved=$datetimeApproved)"
        }

        fun toModel(): ShiftOverview.ApprovedInfo {
            return ShiftOverview.ApprovedInfo(
                personApproved = personApproved,
                datetimeApproved = datetimeApproved,
                isApproved = isApproved
            )
        }

        /**
         * Compares all three fields, with nulls equal only to nulls, and matches the fields
         * hashCode uses, so equal objects hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApprovedInfo) return false
            return this.isApproved == other.isApproved &&
                    this.personApproved == other.personApproved &&
                    this.datetimeApproved == other.datetimeApproved
        }

        /**
         * Starts from 1 or 0 for the flag, then folds in each string, with null counting as 0. For
         * example, approved with both strings null gives (1*31+0)*31+0 = 961.
         */
        override fun hashCode(): Int {
            var currentResult = if (isApproved) 1 else 0
            currentResult = currentResult * 31 + (personApproved?.hashCode() ?: 0)
            currentResult = currentResult * 31 + (datetimeApproved?.hashCode() ?: 0)
            return currentResult
        }
    }

    /**
     * One attendance event of the day. toModel copies all fifteen fields unchanged; only the JSON
     * key action is renamed, to actionId.
     */
    class AttendanceAction {
        @SerializedName("id")
        private val id = ""

        @SerializedName("datetime")
        private val datetime = ""

        @SerializedName("unit")
        private val unit = ""

        @SerializedName("action")
        private val action = ""

        @SerializedName("time")
        private val time = ""

        @SerializedName("date")
        private val date = ""

        @SerializedName("action_name")
        private val actionName = ""

        @SerializedName("can_delete")
        private val canDelete = false

        @SerializedName("manual")
        private val manual = false

        @SerializedName("person")
        private val person = ""

        @SerializedName("construction_name")
        private val constructionName = ""

        @SerializedName("construction_id")
        private val constructionId = ""

        /**
         * The default applies only when status is missing from the payload.
         */
        @SerializedName("status")
        private val status = ActionStatus.USED

        /**
         * Typed as Any?, so Gson builds a generic value from whatever JSON arrives, such as a map
         * for an object or a list for an array. When the key is absent, the field holds its own
         * new Any(), which equals only itself.
         */
        @SerializedName("location_data")
        private val locationData: Any? = Any()

        @SerializedName("activity_name")
        private val activityName = ""

        /**
         * Builds the model with named arguments. Reordering or adding a field must be done in the
         * model constructor, in equals, in hashCode and in toString together to keep them
         * consistent.
         */
        fun toModel(): ShiftOverview.AttendanceAction {
            return ShiftOverview.AttendanceAction(
                id = id,
                datetime = datetime,
                unit = unit,
                actionId = action,
                time = time,
                date = date,
                actionName = actionName,
                canDelete = canDelete,
                manual = manual,
                person = person,
                constructionName = constructionName,
                constructionId = constructionId,
                status = status,
                locationData = locationData,
                activityName = activityName
            )
        }


        /**
         * Checks every field in declaration order. locationData uses the equals of whatever object
         * Gson produced for it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AttendanceAction) return false
            return this.id == other.id &&
                    this.datetime == other.datetime &&
                    this.unit == other.unit &&
                    this.action == other.action &&
                    this.time == other.time &&
                    this.date == other.date &&
                    this.actionName == other.actionName &&
                    this.canDelete == other.canDelete &&
                    this.manual == other.manual &&
                    this.person == other.person &&
                    this.constructionName == other.constructionName &&
                    this.constructionId == other.constructionId &&
                    this.status == other.status &&
                    this.locationData == other.locationData &&
                    this.activityName == other.activityName
        }

        /**
         * Combines the fields in the same order as equals, each step multiplying by 31. The two
         * flags add 1 or 0 and a null locationData adds 0, so it stays consistent with equals.
         */
        override fun hashCode(): Int {
            var currentResult = id.hashCode()
            currentResult = currentResult * 31 + (datetime.hashCode())
            currentResult = currentResult * 31 + (unit.hashCode())
            currentResult = currentResult * 31 + (action.hashCode())
            currentResult = currentResult * 31 + (time.hashCode())
            currentResult = currentResult * 31 + (date.hashCode())
            currentResult = currentResult * 31 + (actionName.hashCode())
            currentResult = currentResult * 31 + (if (canDelete) 1 else 0)
            currentResult = currentResult * 31 + (if (manual) 1 else 0)
            currentResult = currentResult * 31 + (person.hashCode())
            currentResult = currentResult * 31 + (constructionName.hashCode())
            currentResult = currentResult * 31 + (constructionId.hashCode())
            currentResult = currentResult * 31 + (status.hashCode())
            currentResult = currentResult * 31 + (locationData?.hashCode() ?: 0)
            currentResult = currentResult * 31 + (activityName.hashCode())
            return currentResult
        }

        override fun toString(): String {
            return "AttendanceAction(id=$id, datetime=$datetime, unit=$unit, action=$action, time=$time, date=$date, actionName=$actionName, canDelete=$canDelete, manual=$manual, person=$person, constructionName=$constructionName, constructionId=$constructionId, status=$status, locationData=$locationData, activityName=$activityName)"
        }
    }

    /**
     * Hours booked on one workplace for the day. It carries both reported totals and the computed
     * in and out values, and all seven time strings may be null.
     */
    class WorkplaceHour {
        @SerializedName("id")
        private val id = ""

        @SerializedName("day")
        private val day = ""

        @SerializedName("day_iso")
        private val dayIso = ""

        @SerializedName("workplace")
        private val workplace = ""

        @SerializedName("workplace_id")
        private val workplaceId = ""

        @SerializedName("total_time")
        private val totalTime: String? = ""

        @SerializedName("total_time_in")
        private val totalTimeIn: String? = ""

        @SerializedName("total_time_out")
        private val totalTimeOut: String? = ""

        @SerializedName("break_time")
        private val breakTime: String? = ""

        @SerializedName("total_time_night")
        private val totalTimeNight: String? = ""

        /**
         * The computed totals are kept apart from totalTimeIn and totalTimeOut, and each one goes
         * to its own model field.
         */
        @SerializedName("total_time_in_computed")
        private val totalTimeInComputed: String? = ""

        @SerializedName("total_time_out_computed")
        private val totalTimeOutComputed: String? = ""

        @SerializedName("type_activity")
        private val typeActivity = ""

        /**
         * A plain Double that defaults to 0.0 when expense_value is missing. Unlike the time
         * strings it is not nullable.
         */
        @SerializedName("expense_value")
        private val expenseValue = 0.0

        /**
         * Replaces each null time string with "" and copies the other fields unchanged. Two
         * objects that differ only by null versus "" therefore give equal models, even though
         * their own equals says they differ.
         */
        fun toModel(): ShiftOverview.WorkplaceHour {
            return ShiftOverview.WorkplaceHour(
                id = id,
                day = day,
                dayIso = dayIso,
                workplace = workplace,
                workplaceId = workplaceId,
                totalTime = totalTime ?: "",
                totalTimeIn = totalTimeIn ?: "",
                totalTimeOut = totalTimeOut ?: "",
                breakTime = breakTime ?: "",
                totalTimeNight = totalTimeNight ?: "",
                totalTimeInComputed = totalTimeInComputed ?: "",
                totalTimeOutComputed = totalTimeOutComputed ?: "",
                typeActivity = typeActivity,
                expenseValue = expenseValue
            )
        }

        /**
         * Compares expenseValue with compareTo rather than ==, which treats two NaN values as
         * equal and 0.0 and -0.0 as different. Double.hashCode draws the same lines, so equal
         * objects still share a hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WorkplaceHour) return false
            return this.id == other.id &&
                    this.day == other.day &&
                    this.dayIso == other.dayIso &&
                    this.workplace == other.workplace &&
                    this.workplaceId == other.workplaceId &&
                    this.totalTime == other.totalTime &&
                    this.totalTimeIn == other.totalTimeIn &&
                    this.totalTimeOut == other.totalTimeOut &&
                    this.breakTime == other.breakTime &&
                    this.totalTimeNight == other.totalTimeNight &&
                    this.totalTimeInComputed == other.totalTimeInComputed &&
                    this.totalTimeOutComputed == other.totalTimeOutComputed &&
                    this.typeActivity == other.typeActivity &&
                    this.expenseValue.compareTo(other.expenseValue) == 0
        }

        /**
         * Folds all fourteen fields in equals order, and each null time string contributes 0.
         * expenseValue enters through Double.hashCode, matching the compareTo test in equals.
         */
        override fun hashCode(): Int {
            var currentResult = id.hashCode()
            currentResult = currentResult * 31 + (day.hashCode())
            currentResult = currentResult * 31 + (dayIso.hashCode())
            currentResult = currentResult * 31 + (workplace.hashCode())
            currentResult = currentResult * 31 + (workplaceId.hashCode())
            currentResult = currentResult * 31 + (totalTime?.hashCode() ?: 0)
            currentResult = currentResult * 31 + (totalTimeIn?.hashCode() ?: 0)
            currentResult = currentResult * 31 + (totalTimeOut?.hashCode() ?: 0)
            currentResult = currentResult * 31 + (breakTime?.hashCode() ?: 0)
            currentResult = currentResult * 31 + (totalTimeNight?.hashCode() ?: 0)
            currentResult = currentResult * 31 + (totalTimeInComputed?.hashCode() ?: 0)
            currentResult = currentResult * 31 + (totalTimeOutComputed?.hashCode() ?: 0)
            currentResult = currentResult * 31 + (typeActivity.hashCode())
            currentResult = currentResult * 31 + (expenseValue.hashCode())
            return currentResult
        }

        override fun toString(): String {
            return "WorkplaceHour(id=$id, day=$day, dayIso=$dayIso, workplace=$workplace, workplaceId=$workplaceId, totalTime=$totalTime, totalTimeIn=$totalTimeIn, totalTimeOut=$totalTimeOut, breakTime=$breakTime, totalTimeNight=$totalTimeNight, totalTimeInComputed=$totalTimeInComputed, totalTimeOutComputed=$totalTimeOutComputed, typeActivity=$typeActivity, expenseValue=$expenseValue)"
        }
    }

    /**
     * An id and name pair offered as a choice for the day, copied as is into
     * ShiftOverview.DayOption.
     */
    class DayOption {
        @SerializedName("id")
        private val id = ""

        @SerializedName("name")
        private val name = ""

        override fun toString(): String {
            return "DayOption(id=$id, name=$name)"
        }

        fun toModel(): ShiftOverview.DayOption {
            return ShiftOverview.DayOption(id = id, name = name)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DayOption) return false
            return this.id == other.id &&
                    this.name == other.name
        }

        /**
         * With both fields at their "" defaults, each String.hashCode is 0, so the result is
         * 0*31+0 = 0.
         */
        override fun hashCode(): Int {
            var currentResult = id.hashCode()
            currentResult = currentResult * 31 + (name.hashCode())
            return currentResult
        }
    }

    /**
     * One absence entry for the day. Only personCreated and typeAbsence are nullable, and toModel
     * turns both into "".
     */
    class Absence {
        @SerializedName("id")
        private val id = ""

        @SerializedName("total_time")
        private val totalTime = ""

        @SerializedName("type")
        private val type = ""

        @SerializedName("type_id")
        private val typeId = ""

        @SerializedName("person_created")
        private val personCreated: String? = ""

        @SerializedName("type_absence")
        private val typeAbsence: String? = ""

        @SerializedName("can_delete")
        private val canDelete = false

        /**
         * The non-null fields pass through unchanged; only the two nullable strings are replaced
         * by "" when null.
         */
        fun toModel(): ShiftOverview.Absence {
            return ShiftOverview.Absence(
                id = id,
                totalTime = totalTime,
                type = type,
                typeId = typeId,
                personCreated = personCreated ?: "",
                typeAbsence = typeAbsence ?: "",
                canDelete = canDelete
            )
        }

        /**
         * Compares the raw fields, so a null personCreated and an empty one count as different
         * here even though toModel makes them the same.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Absence) return false
            return this.id == other.id &&
                    this.totalTime == other.totalTime &&
                    this.type == other.type &&
                    this.typeId == other.typeId &&
                    this.personCreated == other.personCreated &&
                    this.typeAbsence == other.typeAbsence &&
                    this.canDelete == other.canDelete
        }

        /**
         * Uses the fields of equals in the same order, with nulls adding 0 and canDelete adding 1
         * or 0.
         */
        override fun hashCode(): Int {
            var currentResult = id.hashCode()
            currentResult = currentResult * 31 + (totalTime.hashCode())
            currentResult = currentResult * 31 + (type.hashCode())
            currentResult = currentResult * 31 + (typeId.hashCode())
            currentResult = currentResult * 31 + (personCreated?.hashCode() ?: 0)
            currentResult = currentResult * 31 + (typeAbsence?.hashCode() ?: 0)
            currentResult = currentResult * 31 + (if (canDelete) 1 else 0)
            return currentResult
        }

        override fun toString(): String {
            return "Absence(id=$id, totalTime=$totalTime, type=$type, typeId=$typeId, personCreated=$personCreated, typeAbsence=$typeAbsence, canDelete=$canDelete)"
        }
    }

    /**
     * One refund claimed for the day, with its own approval fields, which are kept apart from the
     * day-level ApprovedInfo.
     */
    class Refund {
        @SerializedName("id")
        private val id = ""

        @SerializedName("day")
        private val day = ""

        @SerializedName("construction")
        private val construction = ""

        @SerializedName("type")
        private val type = ""

        /**
         * amount is a nullable string and passes through toModel unchanged, nulls included, while
         * value below is a number with a fallback.
         */
        @SerializedName("amount")
        private val amount: String? = ""

        /**
         * Boxed Double? so an explicit null in the payload can be held; toModel maps that null to
         * 0.0.
         */
        @SerializedName("value")
        private val value: Double? = 0.0

        @SerializedName("construction_name")
        private val constructionName = ""

        @SerializedName("type_name")
        private val typeName = ""

        @SerializedName("unit_name")
        private val unitName: String? = ""

        @SerializedName("person_created")
        private val personCreated: String? = ""

        @SerializedName("is_approved")
        private val isApproved = false

        @SerializedName("person_approved")
        private val personApproved: String? = ""

        @SerializedName("datetime_approved")
        private val datetimeApproved: String? = ""

        @SerializedName("can_be_deleted")
        private val canBeDeleted = false

        /**
         * Only value and personCreated get fallbacks, 0.0 and "". amount, unitName, personApproved
         * and datetimeApproved reach the model nullable as they are.
         */
        fun toModel(): ShiftOverview.Refund {
            return ShiftOverview.Refund(
                id = id,
                day = day,
                construction = construction,
                type = type,
                amount = amount,
                value = value ?: 0.0,
                constructionName = constructionName,
                typeName = typeName,
                unitName = unitName,
                personCreated = personCreated ?: "",
                isApproved = isApproved,
                personApproved = personApproved,
                datetimeApproved = datetimeApproved,
                canBeDeleted = canBeDeleted
            )
        }

        /**
         * value is compared as a boxed Double?, so null and 0.0 are unequal here even though
         * toModel turns both into 0.0.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Refund) return false
            return this.id == other.id &&
                    this.day == other.day &&
                    this.construction == other.construction &&
                    this.type == other.type &&
                    this.amount == other.amount &&
                    this.value == other.value &&
                    this.constructionName == other.constructionName &&
                    this.typeName == other.typeName &&
                    this.unitName == other.unitName &&
                    this.personCreated == other.personCreated &&
                    this.isApproved == other.isApproved &&
                    this.personApproved == other.personApproved &&
                    this.datetimeApproved == other.datetimeApproved &&
                    this.canBeDeleted == other.canBeDeleted
        }

        /**
         * Folds the fourteen fields in equals order. A null amount, value or string adds 0, and
         * each flag adds 1 or 0.
         */
        override fun hashCode(): Int {
            var currentResult = id.hashCode()
            currentResult = currentResult * 31 + (day.hashCode())
            currentResult = currentResult * 31 + (construction.hashCode())
            currentResult = currentResult * 31 + (type.hashCode())
            currentResult = currentResult * 31 + (amount?.hashCode() ?: 0)
            currentResult = currentResult * 31 + (value?.hashCode() ?: 0)
            currentResult = currentResult * 31 + (constructionName.hashCode())
            currentResult = currentResult * 31 + (typeName.hashCode())
            currentResult = currentResult * 31 + (unitName?.hashCode() ?: 0)
            currentResult = currentResult * 31 + (personCreated?.hashCode() ?: 0)
            currentResult = currentResult * 31 + (if (isApproved) 1 else 0)
            currentResult = currentResult * 31 + (personApproved?.hashCode() ?: 0)
            currentResult = currentResult * 31 + (datetimeApproved?.hashCode() ?: 0)
            currentResult = currentResult * 31 + (if (canBeDeleted) 1 else 0)
            return currentResult
        }

        override fun toString(): String {
            return "Refund(id=$id, day=$day, construction=$construction, type=$type, amount=$amount, value=$value, constructionName=$constructionName, typeName=$typeName, unitName=$unitName, personCreated=$personCreated, isApproved=$isApproved, personApproved=$personApproved, datetimeApproved=$datetimeApproved, canBeDeleted=$canBeDeleted)"
        }
    }

    /**
     * Converts the whole day in one pass. Each nested list is mapped element by element in payload
     * order, so the model lists keep the same order and size as the JSON arrays.
     */
    fun toModel(): ShiftOverview {
        return ShiftOverview(
            id = id,
            day = day,
            dayIso = dayIso,
            dayName = dayName,
            person = person,
            personId = personId,
            type = type,
            typeId = typeId,
            totalTime = totalTime ?: "",
            totalAbsence = totalAbsence ?: "",
            totalTimeIn = totalTimeIn ?: "",
            totalTimeOut = totalTimeOut ?: "",
            breakTime = breakTime ?: "",
            totalTimeNight = totalTimeNight ?: "",
            approvedInfo = approvedInfo.toModel(),
            attendanceActions = attendanceActions.map { it.toModel() },
            workplaceHours = workplaceHours.map { it.toModel() },
            comment = comment,
            dayOptions = dayOptions.map { it.toModel() },
            absences = absences.map { it.toModel() },
            refunds = refunds.map { it.toModel() },
            canInsertAttendance = canInsertAttendance,
            canInsertAbsence = canInsertAbsence,
            canInsertRefund = canInsertRefund,
            locationRequired = locationRequired,
        )
    }

    /**
     * Nested lists are compared with List equality, which walks the elements in order and uses the
     * nested equals. Two days with the same actions in a different order are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiShiftOverview) return false
        return this.id == other.id &&
                this.day == other.day &&
                this.dayIso == other.dayIso &&
                this.dayName == other.dayName &&
                this.person == other.person &&
                this.personId == other.personId &&
                this.type == other.type &&
                this.typeId == other.typeId &&
                this.totalTime == other.totalTime &&
                this.totalAbsence == other.totalAbsence &&
                this.totalTimeIn == other.totalTimeIn &&
                this.totalTimeOut == other.totalTimeOut &&
                this.breakTime == other.breakTime &&
                this.totalTimeNight == other.totalTimeNight &&
                this.approvedInfo == other.approvedInfo &&
                this.attendanceActions == other.attendanceActions &&
                this.workplaceHours == other.workplaceHours &&
                this.comment == other.comment &&
                this.dayOptions == other.dayOptions &&
                this.absences == other.absences &&
                this.refunds == other.refunds &&
                this.canInsertAttendance == other.canInsertAttendance &&
                this.canInsertAbsence == other.canInsertAbsence &&
                this.canInsertRefund == other.canInsertRefund &&
                this.locationRequired == other.locationRequired
    }

    /**
     * Follows the field order of equals. Each list adds its List.hashCode, which depends on
     * element order and on the nested hashCode, so it agrees with the list comparison in equals.
     */
    override fun hashCode(): Int {
        var currentResult = id.hashCode()
        currentResult = currentResult * 31 + (day.hashCode())
        currentResult = currentResult * 31 + (dayIso.hashCode())
        currentResult = currentResult * 31 + (dayName.hashCode())
        currentResult = currentResult * 31 + (person.hashCode())
        currentResult = currentResult * 31 + (personId.hashCode())
        currentResult = currentResult * 31 + (type.hashCode())
        currentResult = currentResult * 31 + (typeId.hashCode())
        currentResult = currentResult * 31 + (totalTime?.hashCode() ?: 0)
        currentResult = currentResult * 31 + (totalAbsence?.hashCode() ?: 0)
        currentResult = currentResult * 31 + (totalTimeIn?.hashCode() ?: 0)
        currentResult = currentResult * 31 + (totalTimeOut?.hashCode() ?: 0)
        currentResult = currentResult * 31 + (breakTime?.hashCode() ?: 0)
        currentResult = currentResult * 31 + (totalTimeNight?.hashCode() ?: 0)
        currentResult = currentResult * 31 + (approvedInfo.hashCode())
        currentResult = currentResult * 31 + (attendanceActions.hashCode())
        currentResult = currentResult * 31 + (workplaceHours.hashCode())
        currentResult = currentResult * 31 + (comment?.hashCode() ?: 0)
        currentResult = currentResult * 31 + (dayOptions.hashCode())
        currentResult = currentResult * 31 + (absences.hashCode())
        currentResult = currentResult * 31 + (refunds.hashCode())
        currentResult = currentResult * 31 + (if (canInsertAttendance) 1 else 0)
        currentResult = currentResult * 31 + (if (canInsertAbsence) 1 else 0)
        currentResult = currentResult * 31 + (if (canInsertRefund) 1 else 0)
        currentResult = currentResult * 31 + (if (locationRequired) 1 else 0)
        return currentResult
    }

    /**
     * Prints every field, including the nested objects through their own toString, which makes it
     * verbose for days with many actions.
     */
    override fun toString(): String {
        return "ApiShiftOverview(id=$id, day=$day, dayIso=$dayIso, dayName=$dayName, person=$person, personId=$personId, type=$type, typeId=$typeId, totalTime=$totalTime, totalAbsence=$totalAbsence, totalTimeIn=$totalTimeIn, totalTimeOut=$totalTimeOut, breakTime=$breakTime, totalTimeNight=$totalTimeNight, approvedInfo=$approvedInfo, attendanceActions=$attendanceActions, workplaceHours=$workplaceHours, comment=$comment, dayOptions=$dayOptions, absences=$absences, refunds=$refunds, canInsertAttendance=$canInsertAttendance, canInsertAbsence=$canInsertAbsence, canInsertRefund=$canInsertRefund, locationRequired=$locationRequired)"
    }
}
