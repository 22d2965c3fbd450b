/*
 * Renders an energy dashboard in Jetpack Compose. EnergyScreen always draws a weather-themed
 * banner (EnergyInfoUnit) holding the main sensor reading and a switch for each other sensor, then
 * either a no-data message or ContentScreenArea with a date range picker, a timeline line chart
 * and a period comparison bar chart. All data arrives as parameters, and every user action leaves
 * through callbacks taken from EnergyScreenInteractions, so these composables keep no data of
 * their own. The only local state is the remembered highlight of the two segmented button groups,
 * which each click sets at the same moment its callback fires. ResourceStatus decides whether the
 * chart areas show their chart, LoadingDataView or NoDataView, and the top-level shadow is shared
 * by the white texts drawn over the background images.
 */
package com.lorsano.app.ui.app.energy

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.FirstPage
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.LastPage
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.lorsano.app.standalone.R
import java.util.Calendar
import java.util.Locale
import ui.model.BarChartYear
import ui.model.DatePickerUiState
import ui.model.EnergyScreenInteractions
import ui.model.LineChartData
import app.common.resource.ResourceStatus
import app.api.model3.Sensor
import app.api.model3.SensorDataGraph
import app.api.model3.SensorGroupDetail
import theme.colorPrimary

// Define custom shadow
val shadow = Shadow(
    color = Color.Black,
    offset = Offset(2f, 2f),
    blurRadius = 8f
)

/**
 * Shows the main reading as one centred white line, "value unit". The span covers characters 0
 * until value.length, so for value "12.5" and unit "kWh" the text is "12.5 kWh": "12.5" uses
 * headlineLarge's size and " kWh" keeps titleMedium. The shared shadow keeps the white text
 * readable over the background images it is drawn on.
 */
@Composable
fun ActualValueSolarPower(value: String, unit: String) {
    // Only the value part gets the larger font size
    Text(
        text = AnnotatedString(
            text = "$value $unit",
            spanStyles = listOf(
                AnnotatedString.Range(
                    SpanStyle(fontSize = MaterialTheme.typography.headlineLarge.fontSize),
                    0,
                    value.length
                )
            )
        ),
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(id = R.color.white),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMedium.copy(shadow = shadow)
    )
}

/**
 * Places one sensor card in the left half of a full-width row, so that a lone sensor lines up with
 * the left column of the paired rows built by SensorsArea.
 */
@Composable
fun AddOneSensor(sensor: Sensor, onClick: (String) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Weight 1 against the empty weight-1 spacer below splits the width left after the fixed
        // spacer into equal halves. That matches the 0.5/0.5 split SensorsArea uses for paired
        // rows.
        PropertyField(sensor = sensor, modifier = Modifier.weight(1f), onClick = onClick)
        Spacer(Modifier.width(dimensionResource(id = R.dimen.margin_smaller)))
        // Empty space that takes the right half. Without it the card would stretch across the
        // whole row.
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Titled bar chart section for the comparison data. Depending on loadingResult and chartData it
 * shows NoDataView, the period buttons with the chart, or a loading overlay.
 */
@Composable
fun ComparisonLineChartArea(
    loadingResult: ResourceStatus,
    modifier: Modifier = Modifier,
    chartData: List<BarChartYear>?,
    onPeriodSelected: (ComparisonPeriodOption) -> Unit
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(id = R.string.comparison_production),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
        // NoDataView only when nothing is loading and the list is null or empty. While loading,
        // the 200dp box is used even when there is no data yet, so the loading overlay has room.
        if (loadingResult != ResourceStatus.Loading && chartData.isNullOrEmpty()) {
            NoDataView()
        } else {
            // Fixed-height container that holds either the chart or the loading overlay.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .height(200.dp)
            ) {
                // The period buttons are composed only together with the chart, so they are not
                // shown while loading or when NoDataView is shown. Because they leave the
                // composition, their remembered selection starts again at month when they come
                // back.
                if (chartData != null && loadingResult != ResourceStatus.Loading) {
                    Column {
                        ComparisonPeriodSelectionButtons(onPeriodSelected = onPeriodSelected)
                        BarChart(chartData)
                    }
                }
                // While loading, only the overlay is drawn. Any earlier chart is hidden rather
                // than kept under it.
                if (loadingResult == ResourceStatus.Loading) {
                    LoadingDataView()
                }
            }
        }
    }
}

