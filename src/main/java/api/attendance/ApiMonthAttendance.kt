package api.attendance

import com.google.gson.annotations.SerializedName

data class ApiMonthAttendance(
        @SerializedName("days") val days: List<Day> = listOf(),
        @SerializedName("month_summary") val monthSummary: MonthSummary = MonthSummary(),
        @SerializedName("can_copy") val canCopy: Boolean = false
) {

    /**
     * The month's canCopy is kept on the result and also copied into every day, so a day sees the
     * month flag without a reference to its parent.
     */
    fun toDomain(): MonthAttendance {
        return MonthAttendance(
                days = days.map { it.toDomain(canCopy) },
                monthSummary = monthSummary.toDomain(),
                canCopy = canCopy
        )
    }

    /**
     * One calendar day; the worked, break and absence times stay as the server's strings and are
     * not parsed here.
     */
    data class Day(
            @SerializedName("id") val id: String = "",
            @SerializedName("person") val person: String = "",
            @SerializedName("day") val day: String = "",
            @SerializedName("date") val date: String = "",
            @SerializedName("day_name") val dayName: String = "",
            @SerializedName("approved") val approved: Boolean = false,
            @SerializedName("modified") val modified: Boolean = false,
            @SerializedName("alcohol_test_done") val alcoholTestDone: Boolean = false,
            @SerializedName("alcohol_test_positive") val alcoholTestPositive: Boolean = false,
            @SerializedName("ohs_done") val ohsDone: Boolean = false,
            @SerializedName("has_refunds") val hasRefunds: Boolean = false,
            @SerializedName("can_copy") val canCopy: Boolean = false,
            @SerializedName("worked_time") val workedTime: String? = "",
            @SerializedName("break_time") val breakTime: String? = "",
            @SerializedName("sub_data") val subData: List<SubData> = listOf(),
            @SerializedName("is_invalid") val isInvalid: Boolean = false,
            @SerializedName("absence_time") val absenceTime: String? = "",
            @SerializedName("shift_name") val shiftName: String? = "",
            @SerializedName("shift_id") val shiftId: String? = ""
    ) {
        /**
         * canCopyInMonthPref becomes canCopyInMonth, while the day's own can_copy becomes canCopy;
         * for example, a month value of true and a day value of false give canCopyInMonth = true
         * and canCopy = false.
         */
        fun toDomain(canCopyInMonthPref: Boolean): MonthAttendance.MonthAttendanceDay {
            return MonthAttendance.MonthAttendanceDay(
                    id = id,
                    person = person,
                    day = day,
                    date = date,
                    dayName = dayName,
                    approved = approved,
                    modified = modified,
                    alcoholTestDone = alcoholTestDone,
                    alcoholTestPositive = alcoholTestPositive,
                    ohsDone = ohsDone,
                    hasRefunds = hasRefunds,
                    canCopyInMonth = canCopyInMonthPref,
                    canCopy = canCopy,
                    workedTime = workedTime,
                    breakTime = breakTime,
                    subData = subData.map { it.toDomain() },
                    isInvalid = isInvalid,
                    absenceTime = absenceTime,
                    shiftName = shiftName,
                    shiftId = shiftId
            )
        }

        /**
         * One breakdown entry within a day; its nullable strings fall back to empty when the key
         * is absent.
         */
        data class SubData(
                @SerializedName("modified") val modified: Boolean = false,
                @SerializedName("absence_time") val absenceTime: String? = "",
                @SerializedName("name") val name: String = "",
                @SerializedName("activity_name") val activityName: String? = "",
                @SerializedName("is_invalid") val isInvalid: Boolean = false,
                @SerializedName("approved") val approved: Boolean = false,
                @SerializedName("worked_time") val workedTime: String? = "",
                @SerializedName("break_time") val breakTime: String? = ""
        ) {

            /**
             * Only activityName is normalised: a null becomes an empty string through orEmpty,
             * while the other nullable times pass through unchanged.
             */
            fun toDomain(): MonthAttendance.MonthAttendanceDay.SubData {
                return MonthAttendance.MonthAttendanceDay.SubData(
                        modified = modified,
                        absenceTime = absenceTime,
                        name = name,
                        activityName = activityName.orEmpty(),
                        isInvalid = isInvalid,
                        approved = approved,
                        workedTime = workedTime,
                        breakTime = breakTime
                )
            }
        }
    }

    /**
     * Totals for the whole month; daysOff is the only nullable field here.
     */
    data class MonthSummary(
            @SerializedName("worked_time") val workedTime: String = "",
            @SerializedName("break_time") val breakTime: String = "",
            @SerializedName("absence_time") val absenceTime: String = "",
            @SerializedName("days_off") val daysOff: String? = ""
    ) {
        /**
         * Field-for-field copy, so daysOff stays null if it arrives as null.
         */
        fun toDomain(): MonthAttendance.AttendanceSummary {
            return MonthAttendance.AttendanceSummary(
                    workedTime = workedTime,
                    breakTime = breakTime,
                    absenceTime = absenceTime,
                    daysOff = daysOff
            )
        }
    }

}
