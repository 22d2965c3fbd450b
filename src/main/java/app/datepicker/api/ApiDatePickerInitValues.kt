/*
 * Converts Gson-deserialized date picker setup data into the DatePickerInitValues model.
 * toDatePickerInitValues builds each part through the nested classes' converters. A selection end
 * that is missing is taken from the range. A missing range end defaults to one year before now for
 * the start and to now for the end, in the system zone. Options without an identifier are dropped
 * before conversion.
 */
package app.datepicker.api

import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.services.date_picker.model.DatePickerSelectionIdentifier
import com.google.gson.annotations.SerializedName
import app.common.resource.DateUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

data class ApiDatePickerInitValues(
    @SerializedName("selection") private val initSelection: ApiInitSelection,
    @SerializedName("workplace") private val workplace: Workplace?,
    @SerializedName("range") private val range: ApiRange,
    @SerializedName("options") private val options: List<Option>
) {
    /**
     * When range dates are missing, the clock is read separately here and again inside
     * toInitSelection, so the two default values can differ slightly.
     */
    fun toDatePickerInitValues(): DatePickerInitValues {
        val initSelection: DatePickerInitValues.Selection = this.initSelection.toInitSelection(range)
        val initWorkplace: DatePickerInitValues.Workplace? = workplace?.toWorkplace()
        val initRange = DatePickerInitValues.Range(range.getFrom(), range.getTo())
        // Filtering on getIdentifier first means toInitOption never throws on this path. An empty
        // options list gives an empty list.
        val initOptions = options.filter { it.getIdentifier() != null }.map { it.toInitOption() }
        return DatePickerInitValues(initSelection, initWorkplace, initRange, initOptions)
    }

    class ApiInitSelection(
        @SerializedName("from") private val from: String?,
        @SerializedName("to") private val to: String?,
        @SerializedName("identifier") private val identifier: DatePickerSelectionIdentifier?
    ) {
        /**
         * Each missing end is filled from the range on its own. For example, a null from with a
         * given to starts the selection at the range start. The identifier is passed through even
         * if it is null.
         */
        fun toInitSelection(range: ApiRange): DatePickerInitValues.Selection {
            val fromTime: ZonedDateTime = from?.let { DateUtils.parseIsoDateTimeZone(it) } ?: range.getFrom()
            val toTime: ZonedDateTime = to?.let { DateUtils.parseIsoDateTimeZone(it) } ?: range.getTo()

            return DatePickerInitValues.Selection(
                fromTime,
                toTime,
                identifier
            )
        }
    }

    data class Workplace(
        @SerializedName("has_ch_cell") private val hasChCell: Boolean = false,
        @SerializedName("is_sync") private val isSync: Boolean = false
    ) {
        fun toWorkplace(): DatePickerInitValues.Workplace {
            return DatePickerInitValues.Workplace(
                hasChCell,
                isSync
            )
        }
    }

    class ApiRange(
        @SerializedName("from") private val from: String?,
        @SerializedName("to") private val to: String?
    ) {
        /**
         * With from null, this returns the current system-zone time minus one year, keeping the
         * same time of day.
         */
        fun getFrom(): ZonedDateTime {
            return from?.let { DateUtils.parseIsoDateTimeZone(it) }
                ?: ZonedDateTime.now(ZoneId.systemDefault()).minusYears(1)
        }

        fun getTo(): ZonedDateTime {
            return to?.let { DateUtils.parseIsoDateTimeZone(it) }
                ?: ZonedDateTime.now(ZoneId.systemDefault())
        }
    }

    data class Option(
        @SerializedName("identifier") private val identifier: DatePickerSelectionIdentifier?,
        @SerializedName("label") private val label: String
    ) {
        /**
         * Throws a plain Exception when identifier is null, so callers must filter such options
         * first.
         */
        fun toInitOption(): DatePickerInitValues.Option {
            return DatePickerInitValues.Option(
                identifier ?: throw Exception("Enum is not implemented for identifier."),
                label
            )
        }

        fun getIdentifier(): DatePickerSelectionIdentifier? {
            return identifier
        }
    }
}
