package observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Runs [block] with each non-null value of [liveData] while this owner is active. */
fun <T> LifecycleOwner.observeNonNull(liveData: LiveData<T>, block: (T) -> Unit) =
    liveData.observe(this) { value -> value?.let(block) }