/**
 * Segmented control of three buttons: month, quarter and year. Month is highlighted at first
 * without calling onPeriodSelected. A click makes exactly one flag true and then reports the
 * matching ComparisonPeriodOption. The selected button gets a 1dp primary border and primary text,
 * and the others get a 0.05dp gray_dark border and black text.
 */
@Composable
fun ComparisonPeriodSelectionButtons(onPeriodSelected: (ComparisonPeriodOption) -> Unit) {
    // Each button has weight 1, so the three take equal thirds of the row. Only the outer corners
    // are rounded, so together they look like one control.
    Row {
        // State for the selected buttons
        val isMonthSelected = remember { mutableStateOf(true) }
        // Remembered per composition of this row, so the highlight lasts across recompositions but
        // resets if the row leaves the composition.
        val isQuarterSelected = remember { mutableStateOf(false) }
        val isYearSelected = remember { mutableStateOf(false) }

        // Month Button
        Button(
            onClick = {
                isMonthSelected.value = true
                isQuarterSelected.value = false
                isYearSelected.value = false

                onPeriodSelected(ComparisonPeriodOption.MONTH)
            },
            modifier = Modifier.weight(1f),
            enabled = true,
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.light_gray1)),
            border = BorderStroke(
                if (isMonthSelected.value) 1.dp else 0.05.dp,
                if (isMonthSelected.value) colorPrimary else colorResource(id = R.color.gray_dark)
            ),
            shape = RoundedCornerShape(topStart = 5.dp, bottomStart = 5.dp),
            contentPadding = PaddingValues(
                start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp
            )
        ) {
            // Zero content padding on the button lets this label use the whole third.
            Text(
                text = stringResource(id = R.string.month),
                color = if (isMonthSelected.value) colorPrimary else colorResource(id = R.color.black),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        }

        // Quarter Button
        Button(
            onClick = {
                isMonthSelected.value = false
                isQuarterSelected.value = true
                isYearSelected.value = false

                onPeriodSelected(ComparisonPeriodOption.QUARTER)
            },
            modifier = Modifier.weight(1f),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.light_gray1)),
            border = BorderStroke(
                if (isQuarterSelected.value) 1.dp else 0.05.dp,
                if (isQuarterSelected.value) colorPrimary else colorResource(id = R.color.gray_dark)
            ),
            shape = RoundedCornerShape(0.dp),
            contentPadding = PaddingValues(
                start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp
            )
        ) {
            // Middle segment, with square corners on both sides.
            Text(
                text = stringResource(id = R.string.quarter),
                color = if (isQuarterSelected.value) colorPrimary else colorResource(id = R.color.black),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        }

        // Year Button
        Button(
            onClick = {
                isMonthSelected.value = false
                isQuarterSelected.value = false
                isYearSelected.value = true

                onPeriodSelected(ComparisonPeriodOption.YEAR)
            },
            modifier = Modifier.weight(1f),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.light_gray1)),
            border = BorderStroke(
                if (isYearSelected.value) 1.dp else 0.05.dp,
                if (isYearSelected.value) colorPrimary else colorResource(id = R.color.gray_dark)
            ),
            shape = RoundedCornerShape(topEnd = 5.dp, bottomEnd = 5.dp),
            contentPadding = PaddingValues(
                start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp
            )
        ) {
            // Right segment, rounded only on its end corners.
            Text(
                text = stringResource(id = R.string.year),
                color = if (isYearSelected.value) colorPrimary else colorResource(id = R.color.black),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Padded column that stacks the date controls, the timeline chart and the comparison chart in that
 * order. It passes each one its matching loading status and callbacks from interactions.
 */
@Composable
fun ContentScreenArea(
    timelineLoadingResult: ResourceStatus,
    comparisonLoadingResult: ResourceStatus,
    modifier: Modifier = Modifier,
    sensorName: String,
    value: String,
    unit: String,
    datePickerUiState: DatePickerUiState,
    lineChartData: LineChartData?,
    barChartData: List<BarChartYear>?,
    interactions: EnergyScreenInteractions,
) {
    Column(
        modifier = modifier.padding(dimensionResource(id = R.dimen.margin_mid))
    ) {
        // Emits its children straight into this Column, so they stack vertically here.
        DatesArea(
            datePickerUiState = datePickerUiState,
            onTimeRangeSelected = interactions.onTimeRangeSelected,
            onNavigationEvent = interactions.onDatePickerNavigation
        )

        // margin_mid gap between the date controls and the timeline chart.
        Spacer(Modifier.height(dimensionResource(id = R.dimen.margin_mid)))

        // value and unit form the header figure beside the sensor name.
        TimeLineChartArea(
            loadingResult = timelineLoadingResult,
            name = sensorName,
            value = value,
            unit = unit,
            lineChartData = lineChartData
        )

        // margin_mid gap between the timeline chart and the comparison chart.
        Spacer(Modifier.height(dimensionResource(id = R.dimen.margin_mid)))

        // Gets the comparison status, separate from the timeline status, so each chart can load on
        // its own.
        ComparisonLineChartArea(
            loadingResult = comparisonLoadingResult,
            chartData = barChartData,
            onPeriodSelected = interactions.onComparisonPeriodSelected
        )
    }
}

/**
 * Segmented selector for day, week, month and year. Day is highlighted at first without a
 * callback. Each click clears the other three flags, sets its own and reports the matching
 * TimeRangeOption. The selected button is filled with colorPrimary and the rest with green2.
 */
@Composable
fun DateSelectionButtons(onTimeRangeSelected: (TimeRangeOption) -> Unit) {
    // Four weight-1 buttons share the width equally. The 0.2dp spacers between them show as thin
    // separating gaps.
    Row {
        // State for the selected buttons
        val isDaySelected = remember { mutableStateOf(true) }
        val isWeekSelected = remember { mutableStateOf(false) }
        val isMonthSelected = remember { mutableStateOf(false) }
        val isYearSelected = remember { mutableStateOf(false) }

        // Day Button
        Button(
            onClick = {
                isDaySelected.value = true
                isWeekSelected.value = false
                isMonthSelected.value = false
                isYearSelected.value = false

                onTimeRangeSelected(TimeRangeOption.DAY)
            },
            modifier = Modifier.weight(1f),
            enabled = true,
            colors = ButtonDefaults.buttonColors(
                containerColor = if (isDaySelected.value) colorPrimary else colorResource(id = R.color.green2)
            ),
            shape = RoundedCornerShape(topStart = 5.dp, bottomStart = 5.dp),
            contentPadding = PaddingValues(
                start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp
            )
        ) {
            // Text color is left to the button's default content color.
            Text(text = stringResource(id = R.string.day))
        }

        // Thin gap separating day from week.
        Spacer(modifier = Modifier.width(0.2.dp))
        // Week Button
        Button(
            onClick = {
                isDaySelected.value = false
                isWeekSelected.value = true
                isMonthSelected.value = false
                isYearSelected.value = false

                onTimeRangeSelected(TimeRangeOption.WEEK)
            },
            modifier = Modifier.weight(1f),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (isWeekSelected.value) colorPrimary else colorResource(id = R.color.green2)
            ),
            shape = RoundedCornerShape(0.dp),
            contentPadding = PaddingValues(
                start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp
            )
        ) {
            Text(text = stringResource(id = R.string.week))
        }

        // Thin gap separating week from month.
        Spacer(modifier = Modifier.width(0.2.dp))
        // Month Button
        Button(
            onClick = {
                isDaySelected.value = false
                isWeekSelected.value = false
                isMonthSelected.value = true
                isYearSelected.value = false

                onTimeRangeSelected(TimeRangeOption.MONTH)
            },
            modifier = Modifier.weight(1f),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (isMonthSelected.value) colorPrimary else colorResource(id = R.color.green2)
            ),
            shape = RoundedCornerShape(0.dp),
            contentPadding = PaddingValues(
                start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp
            )
        ) {
            Text(text = stringResource(id = R.string.month))
        }

        // Thin gap separating month from year.
        Spacer(modifier = Modifier.width(0.2.dp))
        // Year Button
        Button(
            onClick = {
                isDaySelected.value = false
                isWeekSelected.value = false
                isMonthSelected.value = false
                isYearSelected.value = true

                onTimeRangeSelected(TimeRangeOption.YEAR)
            },
            modifier = Modifier.weight(1f),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (isYearSelected.value) colorPrimary else colorResource(id = R.color.green2)
            ),
            shape = RoundedCornerShape(topEnd = 5.dp, bottomEnd = 5.dp),
            contentPadding = PaddingValues(
                start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp
            )
        ) {
            // Right end segment with rounded end corners.
            Text(text = stringResource(id = R.string.year))
        }
    }
}

