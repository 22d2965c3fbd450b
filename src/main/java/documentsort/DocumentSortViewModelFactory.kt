/*
 * Needs no dependencies: get() just constructs a DisabledServiceViewModel, returned as Any.
 */
package documentsort

import app.briralin.ui.DisabledServiceViewModel
import javax.inject.Provider

/** Builds a new [DisabledServiceViewModel] on each get(); AppComponent registers its single instance. */
class DocumentSortViewModelFactory : Provider<Any> {
    override fun get(): Any = DisabledServiceViewModel()

    object InstanceHolder {
        @JvmField
        val INSTANCE = DocumentSortViewModelFactory()
    }
}
