/*
 * Builds a two-step disclosure flow in Compose, where DisclosureScreen picks a screen by step
 * number. Step 1 shows a location-permission disclosure: a scrolling info column above a button
 * block, whose texts vary with the background flag and isBackgroundGpsSupported(). Step 2 shows
 * the privacy policy in a WebView with a loading spinner. User actions go out only through the
 * callbacks in DisclosureScreenInteractions; no state is shared between the two steps.
 */
package com.lorsano.app.ui.app.disclosure_screen

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.viewinterop.AndroidView
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.components.ConfirmDeclineButton
import app.ui.disclosure.DisclosureScreenInteractions
import app.ui.theme.AppColors
import utils.isBackgroundGpsSupported

@Composable
fun DisclosureScreen(step: Int, background: Boolean, interactions: DisclosureScreenInteractions) {
    // Only steps 1 and 2 draw anything; any other value leaves the screen empty. The background
    // flag is used only by step 1.
    when (step) {
        1 -> LocationPermissionDisclosure(interactions, background)
        2 -> PrivacyDisclosure(interactions.onCloseClick)
    }
}

@Composable
fun LocationPermissionDisclosure(
    interactions: DisclosureScreenInteractions,
    background: Boolean
) {
    Surface(modifier = Modifier.fillMaxSize(), color = colorResource(id = R.color.background_primary)) {
        Column(modifier = Modifier.padding(dimensionResource(id = R.dimen.padding_location_enabled_icon))) {

            // The weight gives the info column all height the buttons leave free, so the buttons
            // stay at the bottom and long info text scrolls inside its own area.
            ProminentClosureInfo(Modifier.weight(1f))
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_xsmall)))
            ProminentClosureButtons(background, interactions)
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun PrivacyDisclosure(onCloseClick: () -> Unit) {
    val privacyPolicyUrl = "https://www.company.example/zasady-ochrany-osobnich-udaju"

    Surface(modifier = Modifier.fillMaxSize(), color = colorResource(R.color.white)) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            CloseButton(Modifier.align(Alignment.End), onCloseClick)
            // The spinner shows while this is true. Nothing in these composables writes it; it is
            // handed to the DisclosureWebViewClient below, and the spinner goes away only when
            // that client sets it false. A plain remember starts it at true whenever this screen
            // enters composition again.
            val loadingState = remember { mutableStateOf(true) }
            if (loadingState.value) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_xsmall)))
                CircularProgressIndicator(
                    modifier = Modifier.fillMaxWidth().wrapContentWidth(),
                    color = colorResource(R.color.main_blue)
                )
            }
            // The factory runs once when the view is created, so the URL is loaded once and not on
            // each recomposition.
            AndroidView(factory = { context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    webViewClient = DisclosureWebViewClient(loadingState)
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    loadUrl(privacyPolicyUrl)
                }
            }
            )
        }
    }
}

