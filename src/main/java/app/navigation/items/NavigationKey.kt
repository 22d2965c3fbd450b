/*
 * toString returns only label, so any place that renders the key as text shows just the label.
 */
package app.navigation.items

import com.lorsano.app.services.navigation.model.NavigationType

data class NavigationKey(
    val label: String,
    val position: Int,
    val type: NavigationType,
) {
    override fun toString(): String {
        return label
    }
}
