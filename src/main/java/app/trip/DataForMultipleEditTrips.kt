/*
 * Plain holder of the values used when editing several trips at once, all optional strings, plus a
 * list of odometer error strings that defaults to empty.
 */
package app.trip

data class DataForMultipleEditTrips(
        val construction: String? = null,
        val driver: String? = null,
        val type: String? = null,
        val odometerStart: String? = null,
        val odometerEnd: String? = null,
        val userDistance: String? = null,
        val odometerStartDefault: String? = null,
        val odometerEndDefault: String? = null,
        val vehicle: String? = "",
        val datetimeStart: String? = "",
        val odometerErrors: List<String> = emptyList(),
);
