package ui.model

import com.lorsano.app.ui.app.energy.ComparisonPeriodOption
import com.lorsano.app.ui.app.energy.DatePickerNavigationEvent
import com.lorsano.app.ui.app.energy.TimeRangeOption

/** What the energy screen reports back to its fragment. */
class EnergyScreenInteractions(
    val onSensorClick: (String) -> Unit,
    val onTimeRangeSelected: (TimeRangeOption) -> Unit,
    val onComparisonPeriodSelected: (ComparisonPeriodOption) -> Unit,
    val onDatePickerNavigation: (DatePickerNavigationEvent) -> Unit,
)