/**
 * Emits spacing, the range selector and the navigation row with no container of its own, so the
 * caller's layout decides how they are arranged. ContentScreenArea places them in a Column.
 */
@Composable
fun DatesArea(
    datePickerUiState: DatePickerUiState,
    onTimeRangeSelected: (TimeRangeOption) -> Unit,
    onNavigationEvent: (DatePickerNavigationEvent) -> Unit
) {
    // Top spacing, added to ContentScreenArea's own padding.
    Spacer(Modifier.height(dimensionResource(id = R.dimen.margin_mid)))
    // Changes only the range kind. Moving between dates is handled by the navigation row below.
    DateSelectionButtons(onTimeRangeSelected = onTimeRangeSelected)
    // margin_mid gap between the range selector and the navigation row.
    Spacer(Modifier.height(dimensionResource(id = R.dimen.margin_mid)))
    // Shows the current date label with back and forward controls.
    DatesNavigationArea(datePickerUiState = datePickerUiState, onNavigationEvent = onNavigationEvent)
}

/**
 * Row split into three equal weighted thirds: jump-to-start and previous on the left, the date
 * label in the centre, and next and jump-to-end on the right. Each button sends one
 * DatePickerNavigationEvent. Moving back is enabled by isPreviousEnabled and moving forward by
 * isNextEnabled.
 */
