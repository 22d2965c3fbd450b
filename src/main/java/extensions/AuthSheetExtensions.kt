package extensions

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/** Observes [liveData] for as long as this fragment's view lives. */
fun <T> Fragment.observeEvent(liveData: LiveData<T>, block: (T) -> Unit) =
    liveData.observe(viewLifecycleOwner) { block(it) }

/** True when the user can be confirmed by a biometric set up on this device. */
fun Context.isBioAuthSupported(): Boolean = isBiometricAvailable(this)
