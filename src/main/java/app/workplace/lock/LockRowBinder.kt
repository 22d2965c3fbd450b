package app.workplace.lock

import android.view.LayoutInflater
import android.widget.LinearLayout
import api.lock.LockDetail
import c4.a_2

/**
 * Subclasses create their binding type T and then fill it from lockDetail.
 */
abstract class LockRowBinder<T : a_2>(
    val lockDetail: LockDetail
) {
    abstract fun createBinding(
        layoutInflater: LayoutInflater,
        parent: LinearLayout
    ): T

    abstract fun bind(binding: T)
}