@Composable
fun DatesNavigationArea(
    datePickerUiState: DatePickerUiState,
    onNavigationEvent: (DatePickerNavigationEvent) -> Unit
) {
    // SpaceBetween has little effect here, because the three weighted children fill the whole
    // width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left third. Its two buttons split it in half.
        Row(modifier = Modifier.weight(1f)) {
            // Read once and used for the tint. The enabled flags below read the same field, so the
            // two cannot differ.
            val isPreviousEnabled = datePickerUiState.isPreviousEnabled
            // Sends START. Enabled icons use black_opacity_40 and disabled ones use gray.
            IconButton(
                onClick = { onNavigationEvent(DatePickerNavigationEvent.START) },
                modifier = Modifier.weight(1f),
                enabled = datePickerUiState.isPreviousEnabled,
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = if (isPreviousEnabled) colorResource(id = R.color.black_opacity_40)
                    else colorResource(id = R.color.gray)
                )
            ) {
                Icon(imageVector = Icons.Filled.FirstPage, contentDescription = null)
            }
            // Sends PREVIOUS and is enabled under the same condition as START.
            IconButton(
                onClick = { onNavigationEvent(DatePickerNavigationEvent.PREVIOUS) },
                modifier = Modifier.weight(1f),
                enabled = datePickerUiState.isPreviousEnabled,
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = if (isPreviousEnabled) colorResource(id = R.color.black_opacity_40)
                    else colorResource(id = R.color.gray)
                )
            ) {
                // No content description is given for this icon.
                Icon(imageVector = Icons.Filled.KeyboardArrowLeft, contentDescription = null)
            }
        }
        // The label text comes ready from datePickerUiState. It is centred in the middle third and
        // wraps if it is too long.
        Text(
            text = datePickerUiState.dateLabel,
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        // Right third, mirroring the left one.
        Row(modifier = Modifier.weight(1f)) {
            // Sends NEXT and is enabled by isNextEnabled.
            IconButton(
                onClick = { onNavigationEvent(DatePickerNavigationEvent.NEXT) },
                modifier = Modifier.weight(1f),
                enabled = datePickerUiState.isNextEnabled,
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = if (datePickerUiState.isNextEnabled) colorResource(id = R.color.black_opacity_40)
                    else colorResource(id = R.color.gray)
                )
            ) {
                // No content description is given for this icon.
                Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null)
            }
            // Sends END and is enabled by the same flag as NEXT.
            IconButton(
                onClick = { onNavigationEvent(DatePickerNavigationEvent.END) },
                modifier = Modifier.weight(1f),
                enabled = datePickerUiState.isNextEnabled,
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = if (datePickerUiState.isNextEnabled) colorResource(id = R.color.black_opacity_40)
                    else colorResource(id = R.color.gray)
                )
            ) {
                // No content description is given for this icon.
                Icon(imageVector = Icons.Filled.LastPage, contentDescription = null)
            }
        }
    }
}