@Composable
fun ProminentClosureButtons(
    background: Boolean,
    interactions: DisclosureScreenInteractions
) {
    // Four texts come from two flags, for example background = true with
    // isBackgroundGpsSupported() false gives gps_prominent_disclosure_consent_always.
    val buttonText = if (background) {
        if (isBackgroundGpsSupported()) {
            stringResource(R.string.gps_prominent_disclosure_consents_allow_accesses_always)
        } else {
            stringResource(R.string.gps_prominent_disclosure_consent_always)
        }
    } else {
        if (isBackgroundGpsSupported()) {
            stringResource(R.string.gps_prominent_disclosure_consents_allow_accesses)
        } else {
            stringResource(R.string.gps_prominent_disclosure_consent)
        }
    }

    Column {
        ConfirmDeclineButton(
            onClick = interactions.onEnableGpsClick,
            title = buttonText,
            color = AppColors.colorPrimary,
            painter = painterResource(id = R.drawable.ic_gps_pin)
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_double)))
        // This button has no painter, unlike the GPS button above, and sends the user to
        // interactions.onLogoutClick.
        ConfirmDeclineButton(
            onClick = interactions.onLogoutClick,
            title = stringResource(R.string.dialog_logout_ok),
            color = AppColors.colorError
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_10)))
        // The whole width of this text is clickable, not only the glyphs, because clickable
        // follows fillMaxWidth.
        Text(
            text = stringResource(R.string.privacy_policy_underlined),
            modifier = Modifier.fillMaxWidth().clickable(onClick = interactions.onPrivacyClick),
            color = colorResource(R.color.gray_dark),
            style = MaterialTheme.typography.labelMedium,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun ProminentClosureImage() {
    Image(
        painter = painterResource(R.drawable.ic_mandatory_services_gps),
        contentDescription = "",
        modifier = Modifier.fillMaxWidth().wrapContentWidth()
    )
}

@Composable
fun ProminentClosureText(text: String) {
    Text(
        text = text,
        fontStyle = MaterialTheme.typography.bodyMedium.fontStyle,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
fun ProminentClosureTitle(title: String, actionTitle: String, detail: String = "") {
    // With the default empty detail, the text ends in a trailing space, for example "Allow
    // location " for title "Allow" and action "location".
    val completeText = "$title $actionTitle $detail"
    // The bold range starts at the first match of actionTitle in the joined text, so it can never
    // be -1. If the title itself contains the action text, the earlier copy is the one made bold.
    // In the example above, the result is 6, so characters 6 to 14 are bold. An empty actionTitle
    // gives a zero-length range at 0.
    val actionTitleStart = completeText.indexOf(actionTitle)
    // The action part of the title is shown in bold
    val annotatedString = AnnotatedString(
        completeText,
        spanStyles = listOf(
            AnnotatedString.Range(
                SpanStyle(fontWeight = FontWeight.Bold),
                actionTitleStart,
                actionTitleStart + actionTitle.length
            )
        )
    )

    Text(
        text = annotatedString,
        style = MaterialTheme.typography.titleMedium,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
fun CloseButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The empty contentDescription gives accessibility services no label for this button.
    // Modifiers apply outside-in, so padding sits outside the sized box and clickable is
    // innermost. Only the icon-sized square reacts to taps, not the margin around it.
    Image(
        painter = painterResource(id = R.drawable.ic_streamline_icon_delete_1),
        contentDescription = "",
        modifier = modifier
            .padding(
                top = dimensionResource(id = R.dimen.margin_default),
                end = dimensionResource(id = R.dimen.margin_default)
            )
            .size(
                width = dimensionResource(id = R.dimen.icon_size_large),
                height = dimensionResource(id = R.dimen.icon_size_large)
            )
            .aspectRatio(1f)
            .clickable(onClick = onClick)
    )
}

@Composable
fun ProminentClosureInfo(modifier: Modifier) {
    // The caller's modifier, the weight from LocationPermissionDisclosure, is kept and scrolling
    // is added, so text taller than the free space scrolls instead of pushing the buttons off
    // screen.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {

        ProminentClosureImage()

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_double)))
        ProminentClosureTitle(
            stringResource(R.string.gps_prominent_disclosure_title),
            stringResource(R.string.gps_prominent_disclosure_title_action)
        )

        // The second title block and its spacer appear only when isBackgroundGpsSupported() is
        // true. The same check picks the longer button texts in ProminentClosureButtons.
        if (isBackgroundGpsSupported()) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_mid)))
            ProminentClosureTitle(
                stringResource(R.string.gps_prominent_disclosure_title_bluetooth_1),
                stringResource(R.string.gps_prominent_disclosure_title_bluetooth_2),
                stringResource(R.string.gps_prominent_disclosure_title_bluetooth_3)
            )
        }
        // The three body paragraphs below are always shown, whatever the GPS support check
        // returns.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_double)))
        ProminentClosureText(stringResource(R.string.gps_prominent_disclosure_features))

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_default)))
        ProminentClosureText(stringResource(R.string.mandatory_services_message_gps))

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_default)))
        ProminentClosureText(stringResource(R.string.gps_prominent_disclosure_mandatory))
    }
}
