/*
 * Builds one AppUpdater from the given activity, store and API manager on construction and exposes
 * it as a read-only property.
 */
package app.common.resource

import com.lorsano.app.managers.generic.GenericApiManager
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.utils.upgrade.AppUpdater
import app.secure.storage.GartaTixStore

class AppUpdaterHolder(activity: AppActivity, gartaTixStore: GartaTixStore, manager: GenericApiManager) {
    val appUpdater = AppUpdater(activity, gartaTixStore, manager)
}