/**
 * Banner that layers the weather background images under the main reading and the sensor switches.
 * Box children are drawn in order, so the three images from WeatherBackground come first and the
 * Column is painted on top of them.
 */
@Composable
fun EnergyInfoUnit(
    modifier: Modifier = Modifier,
    sensorGroupDetail: SensorGroupDetail,
    onSensorClick: (String) -> Unit
) {
    // IntrinsicSize.Min sizes the box to its content's intrinsic height, so the cropped full-width
    // images do not force their own height onto the banner.
    Box(modifier = modifier.height(IntrinsicSize.Min)) {
        // Emits three Images straight into this Box, which stack on top of each other.
        WeatherBackground(timeOfDay = sensorGroupDetail.dayTime, weather = sensorGroupDetail.weather)
        // Padding keeps the texts and cards off the banner edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.margin_mid),
                    vertical = dimensionResource(id = R.dimen.margin_ultra)
                )
        ) {
            // The main sensor's figure uses the same weather string as the background, so the icon
            // and the background agree.
            SolarPowerArea(sensor = sensorGroupDetail.mainSensor, weather = sensorGroupDetail.weather)
            // Spacer sized by intrinsic height between the figure and the switches.
            Spacer(Modifier.height(IntrinsicSize.Max))
            // Each switch reports the sensor id through onSensorClick.
            SensorsArea(sensors = sensorGroupDetail.sensors, onClick = onSensorClick)
            // Inside a Column this width-only spacer adds no vertical space.
            Spacer(Modifier.width(dimensionResource(id = R.dimen.margin_smaller)))
        }
    }
}

/**
 * Screen entry point. It is stateless, and everything it shows comes from its parameters. The
 * banner is always drawn. isNoDataAvailable then chooses between a centred message and the full
 * chart content.
 */
