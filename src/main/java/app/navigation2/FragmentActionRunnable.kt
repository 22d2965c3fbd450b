package app.navigation2

import android.text.TextUtils
import app.overview.items.OverviewLoadingItem
import app.ui.common.BaseResultFragment as BaseFragment
import com.lorsano.app.ui.app.events.WorkplaceEventsFragment
import com.lorsano.app.ui.app.overview.OverviewFragment
// OUT: import com.google.firebase.installations.FirebaseInstallationsException
// OUT: import com.google.firebase.installations.local.PersistedInstallation
// OUT: import com.google.firebase.installations.local.a_2
// OUT: import installations.InstallationsManager
// OUT: import lock.ProcessLock
// OUT: import java.io.IOException
import java.util.UUID

/**
 * Dispatches on kind: 0 toggles the events list loading row, 1 the overview loading item, any
 * other value runs the installation refresh. target must match the type kind expects or run throws
 * ClassCastException.
 */
class FragmentActionRunnable : Runnable {
    val kind: Int
    val target: Any
    val enabled: Boolean

    constructor(enabled: Boolean, fragment: BaseFragment, kind: Int) {
        this.kind = kind
        this.enabled = enabled
        this.target = fragment
    }

    // OUT: the installations form (an R8-merged Firebase Installations lambda): InstallationsManager, ProcessLock and
    // the stored-entry class exist nowhere
    // /**
    //  * Always kind 2, so run takes the installation branch; enabled carries forceRefresh.
    //  */
    // constructor(manager: InstallationsManager, forceRefresh: Boolean) {
    //     kind = 2
    //     target = manager
    //     enabled = forceRefresh
    // }

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as WorkplaceEventsFragment
                if (enabled) fragment.eventsAdapter?.showLoading()
                else {
                    fragment.eventsAdapter?.hideLoading()
                }
            }

            1 -> {
                val fragment = target as OverviewFragment
                if (enabled) {
                    fragment.overviewAdapter?.addItem(
                        OverviewLoadingItem(
                            id = UUID.randomUUID().toString()
                        )
                    )
                } else {
                    fragment.overviewAdapter?.removeLoadingItems()
                }
            }

            // OUT: the installations refresh (see the constructor above)
            // else -> {
            //     val manager = target as InstallationsManager
            //     val forceRefresh = enabled
            //     val mLock = InstallationsManager.lock
            //     // The stored entry is read and written under both the in-process and the cross-process lock
            //     val registeredInstallationEntry: a_2 = synchronized(mLock) {
            //         val app = manager.app
            //         app.ensureValid()
            //         val appConfig = ProcessLock.acquire(app.context)
            //         try {
            //             manager.store.read()
            //         } finally {
            //             // acquire may return null, so release is only called when a lock was
            //             // obtained.
            //             appConfig?.release()
            //         }
            //     }
            //     // The network call runs outside both locks so a slow server does not block other
            //     // readers of the store.
            //     val prefsInstallationEntry: a_2 = try {
            //         if (registeredInstallationEntry.f()
            //             != PersistedInstallation.RegistrationStatus.REGISTER_ERROR &&
            //             registeredInstallationEntry.f()
            //             != PersistedInstallation.RegistrationStatus.UNREGISTERED
            //         ) {
            //             // Without forceRefresh, a registered entry whose token still passes the
            //             // checker needs no work, so run ends here with nothing written and no
            //             // listener told.
            //             if (!forceRefresh && !manager.tokenChecker.needsRefresh(registeredInstallationEntry)) {
            //                 return
            //             }
            //             manager.refreshAuthToken(registeredInstallationEntry)
            //         } else {
            //             // Entries in REGISTER_ERROR or UNREGISTERED go through full registration
            //             // instead of a token refresh.
            //             manager.registerWithServer(registeredInstallationEntry)
            //         }
            //     } catch (e: FirebaseInstallationsException) {
            //         manager.notifyError(e)
            //         // On failure the stored entry is left untouched.
            //         return
            //     }
            //     // The result is written back under the same locks used for the read.
            //     synchronized(mLock) {
            //         val app = manager.app
            //         app.ensureValid()
            //         val appConfig = ProcessLock.acquire(app.context)
            //         try {
            //             manager.store.write(prefsInstallationEntry)
            //         } finally {
            //             appConfig?.release()
            //         }
            //     }
            //     synchronized(manager) {
            //         // Listeners hear only when the id in field b changed between the stored and
            //         // new entry; TextUtils.equals treats two nulls as equal.
            //         if (manager.idListeners.size != 0 &&
            //             !TextUtils.equals(registeredInstallationEntry.b, prefsInstallationEntry.b)
            //         ) {
            //             for (listener in manager.idListeners) {
            //                 listener.onIdChanged()
            //             }
            //         }
            //     }
            //     if (prefsInstallationEntry.f()
            //         == PersistedInstallation.RegistrationStatus.REGISTERED
            //     ) {
            //         val id = prefsInstallationEntry.b
            //         // cachedId is set only once registration succeeded, so it never holds an
            //         // unregistered id.
            //         synchronized(manager) {
            //             manager.cachedId = id
            //         }
            //     }
            //     // Exactly one outcome is reported: an error for REGISTER_ERROR, an IOException
            //     // when c is NOT_GENERATED or ATTEMPT_MIGRATION, otherwise the new state.
            //     if (prefsInstallationEntry.f()
            //         == PersistedInstallation.RegistrationStatus.REGISTER_ERROR
            //     ) manager.notifyError(
            //         FirebaseInstallationsException()
            //     )
            //     else if (prefsInstallationEntry.c
            //         == PersistedInstallation.RegistrationStatus.NOT_GENERATED || prefsInstallationEntry.c
            //         == PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION
            //     ) manager.notifyError(
            //         IOException(
            //             "Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."
            //         )
            //     )
            //     else manager.notifyStateReached(prefsInstallationEntry)
            // }
            else -> {}
        }
    }
}
