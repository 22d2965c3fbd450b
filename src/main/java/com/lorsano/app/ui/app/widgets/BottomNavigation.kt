/*
 * Renders one Material 3 navigation bar item per entry of items, in list order, and marks as
 * selected the entry whose id equals selectedItemId. Taps and long presses report the entry's list
 * index, not its id, so callers must map it back to the same list. Each item's icon, with an
 * optional badge, shares one string resource with its label, whose font size comes from lang and
 * the current screen width.
 */
package com.lorsano.app.ui.app.widgets

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.items.NavigationItem
import com.lorsano.app.ui.theme.BadgeColor

/**
 * Bottom navigation bar with adaptive label font sizes.
 *
 * Label size depends on the language and the screen width:
 * - <=360dp: UK 8sp, other languages 9sp
 * - <=400dp: UK 9sp, other languages 10sp
 * - else: UK 10sp, other languages 12sp
 *
 * Items that can be replaced also react to a long press on their icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomNavigation(
    items: List<NavigationItem>,
    selectedItemId: String,
    lang: String,
    onClick: (Int) -> Unit,
    onLongPress: (Int) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Read from the current configuration, so a width change such as rotation recomposes with new
    // label sizes; the float is compared directly against the integer thresholds below.
    val screenWidthDp = configuration.screenWidthDp.toFloat()

    // Fixed 16dp left and right insets take the place of the bar's default window insets.
    NavigationBar(
        tonalElevation = 1.dp,
        windowInsets = WindowInsets(left = 16.dp, right = 16.dp)
    ) {
        items.forEachIndexed { index, navItem ->
            val labelResId = navItem.titleShortStringId ?: navItem.titleStringId
            // Built once per item so the badged and plain branches below draw the same icon and
            // gesture handling.
            val iconContent: @Composable () -> Unit = {
                Icon(
                    painter = painterResource(navItem.iconDrawableId),
                    contentDescription = stringResource(labelResId),
                    modifier = Modifier
                        .then(
                            if (navItem.canBeReplaced) {
                                // Keyed on Unit, so recomposition does not restart this detector.
                                Modifier.pointerInput(Unit) {
                                    // Taps on the icon are handled by this detector, so onTap
                                    // forwards them to onClick to keep a short press selecting the
                                    // item.
                                    detectTapGestures(
                                        onLongPress = { onLongPress(index) },
                                        onTap = { onClick(index) }
                                    )
                                }
                            } else {
                                // Adds nothing, so icons that cannot be replaced rely only on the
                                // item's own onClick.
                                Modifier
                            }
                        )
                        .size(20.dp)
                )
            }

            NavigationBarItem(
                selected = selectedItemId == navItem.id,
                onClick = { onClick(index) },
                icon = {
                    if (navItem.badge != null) {
                        // Any non-null badge text is shown, including an empty string.
                        BadgedBox(
                            badge = {
                                Badge(
                                    containerColor = BadgeColor,
                                    contentColor = Color.White
                                ) { Text(navItem.badge) }
                            }
                        ) {
                            iconContent()
                        }
                    } else {
                        iconContent()
                    }
                },
                label = {
                    Text(
                        text = stringResource(labelResId),
                        fontSize = if (lang == "uk") {
                            when {
                                // Bounds are inclusive: at exactly 360dp "uk" gets 8sp, and at
                                // 380dp it gets 9sp.
                                screenWidthDp <= 360 -> 8.sp
                                screenWidthDp <= 400 -> 9.sp
                                else -> 10.sp
                            }
                        } else {
                            // Every lang value other than "uk" takes this branch, so at 380dp the
                            // label is 10sp.
                            when {
                                screenWidthDp <= 360 -> 9.sp
                                screenWidthDp <= 400 -> 10.sp
                                else -> 12.sp
                            }
                        }
                    )
                }
            )
        }
    }
}
