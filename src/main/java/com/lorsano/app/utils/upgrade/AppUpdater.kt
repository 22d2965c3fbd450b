/*
 * Asks the server for the app's version and, when an update should be offered, opens
 * UpdateDialogActivity with the version details as extras. runUpdateIfAvailable does the fetch on
 * the IO dispatcher in the activity's lifecycle scope. It stops on a failed or empty result, on a
 * version marked unavailable, or on a version this instance has already prompted. Optional updates
 * are also skipped when the store holds a recent acceptance of that same version.
 */
package com.lorsano.app.utils.upgrade

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.version.AppVersion
import app.version.AppVersion2
import com.lorsano.app.UpdateDialogActivity
import com.lorsano.app.managers.generic.GenericApiManager
import com.lorsano.app.ui.app.AppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime
import app.common.resource.DateUtils
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

/**
 * Clase para indicar si hay alguna actualizacion que se pueda empezar la descarga y si es requerida una actualizacion y si para prompt para actualizar utilizando [launchUpdateDialog]
 *
 * @property activity AppActivity
 * @property secureDataSource GartaTixStore
 * @property lastPromptedVersion String?
 * @property apiManager GenericApiManager
 */
class AppUpdater(
    private val activity: AppActivity,
    private val secureDataSource: GartaTixStore,
    private val apiManager: GenericApiManager
) {
    /**
     * Kept only for the lifetime of this instance and set only for optional updates, so a required
     * version prompts again on every call.
     */
    private var lastPromptedVersion: String? = null

    fun runUpdateIfAvailable() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val versionResult: NetworkResult<AppVersion> = apiManager.getAppVersion()

            if (versionResult.dataState != ResourceStatus.Success) return@launch
            val version: AppVersion2 = versionResult.data?.toAppVersion2() ?: return@launch
            if (!version.available) return@launch

            val versionString = version.versionName
            if (versionString == lastPromptedVersion) return@launch

            val required = version.required

            if (!required) {
                // Ignore if the same version was already accepted.
                val acceptedReleaseTitle = secureDataSource.getTourTitle()

                // Skips when getTourTitle parses to a moment within the last seven days and
                // getStartTime equals this version name. For example, a value from three days ago
                // for the same version suppresses the prompt, while one from eight days ago does
                // not.
                if (acceptedReleaseTitle != null
                    && DateUtils.parseDateTimeMinutes(acceptedReleaseTitle)
                        .isAfter(ZonedDateTime.now().minusDays(7))
                    && secureDataSource.getStartTime() == versionString
                ) {
                    return@launch
                }
            }

            if (!required) lastPromptedVersion = versionString // allow to repeat if required

            launchUpdateDialog(this@AppUpdater, required, versionString)
        }
    }

    companion object {
        private fun launchUpdateDialog(
            instance: AppUpdater,
            updateRequired: Boolean,
            appVersion: String,
            apkUrl: String? = "https://updates.example/bez-google-play/app.apk",
            showRemindLater: Boolean = true,
        ) {
            // Runs inside the IO-dispatched coroutine. The only caller passes neither apkUrl nor
            // showRemindLater, so the bundle always carries their defaults.
            instance.activity.startActivity(Intent(instance.activity,
                UpdateDialogActivity::class.java
            ).apply {
                val bundle = bundleOf(
                    "update_required" to updateRequired,
                    "app_version" to appVersion,
                    "apk_url" to apkUrl,
                    "show_remind_later" to showRemindLater
                )
                putExtras(bundle)
            })
        }
    }


}
