package ui.model

/** The energy screen's date range label and whether it can step back or forward. */
data class DatePickerUiState(
    val dateLabel: String,
    val isPreviousEnabled: Boolean,
    val isNextEnabled: Boolean,
)
