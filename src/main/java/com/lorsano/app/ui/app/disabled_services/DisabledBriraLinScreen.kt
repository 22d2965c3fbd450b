/*
 * Shows a full-screen Compose notice for when Bluetooth, location, or both are reported disabled.
 * DisabledBriraLinScreen reads the two flags from the UI state and passes them to an info section
 * and a button column, which pick their images, texts and buttons from the same flag combination.
 * Button clicks are forwarded unchanged to the callbacks in the interactions object, so this code
 * holds no state beyond the info section's scroll position. When both flags are false, the info
 * section falls back to the location texts and image, and only the logout button appears.
 */
package com.lorsano.app.ui.app.disabled_services

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lorsano.app.standalone.R
import com.lorsano.app.ui.components.ConfirmDeclineButton
import app.ui.theme.AppColors
import app.briralin.ui.DisableBriraLinScreenInteractions
import app.briralin.ui.DisabledServiceState

@Composable
fun DisabledBriraLinScreen(
    uiState: DisabledServiceState, interactions: DisableBriraLinScreenInteractions
) {

    Surface(
        modifier = Modifier.fillMaxSize(), color = colorResource(id = R.color.background_primary)
    ) {
        Column(
            modifier = Modifier.padding(dimensionResource(id = R.dimen.padding_location_enabled_icon)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The weight with fill = false makes the Column measure the unweighted spacer and
            // buttons first, so the info section gets only the height left over and scrolls inside
            // it rather than pushing the buttons off screen.
            MandatoryServicesInfo(
                uiState.isBluetoothDisabled,
                uiState.isLocationDisabled,
                modifier = Modifier.weight(1f, fill = false)
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_xsmall)))
            // The buttons carry no weight, so they always keep their full measured height at the
            // bottom of the column.
            MandatoryServicesButtons(
                uiState.isBluetoothDisabled, uiState.isLocationDisabled, interactions
            )
        }
    }
}

@Composable
fun MandatoryServicesImage(@DrawableRes image: Int) {
    // The width fills the parent and the height wraps to the painter's scaled size, so the image
    // keeps its proportions across screen widths.
    Image(
        painter = painterResource(id = image),
        contentDescription = "",
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
    )
}

@Composable
fun MandatoryServicesText(text: String) {
    // Only the font style is taken from bodyLarge, not its size or weight, so the rest of the
    // appearance comes from the surrounding text style.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        fontStyle = MaterialTheme.typography.bodyLarge.fontStyle,
        textAlign = TextAlign.Center
    )
}

@Composable
fun MandatoryServicesButtons(
    isBluetoothDisabled: Boolean,
    isLocationDisabled: Boolean,
    uiInteractions: DisableBriraLinScreenInteractions
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each enable button appears only for the service whose flag is true, so zero, one or two
        // of them are shown.
        if (isBluetoothDisabled) {
            ConfirmDeclineButton(
                onClick = uiInteractions.onEnableBluetooth,
                title = stringResource(id = R.string.mandatory_services_enable_bluetooth),
                color = AppColors.colorPrimary,
                painter = painterResource(id = R.drawable.ic_bluetooth)
            )
        }

        if (isLocationDisabled) {
            // The gap is added only when both enable buttons are present, so a single button has
            // no leading space.
            if (isBluetoothDisabled) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_default)))
            }
            ConfirmDeclineButton(
                onClick = uiInteractions.onEnableLocation,
                title = stringResource(id = R.string.mandatory_services_enable_gps),
                color = AppColors.colorPrimary,
                painter = painterResource(id = R.drawable.ic_gps_pin)
            )
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_double)))

        // The logout button is shown regardless of the flags, giving a way out even when neither
        // service can be enabled.
        ConfirmDeclineButton(
            onClick = uiInteractions.onLogout,
            title = stringResource(R.string.dialog_logout_ok),
            color = AppColors.colorError
        )
    }
}

@Composable
fun MandatoryServicesInfo(
    isBluetoothDisabled: Boolean, isLocationDisabled: Boolean, modifier: Modifier = Modifier
) {
    // The combined case must be tested first because it also satisfies the Bluetooth-only branch,
    // and the else branch covers both location-only and neither disabled; the three following when
    // blocks use the same order.
    @DrawableRes val image: Int = when {
        isBluetoothDisabled && isLocationDisabled -> R.drawable.ic_mandatory_services_all
        isBluetoothDisabled -> R.drawable.ic_mandatory_services_bluetooth
        else -> R.drawable.ic_mandatory_services_gps
    }
    val titleMessage: String = when {
        isBluetoothDisabled && isLocationDisabled -> stringResource(R.string.mandatory_services_title_all)
        isBluetoothDisabled -> stringResource(R.string.mandatory_services_title_bluetooth)
        else -> stringResource(R.string.mandatory_services_title_gps)
    }
    val titleActionMessage: String = when {
        isBluetoothDisabled && isLocationDisabled -> stringResource(R.string.mandatory_services_title_action_all)
        isBluetoothDisabled -> stringResource(R.string.mandatory_services_title_action_bluetooth)
        else -> stringResource(R.string.mandatory_services_title_action_gps)
    }
    // For example, a title of "Off" and an action "Turn on" give "Off Turn on", indexOf returns 4,
    // and the bold range covers indices 4 up to 11, which is exclusive.
    val titleText = "$titleMessage $titleActionMessage"
    // The action part of the title is shown in bold
    val startIndex = titleText.indexOf(titleActionMessage)
    val title = AnnotatedString(
        text = titleText,
        spanStyles = listOf(
            AnnotatedString.Range(
                SpanStyle(fontWeight = FontWeight.Bold),
                startIndex,
                startIndex + titleActionMessage.length
            )
        )
    )
    val message: String = when {
        isBluetoothDisabled && isLocationDisabled -> stringResource(R.string.mandatory_services_message_all)
        isBluetoothDisabled -> stringResource(R.string.mandatory_services_message_bluetooth)
        else -> stringResource(R.string.mandatory_services_message_gps)
    }
    val exitInformationMessage: String = when {
        isBluetoothDisabled && isLocationDisabled -> stringResource(R.string.mandatory_services_exit_info_all)
        isBluetoothDisabled -> stringResource(R.string.mandatory_services_exit_info_bluetooth)
        else -> stringResource(R.string.mandatory_services_exit_info_gps)
    }

    // The caller's modifier, which carries the weight, goes before verticalScroll, so the scroll
    // container itself is the part that is sized by the weight.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MandatoryServicesImage(image)
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_double)))

        Text(
            text = title, modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_32)))

        // The message and the exit note share one centred text style and are separated by the
        // default margin.
        MandatoryServicesText(message)
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_default)))

        MandatoryServicesText(exitInformationMessage)
    }
}
