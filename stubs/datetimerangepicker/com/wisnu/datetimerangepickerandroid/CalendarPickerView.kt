/* Stand-in (stubs/datetimerangepicker) for the date-range picker library's CalendarPickerView, which the registry does not serve. */
package com.wisnu.datetimerangepickerandroid

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Stand-in for the date-range picker library's calendar (not served by the registry): it keeps the
 * allowed range, the selection mode and the selected dates, and shows the selected range as text in
 * the day colours the app sets. Day cells are not drawn, so a range is picked through the app's own
 * preset options.
 */
class CalendarPickerView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    enum class SelectionMode { SINGLE, MULTIPLE, RANGE }

    /** Reports a picked range. */
    interface OnDateSelectedListener {
        fun onRangeDateSelected(startDate: Date, endDate: Date)
    }

    /** Day-cell tap callbacks (the library's obfuscated listener type). */
    interface g_2 {
        fun a()
        fun b(date: Date?)
    }

    /** Day background resource. */
    var N: Int = 0

    /** Day text colour resource. */
    var T: Int = 0

    private var minDate = Date(0)
    private var maxDate = Date(Long.MAX_VALUE)
    private var mode = SelectionMode.SINGLE
    private var locale: Locale = Locale.getDefault()
    private var timeZone: TimeZone = TimeZone.getDefault()
    private val selected = mutableListOf<Date>()
    private var onDateSelectedListener: OnDateSelectedListener? = null
    private val rangeText = TextView(context)

    init {
        orientation = VERTICAL
        addView(rangeText)
    }

    /** Dates selected, in order; in RANGE mode the first and last ones bound the range. */
    val selectedDates: List<Date> get() = selected.toList()

    fun init(minDate: Date, maxDate: Date, timeZone: TimeZone, locale: Locale): FluentInitializer {
        this.minDate = minDate
        this.maxDate = maxDate
        this.timeZone = timeZone
        this.locale = locale
        selected.clear()
        i()
        return FluentInitializer()
    }

    inner class FluentInitializer {
        fun inMode(mode: SelectionMode): FluentInitializer {
            this@CalendarPickerView.mode = mode
            return this
        }

        /** Dates outside the allowed range are left out; RANGE mode keeps the first and last. */
        fun withSelectedDates(dates: Collection<Date>): FluentInitializer {
            val inRange = dates.filter { !it.before(minDate) && !it.after(maxDate) }.sorted()
            selected.clear()
            selected.addAll(
                when {
                    inRange.isEmpty() -> inRange
                    mode == SelectionMode.SINGLE -> listOf(inRange.last())
                    mode == SelectionMode.RANGE -> listOf(inRange.first(), inRange.last()).distinct()
                    else -> inRange
                }
            )
            i()
            return this
        }
    }

    /**
     * The listener is only stored: no day can be tapped here, so it is never called, while the
     * library's calendar calls it once a range is picked.
     */
    fun setOnDateSelectedListener(listener: OnDateSelectedListener?) {
        onDateSelectedListener = listener
    }

    /** True when the date lies in the allowed range. */
    fun scrollToDate(date: Date): Boolean = !date.before(minDate) && !date.after(maxDate)

    /** Redraws with the current day background and text colour. */
    fun i() {
        if (N != 0) rangeText.setBackgroundResource(N)
        if (T != 0) rangeText.setTextColor(ContextCompat.getColorStateList(context, T))
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM, locale).apply { timeZone = this@CalendarPickerView.timeZone }
        rangeText.text = selected.joinToString(" – ") { format.format(it) }
    }
}
