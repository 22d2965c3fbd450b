/*
 * Stores the incoming version name as the description, then uses the version held in the view
 * model to decide whether to show the update button. The button appears only when that version
 * name differs from the built-in one and is numerically higher. Its click opens the version's URL
 * in a viewing activity.
 */
package com.lorsano.app.ui.app

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.net.toUri
import app.version.AppVersion2 as AppVersion
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class AppActivitySetListeners17(private val receiver: Any?) :

        Function1<AppVersion?, Unit> {


    /**
     * Missing trailing parts count as 0, so [2025, 34] equals [2025, 34, 0]. Returns the sign of
     * the first part that differs, so [2025, 35] against [2025, 34, 0] is positive.
     */
    private fun compareVersionParts(a: List<Int>, b: List<Int>): Int {
        for (i in 0 until maxOf(a.size, b.size)) {
            val c = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    override fun invoke(p1: AppVersion?) {
        val receiver = receiver as AppActivity

        // A null version stores the text "null", because toString is called on the nullable name.
        receiver.secureDataSource.setDescription(p1?.versionName.toString())

        val updateToNewVersionButtonWrap =
            receiver.findViewById<LinearLayout>(R.id.updateToNewVersionButtonWrap)
        val updateToNewVersionButton =
            receiver.findViewById<Button>(R.id.updateToNewVersionButton)
        // Works from the view model's version rather than p1, and does nothing while that holds no
        // value.
        receiver.viewModel.appVersion.value?.also {
            // Versions are compared part by part, so "2025.34.0" becomes 2025, 34 and 0.
            // A version name with non-digit parts makes toInt throw.
            val versionNow = "2025.34.0".split(".").map { part -> part.toInt() }
            val downloadedVersion = it.versionName.split(".").map { part -> part.toInt() }
            if (it.versionName != "2025.34.0" && compareVersionParts(downloadedVersion, versionNow) > 0) {
                updateToNewVersionButtonWrap.show()
                updateToNewVersionButton.text =
                    receiver.getString(R.string.update_version_button, it.versionName)
            } else
                updateToNewVersionButtonWrap.hide()

            updateToNewVersionButton.setOnClickListener { _ ->
                val uri: Uri? = it.url?.toUri()
                if (uri != null) {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    receiver.startActivity(intent)
                }
            }
        }
    }
}