@Composable
fun EnergyScreen(
    timelineLoadingResult: ResourceStatus,
    comparisonLoadingResult: ResourceStatus,
    selectedSensor: Sensor,
    datePickerUiState: DatePickerUiState,
    sensorGroupDetail: SensorGroupDetail,
    sensorDataGraph: SensorDataGraph?,
    lineChartData: LineChartData?,
    barChartData: List<BarChartYear>?,
    isNoDataAvailable: Boolean,
    interactions: EnergyScreenInteractions,
) {
    Column {
        // Drawn before the no-data check, so the sensor switches stay usable even when the
        // selected sensor has no data.
        EnergyInfoUnit(sensorGroupDetail = sensorGroupDetail, onSensorClick = interactions.onSensorClick)
        // When true, neither chart nor the date controls are composed.
        if (isNoDataAvailable) {
            Spacer(Modifier.height(dimensionResource(id = R.dimen.margin_ultra_x2)))
            // Uses the same text as NoDataView but in titleMedium, framed by margin_ultra_x2
            // spacers.
            Text(
                text = stringResource(id = R.string.no_data_available_for_selected_sensor),
                modifier = Modifier.fillMaxSize(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.height(dimensionResource(id = R.dimen.margin_ultra_x2)))
        } else {
            // selectedSensor.description must be non-null on this path, or the !! throws. A null
            // sensorDataGraph shows as "0" with an empty unit, so the header reads "0 ".
            ContentScreenArea(
                timelineLoadingResult = timelineLoadingResult,
                comparisonLoadingResult = comparisonLoadingResult,
                sensorName = selectedSensor.description!!,
                value = sensorDataGraph?.totalSum ?: "0",
                unit = sensorDataGraph?.valueUnit ?: "",
                datePickerUiState = datePickerUiState,
                lineChartData = lineChartData,
                barChartData = barChartData,
                interactions = interactions
            )
            // Bottom spacing after the charts.
            Spacer(Modifier.height(dimensionResource(id = R.dimen.margin_mid)))
        }
    }
}

/**
 * Centred gray badge with white text, filling the space it is placed in. Callers lay it over the
 * chart box. The default text is the loading string, and TimeLineChartArea passes the updating
 * string instead when a chart is already shown.
 */
@Composable
fun LoadingDataView(text: String = stringResource(id = R.string.loading)) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // RoundedCornerShape(8) with an Int means 8 percent of the badge size per corner.
        // shadowElevation lifts it above the chart below.
        Surface(
            shape = RoundedCornerShape(8),
            color = colorResource(id = R.color.gray),
            shadowElevation = 4.dp
        ) {
            // Padding of 8dp across and 4dp down forms the badge around the text.
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                color = colorResource(id = R.color.white),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * Centred gray notice, padded by 32dp, that fills its container. Both chart areas use it, as a
 * replacement for the chart or as an overlay on it.
 */
@Composable
fun NoDataView() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // bodyMedium, which is smaller than the titleMedium version in EnergyScreen.
        Text(
            text = stringResource(id = R.string.no_data_available_for_selected_sensor),
            color = colorResource(id = R.color.gray),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * White rounded card with the sensor description and a switch. The switch is controlled: checked
 * comes only from sensor.isChecked, so it flips only after the caller supplies a Sensor with the
 * new value.
 */
@Composable
fun PropertyField(sensor: Sensor, modifier: Modifier = Modifier, onClick: (String) -> Unit) {
    // The caller's modifier sets the card's width share in its row.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(5.dp, 5.dp, 5.dp, 5.dp),
        color = colorResource(id = R.color.white)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.margin_mid), vertical = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets long descriptions wrap while the switch keeps its width. A null
            // description is shown as the text "null", because toString on a null reference
            // returns that.
            Text(
                modifier = Modifier.weight(1f),
                text = sensor.description.toString(),
                fontSize = 16.sp
            )
            // margin_mini gap between the description and the switch.
            Spacer(Modifier.width(dimensionResource(id = R.dimen.margin_mini)))
            // onCheckedChange ignores the new boolean and sends only sensor.id as a string. The
            // caller decides what the new state is.
            Switch(
                checked = sensor.isChecked,
                onCheckedChange = { onClick(sensor.id.toString()) },
                modifier = Modifier.graphicsLayer(scaleX = 0.8f, scaleY = 0.8f),
                thumbContent = {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        modifier = Modifier.size(SwitchDefaults.IconSize)
                    )
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(id = R.color.white),
                    checkedTrackColor = colorPrimary,
                    uncheckedThumbColor = colorResource(id = R.color.white),
                    uncheckedTrackColor = colorResource(id = R.color.light_gray),
                    uncheckedBorderColor = colorResource(id = R.color.light_gray)
                )
            )
        }
    }
}

/**
 * Lays out sensor cards two per row, with a lone last card in the left half. An empty list gives
 * an empty Column. One sensor gives a single AddOneSensor row.
 */
