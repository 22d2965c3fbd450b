/*
 * Bundles the four click callbacks of the disclosure screen into one value.
 */
package app.ui.disclosure

data class DisclosureScreenInteractions(
    val onEnableGpsClick: () -> Unit,
    val onLogoutClick: () -> Unit,
    val onPrivacyClick: () -> Unit,
    val onCloseClick: () -> Unit,
)
