/*
 * Defines the preference store type with one static, nullable slot that stays null until assigned;
 * the implementation holds its Context through PreferenceContext.
 */
package rt

import android.content.Context

/** The app's preference store, set up once by the Application. */
interface PreferenceStore {
    companion object {
        @JvmStatic
        var instance: PreferenceStore? = null
    }
}

class PreferenceContext(val context: Context)

class PreferenceStoreImpl(val preferenceContext: PreferenceContext) : PreferenceStore