@Composable
fun SensorsArea(modifier: Modifier = Modifier, sensors: List<Sensor>, onClick: (String) -> Unit) {
    Column(modifier = modifier) {
        if (sensors.isNotEmpty()) {
            val size = sensors.size
            if (size == 1) {
                AddOneSensor(sensor = sensors[0], onClick = onClick)
            } else {
                // Sensors are laid out two per row
                var index = 0
                // Integer division gives the number of full pairs. With 5 sensors that is 2 rows,
                // (0,1) and (2,3), and index ends at 4.
                for (row in 0 until size / 2) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // index and index + 1 are always below size, because at most size / 2
                        // pairs are read.
                        PropertyField(sensor = sensors[index], modifier = Modifier.weight(0.5f), onClick = onClick)
                        Spacer(Modifier.width(dimensionResource(id = R.dimen.margin_smaller)))
                        // Equal 0.5 weights split the row evenly on either side of the spacer.
                        PropertyField(sensor = sensors[index + 1], modifier = Modifier.weight(0.5f), onClick = onClick)
                    }
                    // margin_smaller gap after each paired row. None is added after the lone last
                    // card.
                    Spacer(Modifier.height(dimensionResource(id = R.dimen.margin_smaller)))
                    // Moves to the first sensor of the next pair.
                    index += 2
                }
                // An odd count leaves one sensor. With 5 sensors, sensors[4] goes in the left half
                // of a final row.
                if (size % 2 != 0) {
                    AddOneSensor(sensor = sensors[size - 1], onClick = onClick)
                }
            }
        }
    }
}

/**
 * Header row with the performance label and a weather icon, followed by the main sensor's reading
 * in large type. The reading appears only when sensor.unit is not null.
 */
@Composable
fun SolarPowerArea(modifier: Modifier = Modifier, sensor: Sensor, weather: String) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(id = R.string.this_year_performance),
                color = colorResource(id = R.color.white),
                style = MaterialTheme.typography.bodyLarge.copy(shadow = shadow)
            )
            // Exact matches on the WeatherOption string values. Any other string, such as an
            // unknown condition, falls back to the sun icon.
            val painter = when (weather) {
                WeatherOption.SUN.value -> painterResource(id = R.drawable.ic_sun)
                WeatherOption.SUN_CLOUDS.value -> painterResource(id = R.drawable.ic_sun_cloud)
                WeatherOption.SNOW.value -> painterResource(id = R.drawable.ic_cloud_snow)
                WeatherOption.CLOUDS.value -> painterResource(id = R.drawable.ic_cloud)
                WeatherOption.RAIN.value -> painterResource(id = R.drawable.ic_cloud_rain)
                else -> painterResource(id = R.drawable.ic_sun)
            }
            // The icon is tinted white to match the banner texts. Its content description is
            // empty.
            Icon(painter = painter, contentDescription = "", tint = colorResource(id = R.color.white))
        }
        // margin_ultra gap between the header row and the reading.
        Spacer(Modifier.height(dimensionResource(id = R.dimen.margin_ultra)))
        if (sensor.unit != null) {
            // A null value is shown as "0.0". Double.toString gives forms such as "1234.5", and it
            // uses exponent notation such as "1.0E7" from ten million up.
            ActualValueSolarPower(value = (sensor.value ?: 0.0).toString(), unit = sensor.unit)
        }
    }
}

/**
 * Header with the sensor name and its total, above a 200dp box for the line chart. In that box,
 * NoDataView or LoadingDataView can be drawn on top of the chart.
 */
