package app.vehicle

/** A currency offered for a fuel or wash record: its id and the label shown in the spinner. */
data class CurrencyOption(
    val identifier: String,
    val label: String,
)
