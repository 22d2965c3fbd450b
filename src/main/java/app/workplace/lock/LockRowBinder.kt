package app.workplace.lock

import android.view.LayoutInflater
import android.widget.LinearLayout
import api.lock.LockDetail
import androidx.viewbinding.ViewBinding

/**
 * Subclasses create their binding type T and then fill it from lockDetail.
 */
abstract class LockRowBinder<T : ViewBinding>(
    val lockDetail: LockDetail
) {
    abstract fun createBinding(
        layoutInflater: LayoutInflater,
        parent: LinearLayout
    ): T

    abstract fun bind(binding: T)
}