@Composable
fun TimeLineChartArea(
    loadingResult: ResourceStatus,
    modifier: Modifier = Modifier,
    name: String,
    value: String?,
    unit: String,
    lineChartData: LineChartData?
) {
    Column(modifier = modifier) {
        // SpaceBetween pushes the name to the left and the total to the right.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = name,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
            // EnergyScreen always passes a non-null value, so this header text is shown on that
            // path.
            if (value != null) {
                Text(
                    text = "$value $unit",
                    color = colorPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
        // Box children overlap, so the overlays below are drawn over the chart.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .height(200.dp)
        ) {
            // The chart is drawn whenever data exists, even while loading, so the old chart stays
            // visible under the updating badge.
            if (lineChartData != null) {
                val context = LocalContext.current
                // The gradient is loaded from resources through the composition's context. The !!
                // throws if it cannot be loaded.
                val drawable = ContextCompat.getDrawable(context, R.drawable.chart_gradient)!!
                LineChart(lineChartData, drawable)
                // An empty point list shows NoDataView over the empty chart, but not while a load
                // is running, when the badge is shown instead.
                if (lineChartData.points.isEmpty() && loadingResult != ResourceStatus.Loading) {
                    NoDataView()
                }
            }
            // The loading badge goes on top of whatever the box already holds.
            if (loadingResult == ResourceStatus.Loading) {
                // Existing chart data is being refreshed rather than loaded for the first time
                val text = if (lineChartData == null) {
                    stringResource(id = R.string.loading)
                } else {
                    stringResource(id = R.string.updating)
                }
                // Example: on the first load lineChartData is null, so the badge reads the loading
                // string. Changing the date later keeps the old chart and shows the updating
                // string.
                LoadingDataView(text)
            }
        }
    }
}

/**
 * Draws three full-width cropped images straight into the caller's layout, in this order: sky,
 * weather layer, landscape. In EnergyInfoUnit's Box they stack, and each later image is drawn over
 * the earlier ones.
 */
@Composable
fun WeatherBackground(timeOfDay: String, weather: String) {
    // Only the exact string "day" counts as daytime. Any other timeOfDay, including "Day" or an
    // empty string, uses the night images.
    val skyPainter = if (timeOfDay == "day") {
        if (isWinter()) {
            painterResource(id = R.drawable.background_sky_winter)
        } else {
            painterResource(id = R.drawable.background_sky_summer)
        }
    } else {
        painterResource(id = R.drawable.background_sky_night)
    }
    // Crop scaling fills the width and cuts off any overflow.
    Image(
        painter = skyPainter,
        contentDescription = "",
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Crop
    )
    // Same WeatherOption matching as the icon in SolarPowerArea. Unknown values use the
    // clear-weather layer.
    val weatherPainter = when (weather) {
        WeatherOption.SUN.value -> painterResource(id = R.drawable.background_clear_weather)
        WeatherOption.SUN_CLOUDS.value -> painterResource(id = R.drawable.background_partly_cloudy_weather)
        WeatherOption.SNOW.value -> painterResource(id = R.drawable.background_snow_weather)
        WeatherOption.CLOUDS.value -> painterResource(id = R.drawable.background_cloudy_weather)
        WeatherOption.RAIN.value -> painterResource(id = R.drawable.background_rain_weather)
        else -> painterResource(id = R.drawable.background_clear_weather)
    }
    // Drawn over the sky image.
    Image(
        painter = weatherPainter,
        contentDescription = "",
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Crop
    )
    // Uses the same day and season choice as the sky, so the landscape always matches it.
    val landscapePainter = if (timeOfDay == "day") {
        if (isWinter()) {
            painterResource(id = R.drawable.background_winter)
        } else {
            painterResource(id = R.drawable.background_summer)
        }
    } else {
        painterResource(id = R.drawable.background_night)
    }
    // Drawn last, on top of both earlier images.
    Image(
        painter = landscapePainter,
        contentDescription = "",
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Crop
    )
}

// Winter months are December, January and February
@SuppressLint("SimpleDateFormat")
fun isWinter(): Boolean {
    // Calendar.MONTH counts from zero, so January is 0, February is 1 and December is 11. The
    // month is read in the device's default time zone, and the Locale argument does not change it.
    val month = Calendar.getInstance(Locale.getDefault()).get(Calendar.MONTH)
    // 0 until 2 covers 0 and 1, which are January and February, and 11 adds December. Example:
    // March gives 2, which returns false.
    return month in 0 until 2 || month == 11
}
