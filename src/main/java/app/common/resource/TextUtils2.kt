package app.common.resource

import java.math.BigDecimal
import java.security.SecureRandom
import java.text.Normalizer
import kotlin.math.floor
import kotlin.math.roundToInt

fun removeDiacritics(input: CharSequence): String {
    // Decomposes accented letters, then strips the combining marks, e.g. "é" becomes "e".
    return Normalizer.normalize(input, Normalizer.Form.NFD).replace(diacriticsPattern, "")
}

fun formatHoursMinutes(hoursDecimal: Double): String {
    var hours = floor(hoursDecimal).toInt()
    var minutes = if (hours > 0) {
        // Minutes are the fraction of the hour, e.g. 2.5 gives 2 and 30, so the result is "02:30".
        // Rounding can yield 60, as in 1.999, which carries into the hours as "02:00".
        BigDecimal((hoursDecimal % hours) * 60).toDouble().roundToInt()
    } else {
        // Under one hour the minutes are truncated, not rounded, e.g. 0.999 gives 59.
        BigDecimal(hoursDecimal * 60).toInt()
    }
    if (minutes >= 60) {
        hours += 1
        minutes = 0
    }

    return (if (hours < 10) {
        "0${hours}"
    } else {
        hours.toString()
    }) +
        ":" +
        (if (minutes < 10) "0${minutes}" else minutes.toString())
}

private val diacriticsPattern = "\\p{InCombiningDiacriticalMarks}+".toRegex()

private val secureRandom = SecureRandom()
