/*
 * Maps a navigation type to its name, for joining types into a comma-separated string.
 */
package com.lorsano.app.ui.app.settings

import com.lorsano.app.services.navigation.model.NavigationType

internal object SettingsViewModelNavigationName : (NavigationType) -> String {
    override fun invoke(apiResponse: NavigationType) = apiResponse.name
}
